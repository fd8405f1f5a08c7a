/*
 * Supplies the Paging library with dashboard feed items fetched page by page through Retrofit,
 * keyed by page numbers starting at 1. loadInitial asks for page 1 and hands key 2 onward; each
 * loadAfter asks for its key and hands on the key plus one. Both loads publish LOADING, DONE or
 * ERROR through the state LiveData. When a request fails in transport, the same load is stored as
 * a Completable that retry() later runs on an I/O thread, with the subscription kept in
 * compositeDisposable.
 */
package com.telmero.ninthclass.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.api.BrainUpApis
import com.telmero.dae.dataStructures.posting.DashboardItemsResponse
import com.telmero.dae.dataStructures.posting.Feed
import com.telmero.dae.dataStructures.posting.PageOption
import com.telmero.ninthclass.utils.AppConstants
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardDataSource(val apiService: BrainUpApis) : PageKeyedDataSource<Int, Feed>() {
    private val compositeDisposable = CompositeDisposable()
    private var retryCompletable: Completable? = null
    var state: MutableLiveData<RequestState> = MutableLiveData()

    internal val FIRST_PAGE = 1
    private val contentType = "application/json"

    override fun loadInitial(
        params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Feed>
    ) {
        updateState(RequestState.LOADING)
        val pageOptions = PageOption(AppConstants.APP_ID, FIRST_PAGE, params.requestedLoadSize)


        apiService.getFeed(contentType, pageOptions).enqueue(object : Callback<DashboardItemsResponse> {
            override fun onFailure(call: Call<DashboardItemsResponse>, t: Throwable) {
                updateState(RequestState.ERROR)
                setRetry(Action { loadInitial(params, callback) })
            }

            override fun onResponse(
                call: Call<DashboardItemsResponse>, response: Response<DashboardItemsResponse>
            ) {
                // DONE is posted before the response is checked, so an HTTP error or an unreadable
                // body posts DONE followed by ERROR.
                updateState(RequestState.DONE)
                try {
                    if (response.isSuccessful) {
                        // A null body makes the !! throw, and the catch turns that into ERROR; the
                        // callback is then never called for this page.
                        val body = response.body()!!
                        // A null previous key tells Paging there is nothing before page 1, and 2
                        // becomes the key that the first loadAfter receives.
                        callback.onResult(body.feed, null, FIRST_PAGE + 1)
                    } else updateState(RequestState.ERROR)
                } catch (e: Exception) {
                    updateState(RequestState.ERROR)
                }
            }
        })
    }

    override fun loadBefore(
        params: LoadParams<Int>, callback: LoadCallback<Int, Feed>
    ) {

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Feed>) {
        updateState(RequestState.LOADING)
        val feedPageNo = params.key
        val pageSize = params.requestedLoadSize
        val pageOptions = PageOption(AppConstants.APP_ID, feedPageNo, pageSize)
        apiService.getFeed(contentType, pageOptions).enqueue(object : Callback<DashboardItemsResponse> {
            override fun onFailure(call: Call<DashboardItemsResponse>, t: Throwable) {
                updateState(RequestState.ERROR)
                // Only transport failures store a retry; an HTTP error response leaves any earlier
                // retry action in place.
                setRetry(Action { loadAfter(params, callback) })
            }

            override fun onResponse(
                call: Call<DashboardItemsResponse>, response: Response<DashboardItemsResponse>
            ) {
                updateState(RequestState.DONE)
                try {
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        // The key grows by one per page, so a load for key 3 hands key 4 to the
                        // next loadAfter.
                        callback.onResult(body.feed, params.key + 1)
                    } else updateState(RequestState.ERROR)
                } catch (e: Exception) {
                    updateState(RequestState.ERROR)
                }
            }
        })
    }

    private fun updateState(state: RequestState) {
        // postValue may be called from any thread, but several posts made before the main thread
        // runs reach observers only as the latest one.
        this.state.postValue(state)
    }


    private fun setRetry(action: Action?) {
        // Completable.fromAction defers the action until subscription, and a null action clears
        // the pending retry.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    fun retry() {
        // The stored retry is kept after it runs, so each call to retry() issues the same request
        // again.
        if (retryCompletable != null) compositeDisposable.add(retryCompletable!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe())
    }
}
