/*
 * Screen that takes the current password and a new one typed twice, checks them locally, then asks
 * UserDetailViewModel to change the password and reacts to the reply. A confirm click validates
 * the three fields, disables the form, shows the progress bar, sends the stored member id with the
 * passwords, and starts observing changePassRes with passObs. The observer closes the screen only
 * when the response Note equals one exact text. Any other non-null response re-enables the form
 * and shows an error toast.
 */
package com.evreren.telmero.loginsignup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telmero.dae.R
import com.telmero.dae.loginsignup.viewModel.UserDetailViewModel
import com.telmero.dae.utils.TinyDB
import com.telmero.ninthclass.data.Repository
import com.evreren.telmero.loginsignup.Models.SubscribeResponse

class ChangePasswordActivity : AppCompatActivity() {

    private lateinit var viewModel : UserDetailViewModel
    private lateinit var backBtn : ImageView
    lateinit var oldPass : EditText
    lateinit var newPass : EditText
    lateinit var rNewPass : EditText
    lateinit var progressBar: ProgressBar
    private lateinit var tinyDB: TinyDB


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        oldPass=findViewById(R.id.current)
        newPass=findViewById(R.id.newPass)
        rNewPass=findViewById(R.id.renewPass)
        progressBar=findViewById(R.id.progressBar)
        backBtn = findViewById(R.id.back_button)
        tinyDB = TinyDB(applicationContext)
        val confirmBtn : Button = findViewById(R.id.confirm_password)
        // A null response does nothing, so the form stays disabled and the progress bar keeps
        // showing.
        val passObs = Observer<SubscribeResponse>{
            if(it!=null){
                    // Success is recognised only by this exact Note text; any other text is
                    // reported as a wrong current password.
                    if(it.Note=="Passwotrd Change Successfully"){
                        progressBar.visibility=View.GONE
                        confirmBtn.isEnabled = true
                        Toast.makeText(this@ChangePasswordActivity,"Password Set",Toast.LENGTH_SHORT).show()
                        finish()
                    }else{
                        progressBar.visibility=View.GONE
                        oldPass.isEnabled = true
                        newPass.isEnabled = true
                        rNewPass.isEnabled = true
                        confirmBtn.isEnabled = true
                        Toast.makeText(this@ChangePasswordActivity,"Incorrect current password",Toast.LENGTH_SHORT).show()

                    }

            }
        }
        viewModel = ViewModelProviders.of(this).get(UserDetailViewModel::class.java)
        backBtn.setOnClickListener {
            onBackPressed()
        }
        confirmBtn.setOnClickListener {
            // Checks run in order and stop at the first failure; a mismatch puts its error on
            // newPass, not on the repeat field.
            if (oldPass.text.toString() == ""){
                oldPass.error = "Enter your current password"
                return@setOnClickListener
            }
            if (newPass.text.toString() == ""){
                newPass.error = "New Password cannot be empty"
                return@setOnClickListener
            }
            if (newPass.text.toString()!=rNewPass.text.toString()){
                newPass.error = "Password don't match"
                return@setOnClickListener
            }

            // The form stays locked until a response arrives, which blocks a second submit while
            // one is in flight.
            oldPass.isEnabled = false
            newPass.isEnabled = false
            rNewPass.isEnabled = false
            confirmBtn.isEnabled = false
            progressBar.visibility = View.VISIBLE
            // The user id is the stored user's member id. The repeat field is sent
            // along with the new password.
            viewModel.changePassword(
                Repository(this).user?.profile?.memberID ?: 0,
                oldPass.text.toString(),
                newPass.text.toString(),
                findViewById<EditText>(R.id.renewPass).text.toString())
            // Observing again on each click is harmless, because LiveData ignores adding the same
            // observer with the same owner twice.
            viewModel.changePassRes.observe(this,passObs)

        }

    }
}
