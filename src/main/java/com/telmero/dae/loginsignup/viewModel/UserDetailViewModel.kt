/*
 * Sends password changes and profile edits to a remote API through Retrofit and publishes each
 * successful response body through a LiveData field for observers. Every call is enqueued
 * asynchronously. A network failure shows the throwable's message as a short toast, while a
 * non-successful HTTP response is ignored and leaves the LiveData unchanged. Profile edits use a
 * separate service instance that carries the multipart uploads.
 */
package com.telmero.dae.loginsignup.viewModel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telmero.dae.loginsignup.API.PakistanJobsAPI
import com.telmero.dae.loginsignup.API.WebService
import com.telmero.dae.loginsignup.Models.User
import com.telmero.llb.module.Profile
import com.evreren.telmero.loginsignup.Models.SubscribeResponse
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserDetailViewModel(app: Application) : AndroidViewModel(app)
{
    private val application = app
    val apiService: PakistanJobsAPI = WebService.pkJobsAPI
    val fileApiService: PakistanJobsAPI = WebService.postFileAPI()
    val userObject = MutableLiveData<Profile>()
    val changePassRes = MutableLiveData<SubscribeResponse>()
    val responseVal = MutableLiveData<User>()

    fun changePassword(memberId: Int , oldPass: String , newPass: String , confirmNewPass: String)
    {
        apiService.changePassword(memberId, oldPass, newPass, confirmNewPass).enqueue(object :
            Callback<SubscribeResponse>
        {
            override fun onFailure(call: Call<SubscribeResponse>, t: Throwable)
            {
                Toast.makeText(application, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<SubscribeResponse>,
                response: Response<SubscribeResponse>
            )
            {
                if (response.isSuccessful)
                    // Retrofit delivers callbacks on the Android main thread by default, which
                    // setting a LiveData value directly requires.
                    changePassRes.value = response.body()
            }
        })
    }

    fun EditProfile(userId: Int , fullName: String? , phone: String? , city: Int? , designation: String? , education: String? ,
                    yearsExp: Int? , file: File? , imageFile: File?)
    {
        // Each part stays null when its file is not supplied, and it is passed on as null.
        var resumeFile: MultipartBody.Part? = null
        var profileImage: MultipartBody.Part? = null

        if(file != null)
        {
            // The resume is sent under the part name "File", with the file's own name as the
            // filename.
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data") , file)
            resumeFile = MultipartBody.Part.createFormData("File" , file.name , requestBody)
        }
        if(imageFile != null)
        {
            val reqImage = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)
            profileImage = MultipartBody.Part.createFormData("ProfileImage", imageFile.name, reqImage)
        }

        val userIDRB = RequestBody.create(MultipartBody.FORM , userId.toString())
        // Kotlin turns a null Int into the text "null", so yearsExp = null sends "null" and
        // yearsExp = 5 sends "5"; the same holds for city.
        val yearsOfExpRB = RequestBody.create(MultipartBody.FORM , yearsExp.toString())
        val educationRB = RequestBody.create(MultipartBody.FORM , education)
        val designationRB = RequestBody.create(MultipartBody.FORM , designation)
        val phoneRB = RequestBody.create(MultipartBody.FORM , phone)
        val cityIDRB = RequestBody.create(MultipartBody.FORM , city.toString())
        val fullNameRB = RequestBody.create(MultipartBody.FORM , fullName)

        // The arguments are positional, so their order must match EditUserProfile's parameters;
        // the full name comes before the city id here.
        fileApiService.EditUserProfile(userIDRB , yearsOfExpRB , educationRB , designationRB , phoneRB , fullNameRB , cityIDRB , resumeFile
            , profileImage).enqueue(object : Callback<User>
        {
            override fun onFailure(call: Call<User>, t: Throwable)
            {
                Toast.makeText(application, t.message, Toast.LENGTH_SHORT).show()
            }
            override fun onResponse(call: Call<User>, response: Response<User>)
            {
                if (response.isSuccessful)
                {
                    responseVal.value = response.body()
                }
            }
        })


    }

}
