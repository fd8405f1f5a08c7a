/*
 * Runs the sign-up form: on a click on the sign-up button it reads the form fields, checks them
 * with the binding's validation rules and a password match, and sends a SignUpModel through
 * SignUpViewModel. It then observes the returned result. If the server sends the account-created
 * message, the user is saved and the main page opens in place of the host activity. The lateinit
 * binding is created in onCreateView, so onCreateView must run before any click handling or
 * onActivityCreated.
 */
package com.telmero.dae.loginsignup.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import br.com.ilhasoft.support.validation.Validator

import com.github.razir.progressbutton.bindProgressButton
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.R
import com.telmero.dae.activities.MainPage_Activity
import com.telmero.dae.dataStructures.City
import com.telmero.dae.dataStructures.SignUpModel
import com.telmero.dae.databinding.FragmentSignUpBinding
import com.telmero.dae.loginsignup.Models.User
import com.telmero.dae.loginsignup.viewModel.SignUpViewModel
import com.telmero.dae.utils.Constants
import com.telmero.dae.utils.TinyDB
import com.telmero.ninthclass.utils.Helpers

import org.koin.androidx.viewmodel.ext.android.getViewModel

class SignUp : Fragment(), View.OnClickListener {
    private lateinit var binding: FragmentSignUpBinding
    /**
     * Lazy, so the Koin lookup happens on first use, not at construction.
     */
    private val mViewModel: SignUpViewModel by lazy {
        getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        binding.setOnViewClick(this)

        // Ties the button's progress drawable to the view lifecycle, which makeProgressButton
        // later relies on.
        viewLifecycleOwner.bindProgressButton(binding.signUp)

        return binding.root
    }


    override fun onClick(v: View?) {
        // Only the sign-up button is handled; a null view or any other id is ignored.
        when (v?.id) {
            R.id.signUp -> {
                registerUser()
            }
        }

    }

    private fun registerUser() {
        val validator = Validator(binding)
        val userName = binding.fullName.text.toString()
        val email = binding.email.text.toString()
        val phone = binding.phone.text.toString()
        // The code is prefixed with no separator, so "+92" and "3001234567" give "+923001234567".
        val phoneWithCode = binding.phoneCode.text.toString() + phone
        val password = binding.password.text.toString()
        val confirmPassword = binding.confirmPassword.text.toString()
        // The selected spinner item is read as a City; its id goes through toInt below.
        val cityId = (binding.spCity.selectedItem as City).id
        // A missing device token is sent as an empty string.
        val deviceToken = mViewModel.getDeviceToken() ?: ""
        val signUpModel = SignUpModel(userName, email, 0, password, phoneWithCode, cityId.toInt(), "", 1, deviceToken)
        // The model is built before this check but only sent if the validation and the password
        // match both pass.
        if (validator.validate()) {
            if (password == confirmPassword) {
                Helpers.makeProgressButton(binding.signUp, R.string.loading)
                // LOADING is set before the request, and the observer resets it to DONE on success
                // or error.
                mViewModel.setSate(RequestState.LOADING)
                // Observing with viewLifecycleOwner stops callbacks once the fragment's view is
                // destroyed.
                mViewModel.registerNewUser(signUpModel).observe(viewLifecycleOwner, { body ->
                    if (body.body != null) {
                        Toast.makeText(context, body.body?.message, Toast.LENGTH_SHORT).show()
                        // Only this exact server message means the account was created
                        if (body.body?.message == "Account Created Succesfully") {
                            saveLoginAndNext(body.body!!)
                        }

                    } else Toast.makeText(context, body.error?.message, Toast.LENGTH_SHORT).show()
                    mViewModel.setSate(RequestState.DONE)
                })
            } else {
                // A mismatch only marks the confirm field; no request is made.
                binding.confirmPassword.error = "Passwords must match"
            }
        }
    }


    private fun saveLoginAndNext(user: User) {
        // Clears the stored clasId before the new user is saved.
        TinyDB.getInstance(activity!! as AppCompatActivity?).putString(Constants.clasId, "")
        saveLogin(user)
        startActivity(Intent(activity, MainPage_Activity::class.java))

        (activity as AppCompatActivity?)?.finish()
    }

    private fun saveLogin(user: User) {
        mViewModel.saveUser(user)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigned after the activity exists, so layout expressions can read the view model.
        binding.viewModel = mViewModel
    }
}
