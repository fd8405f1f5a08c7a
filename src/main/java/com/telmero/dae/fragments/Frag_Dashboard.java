/*
 * Loads the activity stream in pages of 20 from the web service into the shared
 * StaticData.dashboardList and shows it in a ListView with a footer spinner. The first successful
 * call replaces the list and creates the adapter. Each later call appends a page and is fired when
 * scrolling stops at the bottom after doshboardRow has been raised. Because the list and page
 * counter live in StaticData, a recreated fragment shows what was already loaded without fetching
 * again. The static frag field lets reloadStream reach the live instance, and a flag holds back a
 * second page request until the current one answers.
 */
package com.telmero.dae.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telmero.dae.R;
import com.telmero.dae.customAdaptor.CustomAdaptor_dashboard;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebDataDashboard;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Activity stream: questions, college reviews, news, notifications, replies, videos, articles, quizzes and
 * surveys and new members, paged 20 rows at a time (StaticData.doshboardRow, StaticData.dashboardList), with
 * the way to ask an MCQ or survey question (frag_ask_que2).
 */
public class Frag_Dashboard extends Fragment {
    /**
     * The last instance created, set in onCreateView, so the static reloadStream can call
     * callWebservice on it.
     */
    static Frag_Dashboard frag;
    ListView listView;
    ProgressBar progressBar, footerPb;
    CustomAdaptor_dashboard customAdaptor;
    /**
     * True while a new page may be requested. It is cleared before each scroll-triggered request
     * and set again on failure or when a page brings rows.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;
    /**
     * Last values from onScroll, kept because onScrollStateChanged does not receive them.
     */
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard, container, false);
        frag = this;
        listView = view.findViewById(R.id.dashboardLv);
        progressBar = view.findViewById(R.id.dashboardProgressBar);
        // The footer is added before any adapter is set, which older ListView versions require for
        // footers.
        View footer = inflater.inflate(R.layout.myfooter, null);
        footerPb = footer.findViewById(R.id.progresBarFooter);
        listView.addFooterView(footer);

        view.findViewById(R.id.askQuestionBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new frag_ask_que2().show(getFragmentManager(), "");
            }
        });

        // On the first visit, or after reloadStream, the page is fetched. Otherwise the list
        // already in StaticData is shown at once and the spinner is hidden.
        if (StaticData.firstTimeDashboardWebserviceCall) {
            callWebservice();
        } else {
            progressBar.setVisibility(View.GONE);
            customAdaptor = new CustomAdaptor_dashboard(StaticData.dashboardList, getActivity(), getFragmentManager());
            listView.setAdapter(customAdaptor);
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                // The footer counts in the total. For example, 20 rows plus the footer make 21
                // items, and with the first visible item at 14 and 7 visible, 14+7=21 reaches the
                // bottom. A zero visible count rules out the empty first layout, and the idle
                // check fires only once the scroll comes to rest.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll
                        && currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                    footerPb.setVisibility(View.VISIBLE);
                    // Raised before the request so that the request sends the next value as Row.
                    StaticData.doshboardRow++;
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    callWebservice();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }
        });
        return view;
    }

    /** Called once a question is posted: the stream is loaded again from its first page, where it shows. */
    public static void reloadStream() {
        // Setting the flag makes the next success clear the list and build a new adapter instead
        // of appending. With no live fragment attached, only this state is reset, and the next
        // onCreateView fetches from row 0.
        StaticData.firstTimeDashboardWebserviceCall = true;
        StaticData.doshboardRow = 0;
        if (frag != null && frag.getActivity() != null) frag.callWebservice();
    }

    public void callWebservice() {
        RequestParams params = new RequestParams();
        params.put("Row", StaticData.doshboardRow);
        params.put("Top", 20);
        params.put("AppID", 74);
        new AsyncHttpClient().get("https://m.studyhub.example/API/sectionactivity/sectionactivity.asmx/DashboardForOTSNew", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);
                StaticData.webDataDashboard = new Gson().fromJson(res, WebDataDashboard.class);
                if (!StaticData.webDataDashboard.stream.isEmpty()) {
                    // Cleared only on the first load, so a reload replaces the old rows while
                    // later pages append.
                    if (StaticData.firstTimeDashboardWebserviceCall) StaticData.dashboardList.clear();
                    StaticData.dashboardList.addAll(StaticData.webDataDashboard.stream);
                    FlagForStopWebserviceCallTwiceInScroll = true;
                    if (StaticData.firstTimeDashboardWebserviceCall) {
                        customAdaptor = new CustomAdaptor_dashboard(StaticData.dashboardList, getActivity(), getFragmentManager());
                        listView.setAdapter(customAdaptor);
                        StaticData.firstTimeDashboardWebserviceCall = false;
                    } else {
                        // Later pages add to the same list the adapter already holds, so notifying
                        // it is enough to show them.
                        customAdaptor.notifyDataSetChanged();
                    }
                } else if (StaticData.doshboardRow != 0) {
                    // no more rows: the next scroll asks for the same page again
                    StaticData.doshboardRow--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);
                // Reopened so that a later scroll at the bottom can try again.
                FlagForStopWebserviceCallTwiceInScroll = true;
                Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }
}
