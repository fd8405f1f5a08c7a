/*
 * Keeps one shared repository that stores the signed-in user as JSON in private shared
 * preferences, reads the city list from a raw resource and wraps API calls in RetrofitLiveData.
 * getInstance builds the repository on its first call and returns that same instance afterwards.
 * saveUser must run before user returns anything, and deleteUserFromPref clears it again.
 */
package com.telmero.ninthclass.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.telmero.dae.R
import com.telmero.dae.api.BrainUpApis
import com.telmero.dae.api.RetrofitLiveData
import com.telmero.dae.api.WebService
import com.telmero.dae.dataStructures.City
import com.telmero.dae.dataStructures.posting.ComentLikeResponse
import com.telmero.dae.dataStructures.posting.SubjectCommentsResponse
import com.telmero.dae.dataStructures.posting.TestCategoriesResponse
import com.telmero.dae.loginsignup.Models.User
import com.telmero.ninthclass.utils.AppConstants
import com.telmero.ninthclass.utils.Helpers

class Repository(val context: Context) {

    private val apiService: BrainUpApis = WebService.getBrainUpApi()

    private val prefs: SharedPreferences =
        context.getSharedPreferences(AppConstants.APP_TAG, Context.MODE_PRIVATE)

    fun saveUser(user: User) {
        prefs.edit().putString(
            AppConstants.KEY_USER_OBJ,
            Gson().toJson(user)
        ).apply()
    }

    val user: User?
        get() = try {
            // When no user is stored, getString returns null and Gson gives null; any parse
            // exception also ends as null.
            Gson().fromJson(prefs.getString(AppConstants.KEY_USER_OBJ, null), User::class.java)
        } catch (e: Exception) {
            null
        }

    /**
     * A missing token gives an empty string, not null.
     */
    val deviceToken: String?
        get() = prefs.getString(AppConstants.KEY_DEVICE_TOKEN, "")

    val cities: List<City>
        get() {
            // The raw file is read and parsed again on every access, so callers should keep the
            // list rather than reading the property repeatedly.
            val data = Helpers.FileHelper.getTextFromResources(context, R.raw.cities)
            return Gson().fromJson(data, Array<City>::class.java).asList()
        }
    fun deleteUserFromPref() {
        // This opens the same preferences file as prefs by name, so removing the key makes user
        // return null afterwards.
        context.getSharedPreferences(
            AppConstants.APP_TAG,
            Context.MODE_PRIVATE
        ).edit().remove(AppConstants.KEY_USER_OBJ)
            .apply()
    }
    fun getQuizCategories(): RetrofitLiveData<TestCategoriesResponse> {
        // Each call wraps what the API method returns in a new RetrofitLiveData, so observers of
        // an earlier result see no refresh.
        return RetrofitLiveData<TestCategoriesResponse>(apiService.getTestCategories())
    }

    fun postLike(
        memberId: Int,
        commentId: Int,
        isChild: Int
    ): RetrofitLiveData<ComentLikeResponse> {
        return RetrofitLiveData<ComentLikeResponse>(apiService.postLike(memberId, commentId, isChild))
    }

    fun getCommentDetailsById(commentId: Int): RetrofitLiveData<SubjectCommentsResponse> {
        return RetrofitLiveData<SubjectCommentsResponse>(apiService.getCommentDetailById(commentId))
    }

    companion object {
        private var sInstance: Repository? = null

        @JvmStatic
        fun getInstance(context: Application): Repository {
            // Only the first caller's Application becomes the context; later arguments are
            // ignored.
            if (sInstance == null) {
                sInstance = Repository(context)
            }
            return sInstance!!
        }
    }
}
