/*
 * Shows a paged feed in a RecyclerView and lets the user post a comment through a dialog. Feed
 * data reaches the adapter as whole PagedList snapshots pushed by the view model's feedLiveData.
 * Separately, Paginate calls onLoadMore as the list nears its end, which requests the next page
 * number and updates isLoading and hasLoadedAllItems, the two flags Paginate polls. A posted
 * comment's reply arrives on mCommentResponse, where success refreshes the feed and scrolls to the
 * top. onCreateView must run before onActivityCreated, because the latter uses the recycler view
 * and error text bound there.
 */
package com.telmero.dae.fragments

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.telmero.dae.KotlinClasses.PostDialogFragment
import com.telmero.dae.KotlinClasses.dashboard.CommentVH
import com.telmero.dae.KotlinClasses.dashboard.DashboardAdapter
import com.telmero.dae.KotlinClasses.dashboard.DashboardViewModel
import com.telmero.dae.R
import com.telmero.dae.api.ResponseBody
import com.telmero.dae.dataStructures.posting.CommentPostResponse
import com.telmero.dae.dataStructures.posting.DashboardItemsResponse
import com.telmero.dae.dataStructures.posting.Feed
import com.telmero.ninthclass.utils.Helpers
import com.paginate.Paginate

import java.io.File

