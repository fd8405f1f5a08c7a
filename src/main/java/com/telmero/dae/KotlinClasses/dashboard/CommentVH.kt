/*
 * Binds one comment row of a RecyclerView list, either from a Feed entry through bind or from a
 * Comment through bindSubjectComment. It fills in the author line, the body, an optional
 * first-reply preview and an optional attachment. Both paths share helpers that choose which
 * attachment view shows (image, video or file) and which like/reply bar shows: the top bar when a
 * reply preview is visible, the bottom bar otherwise. Like taps go through the activity-scoped
 * PostViewModel, and the LiveData result is written back to both like labels. Other taps open
 * CommentDetailActivity or ImageZoomActivity, and the file download button asks for storage
 * permission through Dexter on API 23 and later before handing off to DownloadHelper.
 */
package com.telmero.dae.KotlinClasses.dashboard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telmero.dae.KotlinClasses.ImageZoomActivity
import com.telmero.dae.R
import com.telmero.dae.dataStructures.posting.Comment
import com.telmero.dae.dataStructures.posting.Feed
import com.telmero.dae.dataStructures.posting.PostViewModel
import com.telmero.ninthclass.utils.AppConstants
import com.telmero.ninthclass.utils.DownloadHelper
import com.telmero.ninthclass.utils.Helpers
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import de.hdodenhof.circleimageview.CircleImageView

class CommentVH(private val view: View) : RecyclerView.ViewHolder(view), ViewBinder<Feed> {

    /**
     * The cast means the row must be inflated with a FragmentActivity context. That activity is
     * both the ViewModel scope and the lifecycle owner for the like observers.
     */
    private val lifeCycleOwner = view.context as FragmentActivity
    /**
     * Scoped to the activity, so every holder in the same activity gets the same PostViewModel and
     * the same signed-in user profile.
     */
    private var mViewModel: PostViewModel = ViewModelProviders.of(lifeCycleOwner).get(PostViewModel::class.java)
    private val mCommentUserImage: CircleImageView = view.findViewById(R.id.comment_user_image)
    private val mCommentDetails: TextView = view.findViewById(R.id.comment_detail)
    private val mCommentBody: TextView = view.findViewById(R.id.comment_body)
    /**
     * mLike and mReply sit in the bottom bar, while mLikeTop and mReplyTop sit in the top bar.
     * Only one bar is visible at a time, but setLikeCount writes to both labels so either one
     * stays current.
     */
    val mLike: TextView = view.findViewById(R.id.like_tv)
    val mReply: TextView = view.findViewById(R.id.reply_tv)
    val mLikeTop: TextView = view.findViewById(R.id.like_top_tv)
    val mReplyTop: TextView = view.findViewById(R.id.reply_top_tv)
    private val mTopCommentLikeContainer: LinearLayout = view.findViewById(R.id.comment_like_container_top)
    private val mBottomCommentLikeContainer: LinearLayout = view.findViewById(R.id.comment_like_container)
    private val mParentCommentFileImage: ImageView = view.findViewById(R.id.parent_comment_image)
    private val mParentComentFileLayout: LinearLayout = view.findViewById(R.id.file_layout)
    private val mParentCommentVideoLayout: RelativeLayout = view.findViewById(R.id.video_layout)
    private val mDownload: Button = view.findViewById(R.id.btn_download)
    private val mReplyUserImage: CircleImageView = view.findViewById(R.id.reply_user_image)
    private val mReplyDetails: TextView = view.findViewById(R.id.reply_detail)
    private val mReplyBody: TextView = view.findViewById(R.id.reply_body)
    private val mReplyDetailContainer: LinearLayout = view.findViewById(R.id.reply_detail_container)
    private val mViewAllReplies: TextView = view.findViewById(R.id.view_all_replies)
    val mCommentContainer: ConstraintLayout = view.findViewById(R.id.comment_container)


    interface LikeClickListener<T> {
        fun onLikeClick(item: T)
    }

