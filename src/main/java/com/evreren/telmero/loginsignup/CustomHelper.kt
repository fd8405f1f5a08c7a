/*
 * Turns a content uri into a file extension by asking the content resolver for its MIME type and
 * mapping that through Android's MimeTypeMap.
 */
package com.evreren.telmero.loginsignup

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

object CustomHelper {

    // Returns the file extension matching the MIME type of the given uri
    fun getMineType(uri: Uri?, context: Context?): String? {
        // Starts as an empty string, so a caught exception returns "" rather than null.
        var type: String? = ""
        try {
            var cR: ContentResolver? = null
            if (context != null)
                cR = context.contentResolver
            val mime = MimeTypeMap.getSingleton()
            type = mime.getExtensionFromMimeType(uri?.let { cR?.getType(it) })
        } catch (e: Exception) {
        }
        return type
    }
}
