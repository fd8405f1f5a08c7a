/*
 * Shows one comment with its replies and lets the user post a reply to it. onCreate reads the
 * comment id from the intent and asks PostViewModel for that comment's details. It then feeds the
 * first returned comment and its child comments into a CommentsAdapter. The FAB opens a
 * PostDialogFragment in reply mode. Its post callback counts the digits in the text and refuses
 * text with exactly eleven digits. Otherwise it posts the reply and keeps the processing dialog up
 * until the response arrives, then calls retry on the view model on success.
 */
package com.telmero.dae.KotlinClasses.dashboard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telmero.dae.KotlinClasses.CommentsAdapter
import com.telmero.dae.KotlinClasses.PostDialogFragment
import com.telmero.dae.KotlinClasses.ProcessingDialogFragment
import com.telmero.dae.R
import com.telmero.dae.dataStructures.posting.ChildComment
import com.telmero.dae.dataStructures.posting.PostViewModel
import com.telmero.ninthclass.utils.Helpers

import java.io.File

class CommentDetailActivity : AppCompatActivity() {
    private var mAdapter: CommentsAdapter? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mCommentFab: FloatingActionButton
    /**
     * Stays 0 when the intent carries no comment_id extra.
     */
    var commentId: Int = 0

    lateinit var mViewModel: PostViewModel
    /**
     * One instance is reused for every post attempt.
     */
    val mProcessingDialog = ProcessingDialogFragment()

    /**
     * The same list instance is handed to the adapter and refilled in place, so
     * notifyDataSetChanged shows new data without a new adapter.
     */
    private val commentsList =
            ArrayList<ChildComment>()
    /**
     * A running total that countDigits only increases, so it must be reset before each count.
     */
    var digitCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_comment_detail)
        // A processing dialog restored after a restart has lost the post that would dismiss it.
        supportFragmentManager.fragments.filterIsInstance<ProcessingDialogFragment>().forEach { it.dismiss() }

        // Must run before initViewModel, which requests details for this id.
        commentId = intent.getIntExtra("comment_id",0)

        findViewById<AppCompatImageButton>(R.id.image_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txt_title).text = getString(R.string.app_name)

        // mRecyclerView is assigned only afterwards, which still works because LiveData delivers
        // to a lifecycle observer only once the activity is started, after onCreate returns.
        initViewModel()
        initRecyclerView()

        ////////////fab code
        mCommentFab = findViewById(R.id.fab_comment)
        mCommentFab.setOnClickListener {
            val dialogFragment = PostDialogFragment()
            dialogFragment.setReply(true)
            dialogFragment.show(supportFragmentManager, "")
            dialogFragment.setPostDialogListener(object : PostDialogFragment.PostDialogListener {
                override fun onClickPost(file: File?, youTubeLink: String, comment: String, fileType: Int) {
                    // Count the digits to reject comments that contain a phone number
                    digitCount = 0
                    // Each character becomes a one-character string so countDigits can match it
                    // against the digit strings.
                    val characters = comment.toCharArray()
                    val characterStrings: MutableList<String> = ArrayList()
                    for (element in characters)
                    {
                        characterStrings.add(element.toString())
                    }
                    countDigits(characterStrings.toTypedArray())

                    // Only exactly eleven digits are refused; for example "call 0300 1234567" has
                    // 11 and is blocked, while text with 10 or 12 digits is posted.
                    if(digitCount==11)
                    {
                        Toast.makeText(
                            this@CommentDetailActivity,
                            "You Cant't Enter Phone Number in Comments",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else {
                        // Each accepted post registers a new observer on the LiveData that
                        // postReply returns.
                        mViewModel.postReply(comment, commentId)
                            .observe(this@CommentDetailActivity, Observer { apiResponse ->
                                if (apiResponse.body != null) {
                                    // Success requires the note to equal this exact text; any
                                    // other note shows the error dialog.
                                    when (apiResponse.body!!.note) {
                                        "Comment Successfull" -> {
                                            Toast.makeText(
                                                this@CommentDetailActivity,
                                                "Post Successful",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            mViewModel.retry()

                                        }
                                        else -> Helpers.showInfoDialog(
                                            "Error",
                                            "Couldn't post Comment! please try again",
                                            this@CommentDetailActivity
                                        )
                                    }
                                } else Toast.makeText(
                                    this@CommentDetailActivity,
                                    apiResponse.error?.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Runs on success and failure alike, also when the dialog is not
                                // yet showing.
                                mProcessingDialog.dismiss()
                            })
                        // Shown after the observer is registered; the observer dismisses it once a
                        // response arrives.
                        mProcessingDialog.show(supportFragmentManager, "")
                        // Runs only on the posting path, so refused text leaves the compose dialog
                        // open for editing.
                        dialogFragment.dismiss()
                    }
                }
            })
        }
    }

    private fun initRecyclerView() {
        mRecyclerView = findViewById(R.id.comment_detail_rv)
    }

    private fun initViewModel() {
        try {
            mViewModel = ViewModelProviders.of(this).get(PostViewModel::class.java)
            mViewModel.getCommentDetailById(commentId)
                .observe(this, Observer { subjectCommentsResponseApiResponse ->
                    when (val subjectCommentsResponse = subjectCommentsResponseApiResponse.body) {
                        // A null body means the request failed, so the error message is shown
                        // instead.
                        null -> Toast.makeText(
                            this@CommentDetailActivity,
                            subjectCommentsResponseApiResponse.error?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        else -> {
                            // Only the first returned comment is used; with no comments, the
                            // no-data label is shown instead.
                            if (subjectCommentsResponse.comments.isNotEmpty()) {
                                val currentComment = subjectCommentsResponse.comments[0]

                                commentsList.clear()
                                // Index 0 holds a blank ChildComment and the replies follow, so
                                // the list is one longer than the reply count.
                                commentsList.add(ChildComment())
                                commentsList.addAll(currentComment.childComments)
                                // The adapter is built once with the first emission's comment;
                                // later emissions only refresh the shared list.
                                if (mAdapter == null) {
                                    mRecyclerView.layoutManager =
                                        LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                                    mAdapter =
                                        CommentsAdapter(commentsList, currentComment)
                                    mRecyclerView.adapter = mAdapter
                                } else {
                                    mAdapter?.notifyDataSetChanged()
                                }
                            } else findViewById<TextView>(R.id.no_data_tv).visibility =
                                View.VISIBLE
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches each whole string against the ten single-digit strings, so only one-character digit
     * strings count.
     */
    internal fun countDigits(strings: Array<String>) {
        for (s in strings) {
            when (s) {
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" -> {
                    digitCount++
                }
            }
        }
    }
}