    lateinit var likeClickListener: LikeClickListener<Feed>



    /**
     * Fills the row from a Feed. The reply preview is the single content.replies object. The
     * view-all-replies link appears only when repliesCount is above 1: with 2 replies you get the
     * preview plus the link, with 1 reply only the preview.
     */
    override fun bind(item: Feed) {
        setUserImage(mCommentUserImage, item.content.memberImage)
        setCommentDetails(mCommentDetails, item.content.memberName, item.content.memberCity, item.dated)
        mCommentBody.text = item.content.message
        setLikeCount(item.likeCount)
        if (item.content.replies != null) {
            makeReplyViewVisible()
            if (item.repliesCount > 1) {
                mViewAllReplies.visibility = View.VISIBLE
            } else {
                mViewAllReplies.visibility = View.GONE
            }
            // The null check above does not smart-cast a property of another object, hence the
            // repeated !!. Each read relies on replies staying non-null while bind runs.
            setUserImage(mReplyUserImage, item.content.replies!!.memberImage)
            setCommentDetails(mReplyDetails, item.content.replies!!.memberName, item.content.replies!!.memberCity, item.content.replies!!.dated)
            mReplyBody.text = item.content.replies!!.message
        } else {
            makeReplyViewGone()
        }
        // The attachment kind comes from item.isComment, matched against the AppConstants select
        // values. A non-empty file with an unmatched value hides all three attachment views.
        if (!item.content.file.isNullOrEmpty()) {
            when (item.isComment) {
                AppConstants.IMAGE_SELECT_VALUE -> {
                    showImageFile(item.content.file!!)
                }
                AppConstants.VIDEO_SELECT_VALUE -> {
                    showVideoFile(item.content.file!!)
                }
                AppConstants.FILE_SELECT_VALUE -> {
                    showFilePdf(item.content.file!!)
                }
                else -> {
                    hideAllFileLayouts()
                }
            }
            // The image-tap listener is set for every attachment kind. For video and file kinds
            // the image view is GONE, so it cannot be tapped.
            mParentCommentFileImage.setOnClickListener {
                gotoImageActivity(item.content.file!!)
            }
        } else {
            hideAllFileLayouts()
            // Replaces any listener left from an earlier item on this recycled holder, so tapping
            // the hidden image does nothing.
            mParentCommentFileImage.setOnClickListener {

            }
        }
        // memberID is only logged here; postLike receives the whole Feed item.
        mLike.setOnClickListener {
            val memberID = mViewModel.user?.profile?.memberID
            Log.d("MemberId",memberID.toString())
            Log.d("CommentId",item.content.commentId.toString())

            // Shows a pending marker until the like response arrives; setLikeCount then replaces
            // it, and on error the earlier count comes back beside a toast.
            mLike.text = itemView.context.getString(R.string.like) + "(...)"
            observerLikeResponse(item)
        }
        // The top like label goes through the same pending-then-result sequence as the bottom one.
        mLikeTop.setOnClickListener {
            mLikeTop.text = itemView.context.getString(R.string.like) + "(...)"
            observerLikeResponse(item)
        }
        // The row body and both reply labels all open the same detail screen for this comment.
        mCommentContainer.setOnClickListener {
            goToCommentDetailActivity(item.content.commentId)
        }
        mReply.setOnClickListener {
            goToCommentDetailActivity(item.content.commentId)
        }
        mReplyTop.setOnClickListener {
            goToCommentDetailActivity(item.content.commentId)
        }
        mParentComentFileLayout.setOnClickListener {

        }
    }

