/*
 * Runs the login screen: email and password login, plus Facebook and Google sign-in, each of which
 * can end by saving a User through LoginViewModel and opening MainPage_Activity. onCreateView
 * inflates the binding and wires the social buttons, and onActivityCreated then starts observing
 * the view model's Facebook result. Both social flows come back through onActivityResult, where
 * the check field decides whether the result goes to the view model's callbackManager or to Google
 * handling, which hands the account fields to socialLogin. Password login observes the LiveData
 * returned by loginUser and moves on only when the server message matches exactly.
 */
package com.telmero.dae.loginsignup.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController

import br.com.ilhasoft.support.validation.Validator

import com.facebook.FacebookSdk
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.R
import com.telmero.dae.activities.MainPage_Activity
import com.telmero.dae.databinding.FragmentLogBinding
import com.telmero.dae.loginsignup.Models.User
import com.telmero.dae.loginsignup.viewModel.LoginViewModel
import com.telmero.llb.module.Profile
import com.telmero.ninthclass.utils.Helpers

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implementing View.OnClickListener lets the layout send clicks through the bound onViewClick
 * variable to onClick.
 */
class LoginFragment : Fragment(), View.OnClickListener{
    private lateinit var binding : FragmentLogBinding
    /**
     * Resolved lazily through Koin's viewModel delegate.
     */
    private val mViewModel : LoginViewModel by viewModel()
    // 1 = Facebook login in progress, 2 = Google login in progress
    private var check: Int = 1

    /**
     * Request code given to startActivityForResult for Google sign-in and compared again in
     * onActivityResult.
     */
    var RC_SIGN_IN = 0
    var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Passed to requestIdToken when the GoogleSignInOptions are built.
     */
    var webClientid: String = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
    /**
     * These fields are filled by handleSignInResult from the Google account, with fallbacks for
     * empty values.
     */
    var first_name: String = ""
    var last_name: String = ""
    var email: String = ""
    var gmailId: String = ""
    var image_url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentLogBinding.inflate(inflater,container,false)

        binding.apply {
            // Setting lifecycleOwner lets LiveData-bound expressions in the layout update while
            // this view is alive.
            lifecycleOwner = this@LoginFragment
            onViewClick = this@LoginFragment
        }

