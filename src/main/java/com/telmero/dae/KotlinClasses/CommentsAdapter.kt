/*
 * Shows one comment thread in a RecyclerView: the parent comment as a header at position 0, then
 * its replies. Both row types inflate item_comment. getItemViewType chooses the holder in
 * onCreateViewHolder and the branch in onBindViewHolder, so those two places must agree. The
 * header reuses CommentVH with its reply and like controls hidden, while ChildCommentVH shows each
 * reply read-only.
 */
package com.telmero.dae.KotlinClasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telmero.dae.KotlinClasses.dashboard.CommentVH
import com.telmero.dae.KotlinClasses.dashboard.ViewBinder
import com.telmero.dae.R
import com.telmero.dae.dataStructures.posting.ChildComment
import com.telmero.dae.dataStructures.posting.Comment
import com.telmero.ninthclass.utils.AppConstants
import com.telmero.ninthclass.utils.Helpers

import de.hdodenhof.circleimageview.CircleImageView

class CommentsAdapter (
    private val commentsList: List<ChildComment>,
    private val parentComment: Comment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comment, parent, false)


        return if (viewType == AppConstants.HEADER_VIEW_TYPE) {
            CommentVH(v)
        } else {
            ChildCommentVH(v)
        }
    }

    /**
     * The count is the size of commentsList alone, and position 0 goes to the header. The rows
     * bound from the list therefore start at commentsList[1]: for a list of three, the header and
     * entries 1 and 2 are shown.
     */
    override fun getItemCount(): Int {
        return commentsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == AppConstants.HEADER_VIEW_TYPE) {
            with (holder as CommentVH) {
                bindSubjectComment(parentComment)
                mReply.visibility = View.GONE
                mLike.visibility = View.GONE
                mReplyTop.visibility = View.GONE
                mLikeTop.visibility = View.GONE
                makeReplyViewGone()
                // An empty listener replaces any click behaviour the container had, so tapping the
                // header does nothing.
                mCommentContainer.setOnClickListener { }
            }
        } else {
            (holder as ChildCommentVH).bind(commentsList[position])
        }
    }

    // 2035 marks the parent comment shown at the top, 1 the replies
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)  AppConstants.HEADER_VIEW_TYPE else {
            1
        }
    }
    /**
     * Binds one reply with its like container hidden, so a reply shows only the avatar, the detail
     * line and the body.
     */
    class ChildCommentVH(private val view: View) :
        RecyclerView.ViewHolder(view),
        ViewBinder<ChildComment> {

        private val mCommentUserImage: CircleImageView = view.findViewById(R.id.comment_user_image)
        private val mCommentDetails: TextView = view.findViewById(R.id.comment_detail)
        private val mCommentBody: TextView = view.findViewById(R.id.comment_body)
        private val mBottomCommentLikeContainer: LinearLayout = view.findViewById(R.id.comment_like_container)

        override fun bind(item: ChildComment) {
            mBottomCommentLikeContainer.visibility = View.GONE
            // A null or empty image falls back to the bundled default avatar without starting a
            // Glide load.
            if (item.memberImage.isNullOrEmpty()) {
                mCommentUserImage.setImageResource(R.drawable.member_default)
            } else
                setUserImage(mCommentUserImage, item.memberImage)

            setCommentDetails(mCommentDetails, item.name, item.memberDetails, item.dateStr)
            mCommentBody.text = item.comments

        }

        private fun setCommentDetails(
            mTextView: TextView,
            name: String?,
            city: String?,
            date: String?
        ) {

            // The city part, which bind fills from memberDetails, is added only when non-empty.
            // City "Lahore" gives "<first word> - Lahore - <date>", and an empty city gives
            // "<first word> - <date>".
            mTextView.text = "${Helpers.getFirstWordOfString(name)}${if (!city.isNullOrEmpty()) " - $city" else ""} - $date"
        }

        private fun setUserImage(imageView: CircleImageView, uri: String?) {
            // Glide shows member_default while the image loads; empty input leaves the view
            // unchanged.
            if(!uri.isNullOrEmpty())
                Glide.with(view.context)
                    .load(uri)
                    .placeholder(R.drawable.member_default)
                    .into(imageView)
        }
    }
}