    /**
     * Fills the row from a Comment. Unlike bind, it does not set the like labels, their listeners
     * or the view-all-replies link.
     */
    fun bindSubjectComment(item: Comment) {
        setUserImage(mCommentUserImage, item.memberImage)
        setCommentDetails(mCommentDetails, item.name, item.cityName, item.date)
        mCommentBody.text = item.comments
        // Only the first child comment is previewed. Its detail line combines the child's name and
        // date with the parent comment's cityName.
        if (item.childComments.isNotEmpty()) {
            makeReplyViewVisible()
            setUserImage(mReplyUserImage, item.childComments[0].memberImage)
            setCommentDetails(mReplyDetails, item.childComments[0].name, item.cityName, item.childComments[0].dateStr)
            mReplyBody.text = item.childComments[0].comments
        } else {
            makeReplyViewGone()
        }
        // The attachment kind comes from commentType here, with the same fallback to hiding all
        // attachment views.
        if (!item.attachment.isNullOrEmpty()) {
            when (item.commentType) {
                AppConstants.IMAGE_SELECT_VALUE -> {
                    showImageFile(item.attachment)
                }
                AppConstants.VIDEO_SELECT_VALUE -> {
                    showVideoFile(item.attachment)
                }
                AppConstants.FILE_SELECT_VALUE -> {
                    showFilePdf(item.attachment)
                }
                else -> {
                    hideAllFileLayouts()
                }
            }
            mParentCommentFileImage.setOnClickListener {
                gotoImageActivity(item.attachment)
            }
        } else {
            hideAllFileLayouts()
            mParentCommentFileImage.setOnClickListener {

            }
        }
        mCommentContainer.setOnClickListener {
            goToCommentDetailActivity(item.id)
        }
        mReply.setOnClickListener {
            goToCommentDetailActivity(item.id)
        }
        mReplyTop.setOnClickListener {
            goToCommentDetailActivity(item.id)
        }
        mParentComentFileLayout.setOnClickListener {

        }
    }

    /**
     * Used when there is no attachment or the type value is unrecognised.
     */
    private fun hideAllFileLayouts(){
        mParentCommentFileImage.visibility = View.GONE
        mParentComentFileLayout.visibility = View.GONE
        mParentCommentVideoLayout.visibility = View.GONE
    }

    /**
     * Each show helper leaves exactly one of the three attachment views visible. This one shows
     * only the video layout and does not read file.
     */
    private fun showVideoFile(file: String) {
        mParentCommentFileImage.visibility = View.GONE
        mParentComentFileLayout.visibility = View.GONE
        mParentCommentVideoLayout.visibility = View.VISIBLE
    }