        // Ties the progress-button library to the view lifecycle so it can clean up when the view
        // is destroyed.
        viewLifecycleOwner.bindProgressButton(binding.btnLogin)
        binding.fbLogin.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Helpers.makeProgressButton(binding.fbLogin, R.string.loading)
                check = 1
                // The visible fbLogin button drives the hidden btnFb Facebook button: btnFb is
                // pointed at this fragment so its result reaches this fragment's onActivityResult,
                // email permission is requested, and it is clicked in code.
                binding.btnFb.fragment = this@LoginFragment
                binding.btnFb.setReadPermissions("email")
                binding.btnFb.callOnClick()
            }

        })

        binding.btnGmailLogin.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Helpers.makeProgressButton(binding.btnGmailLogin, R.string.loading)
                check = 2
                // A new client is built on each tap, asking for an ID token for webClientid and
                // for the email scope.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(webClientid)
                    .requestEmail()
                    .build()

                mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
                val signInIntent = mGoogleSignInClient!!.getSignInIntent()
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }

        })
        return binding.root
    }

    override fun onClick(v : View?) {
        // If v is null, no branch matches and nothing happens.
        when(v?.id){
            R.id.forgot_password -> gotoPasswordRecovery()
            R.id.txt_sign_up -> gotoSignUp()
            R.id.btn_login -> loginUser()
        }
    }

    private fun loginUser() {
        // Validator checks the rules declared on the bound form, and nothing is sent if any of
        // them fails.
        if (Validator(binding).validate()){
            Helpers.makeProgressButton(binding.btnLogin, R.string.loading)
            // LOADING is set before the request, and DONE is set after each emitted result,
            // whichever branch ran.
            mViewModel.setSate(RequestState.LOADING)
            mViewModel.loginUser(binding.email.text.toString(), binding.password.text.toString())
                .observe(viewLifecycleOwner, Observer {
                    // A response with a body always shows its message, but navigation happens only
                    // when the message is exactly "login successful", so any other text leaves the
                    // user on this screen. A response without a body shows the error message.
                    when{
                        (it.body!=null)->{
                            Toast.makeText(context, "${it.body?.message}", Toast.LENGTH_SHORT).show()
                            if (it.body?.message == "login successful") saveLoginAndNext(it.body!!)
                        }
                        else -> Toast.makeText(context, "${it.error?.message}", Toast.LENGTH_SHORT).show()
                    }
                    mViewModel.setSate(RequestState.DONE)
                })
        }
    }

    /**
     * onActivityCreated runs after onCreateView, so binding is already set when initViewModel uses
     * it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        binding.viewModel = mViewModel

        // A non-null result is mapped into a User whose Profile joins FirstName and LastName with
        // a space, so "Ann" and "Lee" give "Ann Lee". A null value shows an error toast instead.
        mViewModel.facebookLoginLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null){
                val user = User(
                    "",
                    false,
                    Profile(
                        it.email,
                        0,
                        "",
                        it.photo,
                        "",
                        it.FirstName + " " + it.LastName,
                        it.UserId,
                        "",
                        it.photo,
                        "",
                        0,
                        0,
                        it.sourceID,
                        it.membertypeID
                    )
                )

                saveLoginAndNext(user)
            } else {
                Toast.makeText(context, "Some Unknown Error", Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // check, set by whichever social button was tapped last, picks the route. With 1, every
        // result goes to the view model's callbackManager. With 2, only RC_SIGN_IN is handled, and
        // any other code shows a toast.
        if(check==1) {
            mViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
        if(check==2){
            if (requestCode == RC_SIGN_IN) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }else{
                Toast.makeText(FacebookSdk.getApplicationContext(), "Something went wrong!!!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, and the catch below turns that
            // into a toast.
            val account = completedTask.getResult(ApiException::class.java)!!
            account.givenName

            // Each empty field gets a fallback: the given name becomes "Name", the family name and
            // id become empty, and the email and photo get fixed default values.
            first_name = if (account.givenName.isNullOrEmpty()) {
                "Name"
            } else {
                account.givenName!!
            }

            last_name = if (account.familyName.isNullOrEmpty()) {
                ""
            } else {
                account.familyName!!
            }

            email = if (account.email.isNullOrEmpty()) {
                "user@gmail.com"
            } else {
                account.email!!
            }

            gmailId = if (account.id.isNullOrEmpty()) {
                ""
            } else {
                account.id!!
            }

            image_url = if (account.photoUrl?.toString().isNullOrEmpty()) {
                "https://images.example/profilepic/default.png"
            } else {
                account.photoUrl.toString()
            }

            // The collected values are handed to the view model, and this method does not navigate
            // by itself.
            mViewModel.socialLogin(first_name, last_name,email,image_url,1, 1)
        } catch (e: ApiException) {
            Toast.makeText(requireContext(), "something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    private fun saveLoginAndNext(user: User){
        // The user is saved before MainPage_Activity starts, then the host activity is finished so
        // that Back does not return to login.
        mViewModel.saveUser(user)
        startActivity(Intent(activity, MainPage_Activity::class.java))
        activity?.finish()

    }

    private fun gotoPasswordRecovery() {
        // The directions class comes from Safe Args code generated from the navigation graph.
        val action = LoginFragmentDirections.actionLoginFragmentToForgetPassword2()
        binding.root.findNavController().navigate(action)
    }

    private fun gotoSignUp(){
        val action = LoginFragmentDirections.actionLoginFragmentToDestSignUp()
        binding.root.findNavController().navigate(action)

    }

}
