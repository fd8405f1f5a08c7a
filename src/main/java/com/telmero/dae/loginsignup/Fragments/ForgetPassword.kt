/*
 * Shows an email form, and when the button is tapped it validates the form and asks
 * `LoginViewModel` to send a recovery request. The view model's state is set to loading before the
 * request and to done once a result arrives. The result is shown as a toast with either the body's
 * note or the error message. The binding gets the view model only in `onActivityCreated`, after
 * the view has been created.
 */
package com.telmero.dae.loginsignup.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import br.com.ilhasoft.support.validation.Validator

import com.github.razir.progressbutton.bindProgressButton
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.R
import com.telmero.dae.databinding.FragmentForgetPasswordBinding
import com.telmero.dae.loginsignup.viewModel.LoginViewModel
import com.telmero.ninthclass.utils.Helpers

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 */
class ForgetPassword : Fragment() {

    private lateinit var binding: FragmentForgetPasswordBinding

    private val mViewModel: LoginViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentForgetPasswordBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        // Ties the progress-button animations to the view lifecycle so they are cleaned up when
        // the view is destroyed.
        viewLifecycleOwner.bindProgressButton(binding.btnRecoverPassword)

        binding.btnRecoverPassword.setOnClickListener {
            recoverPassword()
        }


        return binding.root
    }

    private fun recoverPassword() {
        // The validator checks the rules declared on the bound views, and no request is sent when
        // any rule fails.
        if (Validator(binding).validate()) {
            Helpers.makeProgressButton(binding.btnRecoverPassword, R.string.sending_email)
            mViewModel.setSate(RequestState.LOADING)
            // Each valid tap starts a new request and registers another observer on the returned
            // LiveData.
            mViewModel.recoverPassword(binding.email.text.toString())
                .observe(viewLifecycleOwner, Observer {

                    // A present body takes priority; otherwise the error message is shown, and the
                    // toast reads "null" if the error is also null.
                    if (it.body != null) {
                        Toast.makeText(context, "${it.body?.Note}", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(context, "${it.error?.message}", Toast.LENGTH_SHORT).show()
                    }

                    // Runs on both outcomes, so the loading state always ends once a result is
                    // delivered.
                    mViewModel.setSate(RequestState.DONE)
                })


        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The layout binds to the view model only from this point, after `onCreateView` has
        // returned.
        binding.viewModel = mViewModel
    }


}