    private fun showFilePdf(file: String) {
        mParentCommentFileImage.visibility = View.GONE
        mParentComentFileLayout.visibility = View.VISIBLE
        mParentCommentVideoLayout.visibility = View.GONE
        // The listener captures this file URL; binding the holder to another item replaces it.
        mDownload.setOnClickListener {
            val activity = view.context as Activity
            // Runtime permissions exist only from API 23. Below that the manifest grant applies,
            // so the download starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission(activity, file)
                } else {
                    startDownloading(file)
                }
            } else {
                startDownloading(file)
            }
        }
    }

    /**
     * If permission is granted, the download starts. On the rationale callback the request simply
     * continues without showing an explanation. If denied, nothing happens and the button keeps
     * its normal label.
     */
    private fun checkStoragePermission(activity: Activity, file: String) {
        Dexter.withActivity(activity)
            .withPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    startDownloading(file)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                }
            }).check()
    }

    /**
     * Disables the button and shows the downloading label until DownloadHelper reports completion
     * or failure. Both outcomes restore the button the same way. The listener is set on
     * DownloadHelper itself rather than passed with the downloadFile call.
     */
    private fun startDownloading(file: String) {
        mDownload.isEnabled = false
        mDownload.text = itemView.context.getString(R.string.label_downloading)
        val mimeType = Helpers.getMimeType(file)
        DownloadHelper.downloadFile(file, mimeType, itemView.context)
        DownloadHelper.setDownloadTaskListener(object : DownloadHelper.DownloadingTask {
            override fun onDownloadComplete() {
                mDownload.isEnabled = true
                mDownload.text = view.context.getString(R.string.download)
            }

            override fun onDownloadFailed() {
                mDownload.isEnabled = true
                mDownload.text = view.context.getString(R.string.download)
            }
        })
    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched data and the resized result on disk.
     * waitForLayout makes Glide take its target size from the laid-out view.
     */
    private fun showImageFile(file: String) {
        mParentCommentFileImage.visibility = View.VISIBLE
        mParentComentFileLayout.visibility = View.GONE
        mParentCommentVideoLayout.visibility = View.GONE
        Glide.with(view)
            .load(file)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mParentCommentFileImage)
            .waitForLayout()
    }

    /**
     * The detail screen receives the id under the extra key comment_id.
     */
    private fun goToCommentDetailActivity(itemId: Int) {
        val intent = Intent(view.context, CommentDetailActivity::class.java)
        intent.putExtra("comment_id", itemId)
        view.context.startActivity(intent)
    }

    /**
     * The zoom screen receives the attachment URL under the extra key image_resource.
     */
    private fun gotoImageActivity(imageUrl: String) {
        val intent = Intent(view.context, ImageZoomActivity::class.java)
        intent.putExtra("image_resource", imageUrl)
        view.context.startActivity(intent)
    }

    /**
     * Each call subscribes to a fresh LiveData from postLike, observed on the activity's
     * lifecycle. A response with a body shows the server's commentLikesCount. Otherwise the count
     * from bind comes back and the error message is toasted. Example, with the like string reading
     * Like and likeCount 4: a tap shows Like(...), a success returning 5 shows Like (5), and a
     * failure shows Like (4) again.
     */
    private fun observerLikeResponse(item: Feed) {
        mViewModel.postLike(item).observe(lifeCycleOwner, Observer {
            if (it.body != null) {
                setLikeCount(it.body!!.commentLikesCount)
            } else {
                setLikeCount(item.likeCount)
                Toast.makeText(view.context, it.error?.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * A count of zero or less shows the bare label. For example, 3 gives the label followed by "
     * (3)", and 0 gives the label alone.
     */
    private fun setLikeCount(likeCount: Int) {
        if (likeCount > 0) {
            mLike.text = itemView.context.getString(R.string.like) + " (${likeCount})"
            mLikeTop.text = itemView.context.getString(R.string.like) + " (${likeCount})"
        } else {
            mLike.text = itemView.context.getString(R.string.like)
            mLikeTop.text = itemView.context.getString(R.string.like)
        }
    }

    /**
     * The result is the first word of the name, then " - city" only when city is non-empty, then "
     * - " and the formatted date. An empty city therefore yields just name, dash, date.
     */
    private fun setCommentDetails(mTextView: TextView, name: String?, city: String?, date: String?) {
        mTextView.text = "${Helpers.getFirstWordOfString(name)}${if (!city.isNullOrEmpty()) " - $city" else ""} - ${Helpers.getDateString(
            date
        )}"
    }

    /**
     * The member_default drawable shows while the avatar loads.
     */
    private fun setUserImage(imageView: CircleImageView, uri: String?) {
        Glide.with(view)
            .load(uri)
            .placeholder(R.drawable.member_default)
            .into(imageView)
            .waitForLayout()
    }

    /**
     * With a reply preview showing, the like/reply bar moves to the top and the bottom bar is
     * hidden. The view-all link is left for the caller to set.
     */
    private fun makeReplyViewVisible() {
        mBottomCommentLikeContainer.visibility = View.GONE
        mTopCommentLikeContainer.visibility = View.VISIBLE
        mReplyUserImage.visibility = View.VISIBLE
        mReplyDetailContainer.visibility = View.VISIBLE
    }

    /**
     * Also hides the view-all-replies link, so a recycled row with no reply never shows a stale
     * link.
     */
    fun makeReplyViewGone() {
        mBottomCommentLikeContainer.visibility = View.VISIBLE
        mTopCommentLikeContainer.visibility = View.GONE
        mReplyUserImage.visibility = View.GONE
        mReplyDetailContainer.visibility = View.GONE
        mViewAllReplies.visibility = View.GONE
    }
}
