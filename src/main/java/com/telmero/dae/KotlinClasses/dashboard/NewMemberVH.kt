/*
 * Row holder for a feed item that announces a new member. It shows the member's picture, name, and
 * a line with the city and the join date. It looks up its views once, when it is built. bind fills
 * them from the item's content, and showPlaceholder swaps them for a placeholder layout.
 */
package com.telmero.dae.KotlinClasses.dashboard

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmero.dae.R
import com.telmero.dae.dataStructures.posting.Feed
import com.telmero.ninthclass.utils.Helpers
import de.hdodenhof.circleimageview.CircleImageView

class NewMemberVH (private val view: View): RecyclerView.ViewHolder(view), ViewBinder<Feed>{

    /**
     * Looked up once per holder and reused each time a recycled row is bound.
     */
    private val mUserImage: CircleImageView = view.findViewById(R.id.new_user_image)
    private val mUserName: TextView = view.findViewById(R.id.new_user_name)
    private val mUserDetails: TextView = view.findViewById(R.id.new_member_details)
    private val mPhUserImage: CircleImageView = view.findViewById(R.id.ph_user_image)
    private val mPhContainer: LinearLayout = view.findViewById(R.id.ph_container)
    private val mNewMemberLabel: TextView = view.findViewById(R.id.label_new_member)

    /**
     * Only fills content; the visibility of each view stays as it was last set, including by
     * showPlaceholder.
     */
    override fun bind(item: Feed) {
        setUserImage(mUserImage, item.content.memberImage)
        setUserDetails(mUserDetails, item.content.memberCity, item.dated)
        mUserName.text = item.content.memberName
    }

    /**
     * A null or empty uri shows the default drawable, so a recycled view never keeps a previous
     * member's picture.
     */
    private fun setUserImage(imageView: CircleImageView, uri: String?) {
        if(!uri.isNullOrEmpty()) {
            Glide.with(view.context)
                .load(uri)
                .placeholder(R.drawable.member_default)
                .into(imageView)
        } else {
            // Clearing cancels any load still pending for this view, so a late image from an
            // earlier bind cannot replace the default drawable.
            Glide.with(view.context).clear(imageView)
            imageView.setImageResource(R.drawable.member_default)
        }
    }

    /**
     * Shows the placeholder image and container and hides the label and all three member views.
     */
    fun showPlaceholder() {
        mPhUserImage.visibility = View.VISIBLE
        mPhContainer.visibility = View.VISIBLE
        mNewMemberLabel.visibility = View.GONE
        mUserImage.visibility = View.GONE
        mUserName.visibility = View.GONE
        mUserDetails.visibility = View.GONE
    }

    /**
     * A null or empty city is left out.
     */
    private fun setUserDetails(mTextView: TextView, city: String?, date: String?) {
        // For a city of Rome, this gives "Rome:  joined " followed by the text from
        // Helpers.getDateString. For an empty city, the text starts with "joined".
        mTextView.text = (if (city.isNullOrEmpty()) "" else city + ":  ") + "joined " + Helpers.getDateString(date)
    }

}
