/*
 * Row holder for a question feed item; bind reads nothing from the item and leaves the view as
 * inflated.
 */
package com.telmero.dae.KotlinClasses.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmero.dae.dataStructures.posting.Feed

class QuestionVH (view: View): RecyclerView.ViewHolder(view), ViewBinder<Feed> {

    override fun bind(item: Feed) {

    }

}
