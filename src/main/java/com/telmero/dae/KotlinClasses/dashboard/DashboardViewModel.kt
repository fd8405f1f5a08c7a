/*
 * Keeps the dashboard feed in a local database and exposes it to the UI as a paged list, while
 * network calls fill that database and report comment posts. feedLiveData is built once in init
 * from the paged source of dbRepository, so the list only ever shows stored rows. loadFeed fetches
 * one page through apiService and hands non-empty results to updateFeed, with a flag that is true
 * only for page 1. postComment builds multipart form parts from the signed-in user and sends them
 * through brainUpApis. PostCommentCallback turns every outcome into a ResponseBody that holds
 * either a body or a ResponseError, and puts it on mCommentResponse.
 */
package com.telmero.dae.KotlinClasses.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.telmero.dae.KotlinClasses.DbRepository
import com.telmero.dae.api.BrainUpApis
import com.telmero.dae.api.ResponseBody
import com.telmero.dae.api.ResponseError
import com.telmero.dae.api.WebService
import com.telmero.dae.dataStructures.posting.CommentPostResponse
import com.telmero.dae.dataStructures.posting.DashboardItemsResponse
import com.telmero.dae.dataStructures.posting.Feed
import com.telmero.dae.dataStructures.posting.PageOption
import com.telmero.dae.loginsignup.Models.User
import com.telmero.ninthclass.data.Repository
import com.telmero.ninthclass.utils.AppConstants
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardViewModel(val app:Application): AndroidViewModel(app) {

    private val apiService: BrainUpApis = WebService.getAppsApi()
    private val brainUpApis: BrainUpApis = WebService.getBrainUpApi()
    private val dbRepository = DbRepository.getInstance(app)

    /**
     * One size drives both the paging config and the page size sent to the server in PageOption,
     * so a stored page and a fetched page hold the same number of rows, 20.
     */
    private val pageSize = 20

    /**
     * Backed by the database, not the network, so it keeps showing stored rows while a fetch runs
     * or after it fails.
     */
    val feedLiveData:LiveData<PagedList<Feed>>
    val mCommentResponse = MutableLiveData<ResponseBody<CommentPostResponse>>()

    init {
        // With placeholders off, the list holds only loaded rows. An initial hint equal to the
        // page size makes the first load read 20 rows.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setEnablePlaceholders(false)
            .build()

        feedLiveData = LivePagedListBuilder(dbRepository.getPagedFeedList(), config).build()
    }

    fun retry() {
        refresh()
    }

    /**
     * Page 1 is the only page for which updateFeed gets true as its second argument; the LiveData
     * from loadFeed is not observed here.
     */
    fun refresh() {
        loadFeed(1)
    }

    /**
     * Reports empty both before any list has been delivered (value is null) and when the delivered
     * list has no items.
     */
    fun listIsEmpty():Boolean {
        return feedLiveData.value?.isEmpty() ?:true
    }

    fun getUser(): User? {
        return Repository.getInstance(app).user
    }

    /**
     * Each call returns a fresh LiveData. It gets the response body, or null on a network failure
     * or an unsuccessful HTTP status.
     */
    fun loadFeed(page: Int):LiveData<DashboardItemsResponse> {
        val feedsLive = MutableLiveData<DashboardItemsResponse>()

        val options = PageOption(AppConstants.APP_ID, page, pageSize, AppConstants.COMMENT_PAGE_NO)

        apiService.getFeed("application/json", options)
            .enqueue(object : Callback<DashboardItemsResponse> {

                override fun onResponse(
                    call: Call<DashboardItemsResponse>,
                    response: Response<DashboardItemsResponse>
                ) {
                    // A missing body or a missing feed counts as an empty list.
                    val feed = response.body()?.feed ?: listOf()
                    // An empty page writes nothing, so rows already stored stay visible.
                    if(!feed.isEmpty()) {
                        dbRepository.updateFeed(feed, page == 1, feed.isEmpty())
                    }
                    feedsLive.postValue(response.body())
                }

                override fun onFailure(call: Call<DashboardItemsResponse>, t: Throwable) {
                    feedsLive.postValue(null)
                }
            })

        return feedsLive;
    }

    fun postComment(
        file: File?, youTubeLink: String, comment: String, fileType: Int,
        url: String
    ) {
        // Stays null when no file is given.
        var filePart: MultipartBody.Part? = null
        val appId = RequestBody.create(MultipartBody.FORM, "" + AppConstants.APP_ID)
        // getUser() must return a signed-in user with a profile, or the !! throws before any
        // request is built.
        val userName = RequestBody.create(MultipartBody.FORM, "" + getUser()!!.profile.fullName)
        val email = RequestBody.create(MultipartBody.FORM, "" + getUser()!!.profile.email)
        val message = RequestBody.create(MultipartBody.FORM, comment)
        val link = RequestBody.create(MultipartBody.FORM, youTubeLink)
        val sectionName = RequestBody.create(MultipartBody.FORM, "")
        val uploadedMediaType =
            RequestBody.create(MultipartBody.FORM, fileType.toString())
        val pageUrl =
            RequestBody.create(MultipartBody.FORM, url)
        val memberId = RequestBody.create(MultipartBody.FORM, "" + getUser()!!.profile.memberID)
        if (file != null) {
            // The file is sent under the form field name FileName, with its own name as the
            // filename.
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            filePart = MultipartBody.Part.createFormData("FileName", file.name, requestBody)
        }
        val postComment = brainUpApis.postComment(
            appId,
            message,
            userName,
            email,
            link,
            sectionName,
            filePart,
            uploadedMediaType,
            pageUrl,
            memberId
        )
        postComment.enqueue(PostCommentCallback())
    }

    /**
     * Inner, so it can write to mCommentResponse of the owning view model.
     */
    inner class PostCommentCallback: Callback<CommentPostResponse> {
        override fun onFailure(call: Call<CommentPostResponse>, t: Throwable) {
            // Code 0 marks an error that has no HTTP status, for example a timeout; the message
            // falls back to an empty string.
            val error = ResponseError(0, t.localizedMessage ?:"")
            mCommentResponse.value = ResponseBody(null, error)
        }

        override fun onResponse(call: Call<CommentPostResponse>, response: Response<CommentPostResponse>) {
            try {
                if(response.isSuccessful) {
                    mCommentResponse.value = ResponseBody(response.body(), null)
                } else {
                    // A non-2xx reply keeps its status code, for example 500, with the raw error
                    // body as the message. Reading the error body can throw, which the catch below
                    // turns into a code-0 error.
                    val error = ResponseError(response.code(), response.errorBody()?.string() ?: "")
                    mCommentResponse.value = ResponseBody(null, error)
                }
            } catch (e: Exception) {
                val error = ResponseError(0, e.localizedMessage ?: "")
                mCommentResponse.value = ResponseBody(null, error)
            }
        }

    }
}
