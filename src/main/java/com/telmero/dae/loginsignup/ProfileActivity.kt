/*
 * Shows the profile layout and wires its change_password button to open ChangePasswordActivity.
 * The profile content itself comes from the layout, not from code in this activity.
 */
package com.telmero.dae.loginsignup

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.evreren.telmero.loginsignup.ChangePasswordActivity
import com.telmero.dae.R

/** The user's profile: UpdateProfileFragment, and the way to change the password. */
class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Each tap starts a new ChangePasswordActivity, with no extras passed.
        findViewById<Button>(R.id.change_password).setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }
    }
}
