/*
 * Footer row of the paged list that shows the state of the current request: a progress bar while
 * it is LOADING, and an error text while it is ERROR. Tapping the error text calls the retry
 * function given at creation.
 */
package com.telmero.dae.KotlinClasses.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.R

class ListFooterViewHolder(view: View): RecyclerView.ViewHolder(view), ViewBinder<RequestState>{

    companion object {
        fun create(retry: () -> Unit, parent: ViewGroup): ListFooterViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_footer, parent, false)
            // The listener is attached once, when the view is inflated, so bind only has to switch
            // visibility.
            view.findViewById<View>(R.id.txt_error).setOnClickListener { retry() }
            return ListFooterViewHolder(view)
        }
    }

    override fun bind(item: RequestState) {
        // INVISIBLE rather than GONE keeps the footer height fixed when the state changes.
        itemView.findViewById<View>(R.id.progress_bar).visibility = if (item == RequestState.LOADING) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<View>(R.id.txt_error).visibility = if (item == RequestState.ERROR) View.VISIBLE else View.INVISIBLE
    }

}
