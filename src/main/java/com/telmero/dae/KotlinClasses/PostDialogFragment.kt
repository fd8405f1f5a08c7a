/*
 * Lets the user write a comment and attach one picture or file, or give a YouTube link, then hands
 * all of it to a PostDialogListener. The caller sets setReply and setPostDialogListener before the
 * dialog shows, since onCreateView reads isReply only once. Picking goes out through
 * startActivityForResult and comes back in onActivityResult. That method turns the Uri into a File
 * through Helpers.createSelectedFileCopy and stores it with its type in mFile and mFileType. The
 * Post button reads those fields when it builds the callback.
 */
package com.telmero.dae.KotlinClasses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.telmero.dae.R
import com.telmero.ninthclass.utils.AppConstants
import com.telmero.ninthclass.utils.Helpers

import java.io.File

/**
 * Dialog to write a comment with an optional picture, file or YouTube link; as a reply it takes
 * text only. The listener decides what to do with the post and dismisses the dialog.
 */
class PostDialogFragment : DialogFragment() {

    interface PostDialogListener {
        fun onClickPost(file: File?, youTubeLink: String, comment: String, fileType: Int)
    }

    private var isReply = false
    private var postDialogListener: PostDialogListener? = null
    /**
     * The last accepted pick. A later successful pick replaces it; a cancelled or refused one
     * leaves it as it was.
     */
    private var mFile: File? = null
    /**
     * 0 until a pick succeeds, then IMAGE_SELECT_VALUE or FILE_SELECT_VALUE, matching mFile.
     */
    private var mFileType = 0
    private lateinit var mFileName: TextView

    fun setReply(reply: Boolean) {
        isReply = reply
    }

    fun setPostDialogListener(listener: PostDialogListener) {
        postDialogListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_post, container, false)
        val comment = view.findViewById<EditText>(R.id.et_comment)
        val youTubeLink = view.findViewById<EditText>(R.id.et_youtube_link)
        mFileName = view.findViewById(R.id.txt_file_name)
        // Reply mode hides the attachment container; the Post button still reads the link field
        // and mFile as usual.
        if (isReply) view.findViewById<View>(R.id.attachment_container).visibility = View.GONE

        view.findViewById<Button>(R.id.btn_picture).setOnClickListener { pick("image/*", AppConstants.REQUEST_IMAGE) }
        view.findViewById<Button>(R.id.btn_file).setOnClickListener { pick("*/*", AppConstants.REQUEST_FILE_CAPTURE) }
        view.findViewById<Button>(R.id.btn_post).setOnClickListener {
            val text = comment.text.toString().trim()
            // An empty or all-space comment stops the post and marks the field, so nothing reaches
            // the listener.
            if (text.isEmpty()) {
                comment.error = "Please write a comment"
                return@setOnClickListener
            }
            val link = youTubeLink.text.toString().trim()
            // a link alone makes a video post
            val fileType = if (mFile == null && link.isNotEmpty()) AppConstants.VIDEO_SELECT_VALUE else mFileType
            // Worked cases: no pick and a link give VIDEO_SELECT_VALUE. A picture plus a link give
            // IMAGE_SELECT_VALUE, with the link still passed. Nothing at all gives 0 and an empty
            // link. With no listener set the tap does nothing, and the dialog is not dismissed
            // here.
            postDialogListener?.onClickPost(mFile, link, text, fileType)
        }
        return view
    }

    private fun pick(type: String, requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(type), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled picks and results without a content Uri leave the current attachment
        // untouched.
        if (resultCode != Activity.RESULT_OK || uri == null) return
        // A null File from Helpers ends the handling without a message.
        val file = Helpers.createSelectedFileCopy(uri, requireContext()) ?: return
        // A file over the limit is refused before it replaces mFile, so the earlier pick stays.
        if (file.length() > AppConstants.MAX_FILE_SIZE) {
            Toast.makeText(context, "File must be smaller than 4 MB", Toast.LENGTH_LONG).show()
            return
        }
        mFile = file
        // Any request code other than REQUEST_IMAGE, here only REQUEST_FILE_CAPTURE, counts as a
        // file.
        mFileType = if (requestCode == AppConstants.REQUEST_IMAGE) AppConstants.IMAGE_SELECT_VALUE
        else AppConstants.FILE_SELECT_VALUE
        mFileName.text = file.name
    }
}