import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : Fragment(), Paginate.Callbacks {

    /**
     * Running total shared with countDigits, which only adds to it, so callers reset it to zero
     * before each count.
     */
    var digitCount: Int = 0
    private lateinit var mError: TextView
    /**
     * True while a loadFeed request is outstanding; Paginate reads it through isLoading() so it
     * does not ask twice.
     */
    private var isLoading = false
    private lateinit var mProgressBar: ProgressBar

    internal val mAdapter = DashboardAdapter()
    internal val mViewModel: DashboardViewModel by viewModel()
    /**
     * Next page number to request: it starts at 1, moves forward after each request and moves back
     * when a result is null.
     */
    private var page = 1
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mCommentFab: FloatingActionButton

    private lateinit var mRefresh: SwipeRefreshLayout
    /**
     * Reported to Paginate, which stops calling onLoadMore once this is true.
     */
    private var hasLoadedAllItems = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)

        // Init Recycler View
        initRecyclerView(view)

        mError = view.findViewById(R.id.txt_error)
        mProgressBar = view.findViewById(R.id.progress_bar)
        mRefresh = view.findViewById(R.id.swipe_container)
        mCommentFab = view.findViewById(R.id.fab_comment)

        // Pulling down fetches again through the view model, and the spinner stops when
        // feedLiveData next delivers a list.
        mRefresh.setOnRefreshListener { mViewModel.refresh() }

        // Each tap builds a new dialog, shows it on the activity's fragment manager when one is
        // attached, then registers the listener for its post action.
        mCommentFab.setOnClickListener {
            PostDialogFragment().apply {

                this@DashboardFragment.activity?.supportFragmentManager?.let { show(it, "") }

                setPostDialogListener(object : PostDialogFragment.PostDialogListener {
                    override fun onClickPost(file: File?, youTubeLink: String, comment: String,
                                             fileType: Int) {

                        // Resetting here keeps digits from an earlier attempt out of this count.
                        digitCount=0
                        // Every character becomes a one-character string so countDigits can count
                        // digits one at a time; for example "call 0300 1234567" gives 11.
                        countDigits(comment.toCharArray().map { it.toString() }.toTypedArray())

                        // Exactly 11 digits is treated as a phone number and rejected
                        if (digitCount!=11){

                            // The server's reply comes back later through mCommentResponse, which
                            // initViewModel handles.
                            mViewModel.postComment(
                                    file,
                                    youTubeLink, comment, fileType, "https://www.edu-portal.example/online-test/")

                            // Here it is the tapped button, which Snackbar uses to find a parent
                            // to show in.
                            Snackbar.make(it, "Your Post will be Live Soon", Snackbar.LENGTH_LONG).show()

                            dismiss()

                        }else{

                            Toast.makeText(this@DashboardFragment.activity,"You Cant't Enter Phone Number in Comments",
                                Toast.LENGTH_LONG).show()
                        }

                    }

                })
            }
        }

        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Stored in the companion object, so it is shared by every instance of this fragment.
        fm = activity?.supportFragmentManager
        initViewModel()
        // Paginate watches the scroll position and calls onLoadMore, isLoading and
        // hasLoadedAllItems on this fragment, with no extra loading row added to the list.
        Paginate.with(mRecyclerView, this)
                .addLoadingListItem(false)
                .build()
        initState()

    }


    private fun initViewModel() {
        // Each new PagedList stops the refresh spinner and hides the first-load progress bar, then
        // the adapter diffs it against the current list.
        mViewModel.feedLiveData.observe(viewLifecycleOwner, object : Observer<PagedList<Feed>> {
            override fun onChanged(it: PagedList<Feed>) {
                mRefresh.isRefreshing = false
                mProgressBar.visibility = View.GONE
                mAdapter.submitList(it)
                Log.i("FeedItems", " Adapter" + mAdapter.itemCount)
                Log.i("FeedItems", " paged List" + it.size)
            }
        })

        // A body whose note is "Comment Successfull" counts as success, and any other note shows
        // an error dialog. A response with no body shows the error's message as a toast.
        val commentObserver = Observer<ResponseBody<CommentPostResponse>> { t ->
            t.body?.let {

                when (it.note) {
                    "Comment Successfull" -> {
                        Snackbar.make(view!!, "Your Post is Live Now", Snackbar.LENGTH_LONG).show()
                        mViewModel.refresh()
                        // Runs two seconds later on the thread that created the Handler, here the
                        // main thread. notifyDataSetChanged rebinds every row, and the posted
                        // scrollToPosition jumps to position 0 after that layout pass.
                        Handler().postDelayed({

                            mRecyclerView.smoothScrollToPosition(0)

                            mRecyclerView.adapter?.itemCount?.let {
                                mRecyclerView.smoothScrollToPosition(0)
                            }


                            mAdapter.apply {
                                notifyDataSetChanged()
                                mRecyclerView.post { mRecyclerView.scrollToPosition(0) }
                            }

                        }, 2000)

                    }
                    else -> {

                        Helpers.showInfoDialog("Error",
                                "Couldn't post Comment! please try again", activity!!)

                    }


                }
            } ?: Toast.makeText(activity, t.error?.message, Toast.LENGTH_SHORT).show()

        }
        // Observed once for the fragment: a view made again neither adds an observer nor replays
        // the last response.
        if (!mViewModel.mCommentResponse.hasObservers()) mViewModel.mCommentResponse.observe(this, commentObserver)
    }


    // Adds the number of single-digit entries in the array to digitCount
    fun countDigits(array: Array<String>) {
        // Each entry equal to one of the ten strings "0" to "9" adds one, and anything else adds
        // nothing. For example, ["1","a","12"] adds 1, because "12" is not a single digit.
        for (str in array) {
            when (str){
                "0"->digitCount++
                "1"->digitCount++
                "2"->digitCount++
                "3"->digitCount++
                "4"->digitCount++
                "5"->digitCount++
                "6"->digitCount++
                "7"->digitCount++
                "8"->digitCount++
                "9"->digitCount++
            }
        }

    }

    private fun initRecyclerView(root: View) {
        mRecyclerView = root.findViewById(R.id.dashboard_rv)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        // Tapping like only shows the item's like count in a toast.
        mAdapter.setLikeClickListener(object : CommentVH.LikeClickListener<Feed> {
            override fun onLikeClick(item: Feed) {
                Toast.makeText(context, "" + item.likeCount, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun initState() {
        // Tapping the error text asks the view model to retry.
        mError.setOnClickListener { mViewModel.retry() }
    }

    /**
     * The isLoading guard keeps one request in flight at a time. page++ passes the current number
     * and then advances it, so the first call asks for page 1 and the next for page 2. Each call
     * adds a new observer tied to the fragment's lifecycle on the returned LiveData.
     */
    override fun onLoadMore() {
        if (!isLoading) {
            isLoading = true
            mViewModel.loadFeed(page++).observe(this,
                    object : Observer<DashboardItemsResponse> {
                        override fun onChanged(it: DashboardItemsResponse?) {
                            isLoading = false
                            if (it != null)
                                // The feed counts as complete only when a page comes back empty. A
                                // null result clears the loading flag but leaves this flag alone,
                                // so Paginate can ask for the same page again.
                                hasLoadedAllItems = it.feed.isEmpty()
                            else page--
                        }
                    })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference only while it still belongs to this fragment's activity.
        if (fm == activity?.supportFragmentManager) fm = null
    }

    /**
     * Polled by Paginate before it calls onLoadMore.
     */
    override fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Polled by Paginate, and true only after a page came back empty.
     */
    override fun hasLoadedAllItems(): Boolean {
        return hasLoadedAllItems
    }


    companion object {

        /**
         * Set in onActivityCreated and cleared in onDestroy. It is null before the first fragment
         * attaches or after its activity is gone.
         */
        var fm: FragmentManager? = null
        fun newInstance() = DashboardFragment()
    }


}
