/*
 * Hosts the login and sign-up layout, and pressing back closes this task's activity stack instead
 * of returning to an earlier screen.
 */
package com.telmero.dae.loginsignup

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.telmero.dae.R

class LoginSignupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsignuplayout)


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes this activity and every activity below it that shares its affinity, so pressing
        // back leaves the app instead of returning to an earlier screen.
        finishAffinity()
        finish()
    }
}
