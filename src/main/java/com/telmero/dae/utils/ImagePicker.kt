package com.telmero.dae.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.telmero.ninthclass.utils.AppConstants

/** Opens the file picker for one image; the fragment gets the pick in onActivityResult (REQUEST_IMAGE, extra "MEDIA_FILES"). */
class ImagePicker(private val context: Context, private val fragment: Fragment) {

    fun start() {
        // Started from the fragment, so the result reaches the fragment's onActivityResult, not
        // the activity's.
        fragment.startActivityForResult(Intent(context, FilePickerActivity::class.java), AppConstants.REQUEST_IMAGE)
    }
}
