/*
 * Lets the user edit their profile (name, phone, city and an optional photo) and submits it
 * through UpdateProfileViewModel. Tapping the photo opens an image picker, and onActivityResult
 * stores a copy of the chosen file in mImage. The update button validates the bound form and shows
 * a progress state. It then observes the view model's response, and on a successful update it
 * saves the returned user and leaves the screen.
 */
package com.evreren.telmero.loginsignup.Fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import br.com.ilhasoft.support.validation.Validator

import com.bumptech.glide.Glide
import com.github.razir.progressbutton.bindProgressButton
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.R
import com.telmero.dae.api.ResponseBody
import com.telmero.dae.dataStructures.City
import com.telmero.dae.databinding.FragmentProfileBinding
import com.telmero.dae.loginsignup.Models.User
import com.telmero.dae.loginsignup.viewModel.UpdateProfileViewModel
import com.telmero.dae.utils.ImagePicker
import com.telmero.ninthclass.utils.AppConstants
import com.telmero.ninthclass.utils.Helpers
import com.jaiselrahman.filepicker.model.MediaFile

import java.io.File

import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateProfileFragment : Fragment() {
    /**
     * Holds the copied picked image; it stays null until a photo within the size limit is chosen,
     * and null is passed to the update then.
     */
    private var mImage: File? = null
    private lateinit var binding : FragmentProfileBinding
    val mViewModel : UpdateProfileViewModel by viewModel()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Lets the layout's data-binding expressions follow LiveData on this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.memberImage.setOnClickListener {
            ImagePicker(context!!, this).start()
        }
        // Ties the progress-button animation to the view lifecycle so it stops when the view is
        // destroyed.
        viewLifecycleOwner.bindProgressButton(binding.updateProfile)
        binding.updateProfile.setOnClickListener {
           updateProfile()
        }
        return binding.root
    }

    private fun updateProfile() {
        val validator = Validator(binding)
        val name = binding.fullName.text.toString()
        val number = binding.phone.text.toString()
        // The phone sent is the code prefix joined directly to the typed number, with no
        // separator.
        val phone = binding.phoneCode.text.toString()+number
        val city = binding.spCity.selectedItem as City
        val cityId = city.id
        // The request is sent only if every validated field in the binding passes.
        if (validator.validate()) {
            Helpers.makeProgressButton(binding.updateProfile, R.string.updating)
            mViewModel.setSate(RequestState.LOADING)
            mViewModel.updateProfile(name,phone,cityId,mImage).observe(viewLifecycleOwner, Observer<ResponseBody<User>> {apiResponse->
                if (apiResponse.body!= null){
                    Toast.makeText(context,apiResponse.body?.message,Toast.LENGTH_SHORT).show()
                    // Elvis binds tighter than ==, so a missing message never matches and the user
                    // is not saved.
                    if (apiResponse.body?.message ?:""=="Profile Updated"){
                        mViewModel.saveUser(apiResponse.body!!)
                        activity?.onBackPressed()
                    }
                }else{
                    Toast.makeText(context,apiResponse.error?.message,Toast.LENGTH_SHORT).show()

                }
                // Runs for both success and error, so the loading state set above always ends once
                // a response arrives.
                mViewModel.setSate(RequestState.DONE)
            })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== Activity.RESULT_OK) {
            when (requestCode) {
                // result of the image picker
                AppConstants.REQUEST_IMAGE -> {
                   // Leaves if the picker returned no file list.
                   val files = data?.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES") ?: return
                    if (files.isNullOrEmpty()) {
                        return
                    } else {
                        // Only the first selected file is used, and it is rejected when it is
                        // larger than MAX_FILE_SIZE.
                        if (files[0].size <= AppConstants.MAX_FILE_SIZE) {
                            mImage = Helpers.createSelectedFileCopy(files[0].uri,context!!)
                            Glide.with(this)
                                .load(files[0].uri)
                                .into(binding.memberImage)
                        } else {
                            Toast.makeText(context, "Please Select Less then 4MB Image", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }
    private fun initViewModel(){
        // Runs after the view exists, so the binding is already inflated when the view model is
        // attached.
        binding.viewModel = mViewModel
    }

}
