/*
 * Backs the post screens by loading comment details through the shared Repository, posting replies
 * straight to the web API as multipart form fields, and sending likes through the Repository. The
 * user is re-read from the Repository on each access, and its profile supplies the name, email and
 * member ID. getCommentDetailById must run before retry, since it sets the request that retry
 * repeats.
 */
package com.telmero.dae.dataStructures.posting

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.telmero.dae.api.BrainUpApis
import com.telmero.dae.api.RetrofitLiveData
import com.telmero.dae.api.WebService
import com.telmero.dae.loginsignup.Models.User
import com.telmero.ninthclass.data.Repository
import com.telmero.ninthclass.utils.AppConstants

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

class PostViewModel(private val app: Application) : AndroidViewModel(app) {
    private val apiService: BrainUpApis = WebService.getBrainUpApi()
    private val repository: Repository = Repository.getInstance(app)
    /**
     * Keeps the last comment request so retry can repeat it, and stays unset until
     * getCommentDetailById runs.
     */
    lateinit var commentsList: RetrofitLiveData<SubjectCommentsResponse>
    val user: User?
        get() = repository.user

    fun getCommentDetailById(commentId:Int) :RetrofitLiveData<SubjectCommentsResponse>{
        commentsList=repository.getCommentDetailsById(commentId)
        return commentsList
    }

    fun retry()=commentsList.retry()


    /**
     * The form parts go in the positional order that postReply declares, and the profile full name
     * must be non-null or the call throws before any request is built.
     */
    fun postReply(comments:String,commentId:Int): RetrofitLiveData<CommentPostResponse> {
        val call: Call<CommentPostResponse> = apiService.postReply(
            RequestBody.create(MultipartBody.FORM, "${AppConstants.APP_ID}"),
            RequestBody.create(MultipartBody.FORM, "${comments}"),
            RequestBody.create(MultipartBody.FORM, "${commentId}"),
            RequestBody.create(MultipartBody.FORM, user?.profile?.fullName!!),
            RequestBody.create(MultipartBody.FORM, user?.profile?.email),
            RequestBody.create(MultipartBody.FORM, ""),
            RequestBody.create(MultipartBody.FORM, "DAE"),
            RequestBody.create(MultipartBody.FORM, ""),
            RequestBody.create(MultipartBody.FORM, "${0}"),
            RequestBody.create(MultipartBody.FORM, ""),
            RequestBody.create(MultipartBody.FORM, "${"" + user?.profile?.memberID}"),
        )
        return RetrofitLiveData(call)
    }

    fun postLike(item: Feed): RetrofitLiveData<ComentLikeResponse> {
        // Sends the member ID of the user who likes the item, the item's comment ID and the fixed
        // value 1.
        return repository.postLike(
            user?.profile?.memberID!!,
            item.content.commentId,
            1
        )

    }
}
