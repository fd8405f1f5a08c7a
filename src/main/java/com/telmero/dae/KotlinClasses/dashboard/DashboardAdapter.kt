/*
 * Paged RecyclerView adapter for Feed items that picks each row's layout from the item's
 * containerType. It appends one footer row that reflects a RequestState. Feed rows become
 * CommentVH or NewMemberVH, and the footer is a ListFooterViewHolder. The footer exists only while
 * the list is non-empty and the state is LOADING or ERROR. setLikeClickListener must be called
 * before any comment row binds, because onBindViewHolder reads that lateinit field.
 */
package com.telmero.dae.KotlinClasses.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.telmero.dae.KotlinClasses.MySampleData
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.dae.R
import com.telmero.dae.dataStructures.posting.Clas
import com.telmero.dae.dataStructures.posting.Feed
import com.telmero.ninthclass.utils.AppConstants

class DashboardAdapter : PagedListAdapter<Feed, RecyclerView.ViewHolder>(
        diffCallback
) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Feed>() {

            // Items with the same iD count as the same row, so DiffUtil animates a change rather
            // than a remove plus insert.
            override fun areItemsTheSame(oldItem: Feed, newItem: Feed): Boolean
                    = oldItem.iD == newItem.iD

            override fun areContentsTheSame(oldItem: Feed, newItem: Feed): Boolean
                    = oldItem == newItem
        }
    }

    private var itemListener: OnListItemClickListener<Feed>? = null
    private lateinit var likeClickListener: CommentVH.LikeClickListener<Feed>
    private var state: RequestState = RequestState.DONE
    private var mClassesList: List<Clas> = MySampleData.classesList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                AppConstants.ITEM_COMMENT -> {
                    CommentVH(initView(R.layout.item_comment, parent))
                }
                AppConstants.ITEM_NEW_MEMBER -> {
                    NewMemberVH(initView(R.layout.item_new_member, parent))
                }
                AppConstants.FOOTER_VIEW_TYPE -> {
                    ListFooterViewHolder(initView(R.layout.item_list_footer, parent))
                }
                else -> NewMemberVH(initView(R.layout.item_new_member, parent))
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            AppConstants.ITEM_COMMENT -> {
                // getItem returns null for items the paged list has not loaded yet, and such a row
                // is left unbound.
                getItem(position)?.let {
                    with(holder as CommentVH) {
                        bind(it)
                        likeClickListener = this@DashboardAdapter.likeClickListener
                    }
                    // adapterPosition is read at click time, so it reflects any moves since
                    // binding.
                    itemListener?.let { l -> holder.itemView.setOnClickListener { _ -> l.onItemClick(it, holder.adapterPosition) } }
                }
            }
            AppConstants.ITEM_NEW_MEMBER -> {
                val member = getItem(position) ?: return
                (holder as NewMemberVH).bind(member)
                itemListener?.let { l -> holder.itemView.setOnClickListener { l.onItemClick(member, holder.adapterPosition) } }
            }
            AppConstants.FOOTER_VIEW_TYPE -> {
                (holder as ListFooterViewHolder).bind(state)
            }
            else -> (holder as NewMemberVH).showPlaceholder()
        }
    }

    fun setOnListItemClickListener(itemListener: OnListItemClickListener<Feed>) {
        this.itemListener = itemListener
    }

    fun setLikeClickListener(likeClickListener: CommentVH.LikeClickListener<Feed>) {
        this.likeClickListener = likeClickListener
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the paged items belong to the footer; with 20 items, position 20 is the
        // footer.
        if (position >= super.getItemCount()) return AppConstants.FOOTER_VIEW_TYPE
        val containerType = getItem(position)?.containerType
        return when {
                containerType == AppConstants.ITEM_NEW_MEMBER -> AppConstants.ITEM_NEW_MEMBER
                containerType == AppConstants.ITEM_COMMENT -> AppConstants.ITEM_COMMENT
                else -> {
                    0
                }
            }
    }


    override fun getItemCount(): Int {
        // For example, 20 items while LOADING gives 21, and 0 items gives 0 in any state.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    private fun hasFooter(): Boolean {
        return super.getItemCount() != 0 && (state == RequestState.LOADING || state == RequestState.ERROR)
    }

    /**
     * Changes the footer row at index super.getItemCount(); it is notified as inserted or removed
     * when the footer appears or goes, else as changed.
     */
    fun setState(state: RequestState) {
        // Comparing footer presence before and after the change decides the notification; for
        // example, with 20 items, going from DONE to LOADING inserts at 20, and from LOADING to
        // ERROR changes 20.
        val hadFooter = hasFooter()
        this.state = state
        if (hadFooter && !hasFooter()) notifyItemRemoved(super.getItemCount())
        else if (!hadFooter && hasFooter()) notifyItemInserted(super.getItemCount())
        else notifyItemChanged(super.getItemCount())
    }

    private fun initView(resId: Int, parent: ViewGroup): View =
            LayoutInflater
                    .from(parent.context).inflate(resId, parent, false)
}
