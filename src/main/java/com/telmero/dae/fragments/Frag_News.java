/*
 * Shows a paged news list for a fixed set of keywords, loading 20 items per page. The page index
 * and the loaded items live in StaticData, so a recreated fragment reuses them. An idle scroll at
 * the end of the list asks for the next page. A one-request gate and a page counter are adjusted
 * on each reply, so that pages that fail or come back empty are asked for again. Tapping an item
 * opens NewsDetailPage with its position.
 */
package com.telmero.dae.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telmero.dae.R;
import com.telmero.dae.activities.NewsDetailPage;
import com.telmero.dae.customAdaptor.CustomAdaptorForNews;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebDataNews;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class Frag_News extends Fragment implements AdapterView.OnItemClickListener{
    ListView listView;
    ProgressBar progressBar,footerPb;
    RelativeLayout ProgressBarRl;
    CustomAdaptorForNews customAdaptorForNews;
    /**
     * Starts true for each instance. A scroll sets it false, and a non-empty reply or a failure
     * sets it true again. An empty page after a scroll leaves it false.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;
    View myViewProgress;
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragnews, container, false);


        listView = view.findViewById(R.id.frag_AdmissionLv);
        ProgressBarRl = view.findViewById(R.id.frag_AdmissionProgress);

        progressBar = view.findViewById(R.id.frag_AdmissionProgressBarLv);
        myViewProgress = getActivity().getLayoutInflater().inflate(R.layout.myfooter, null);
        footerPb = myViewProgress.findViewById(R.id.progresBarFooter);

        // Added before any adapter is set, as ListView requires on older platform levels.
        listView.addFooterView(myViewProgress);

        // The first load fetches page newsRow. Later instances show the stored list without any
        // request.
        if (StaticData.firstTimeNewsWebserviceCall) {
            StaticData.newsDataList.clear();
            callWebservice();
        } else {
            progressBar.setVisibility(View.GONE);
            customAdaptorForNews = new CustomAdaptorForNews(StaticData.newsDataList, getActivity());
            listView.setAdapter(customAdaptorForNews);
        }




        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            private void isScrollCompleted() {
               // Loads when the last row, including the footer, is visible and the list is idle.
               // For example, 20 items plus the footer, first=12 and visible=9 gives 21 >= 21, so
               // it loads.
               if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll && currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                    footerPb.setVisibility(View.VISIBLE);
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(listView.getCount());
                        }
                    });
                    // The counter goes up before the request, and the reply handlers undo it when
                    // the page does not arrive.
                    StaticData.newsRow++;
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    callWebservice();


                }
            }
        });




        return view;
    }

    public void callWebservice() {
        // The keywords are joined with '@' and sent as a single parameter.
        String sendKeyword = "DAE@diploma@civil@electrical@internships@punjabgov@Diplomacertificates@iso";
        String url = "http://m.study-portal.example/API/News/News_Service.asmx/GetLatestNews";

        RequestParams params = new RequestParams();
        params.put("Row", StaticData.newsRow);
        // Each page holds at most 20 items.
        params.put("Top", 20);
        params.put("Keyword", sendKeyword);
        new AsyncHttpClient().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);

                StaticData.newsData = new Gson().fromJson(res, WebDataNews.class);
                if (!StaticData.newsData.News.isEmpty()) {
                    StaticData.newsDataList.addAll(StaticData.newsData.News);
                    // The first page creates the adapter. Later pages only notify it, because they
                    // append to the same list.
                    if (StaticData.firstTimeNewsWebserviceCall) {
                        customAdaptorForNews = new CustomAdaptorForNews(StaticData.newsDataList, getActivity());
                        listView.setAdapter(customAdaptorForNews);
                        FlagForStopWebserviceCallTwiceInScroll = true;

                        StaticData.firstTimeNewsWebserviceCall = false;
                    } else {
                        FlagForStopWebserviceCallTwiceInScroll = true;

                        customAdaptorForNews.notifyDataSetChanged();
                    }
                } else {
                    // an empty result means there is no more data left to load
                    if (getActivity() != null) Toast.makeText(getActivity(), "Data Not found", Toast.LENGTH_LONG).show();
                    // Stepping back makes the next scroll ask for the same row again. The guard
                    // keeps the counter from going below 0.
                    if(StaticData.newsRow != 0) {
                        StaticData.newsRow--;
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);
                // Unlike an empty reply, a failure opens the gate again. For example, row 2
                // becomes 3 on the scroll, the failure moves it back to 2, and the next scroll
                // asks for 3 again.
                FlagForStopWebserviceCallTwiceInScroll = true;
                // The failed page is asked for again on the next scroll.
                if(StaticData.newsRow != 0) {
                    StaticData.newsRow--;
                }
                // The toasts are skipped when the fragment is no longer attached to an activity.
                if (getActivity() == null) return;

                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }

        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), NewsDetailPage.class);
        // Only the list position is passed to NewsDetailPage.
        intent.putExtra("position", i);
        startActivity(intent);
    }


}
