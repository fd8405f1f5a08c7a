/*
 * Shows a paged list of colleges from a web search, with a spinner that filters by city. The
 * loaded rows, the page counter, the chosen city id and the first-load flag all live in
 * StaticData, so a recreated fragment can reuse them instead of fetching again. Three things start
 * callWebservice: the first creation, a new spinner choice, and a scroll that stops at the end of
 * the list. Each reply is appended to the shared list. FlagForStopWebserviceCallTwiceInScroll lets
 * only one scroll-triggered request run at a time.
 */
package com.telmero.dae.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telmero.dae.R;
import com.telmero.dae.activities.ActivityDetailsPage;
import com.telmero.dae.customAdaptor.CustomAdaptor;
import com.telmero.dae.dataStructures.City;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebData;
import com.telmero.ninthclass.data.Repository;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Frag_Colleges extends Fragment implements AdapterView.OnItemClickListener {
    ListView listView;
   RelativeLayout progressBar;

    CustomAdaptor customAdaptor;

     Context myContext;
    /**
     * Scroll gate: set false when a scroll asks for a page, and set true again only after a
     * non-empty successful reply. An empty page leaves it false, so no further page is asked for.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;
    /**
     * Written by onScroll and onScrollStateChanged, then read together by isScrollCompleted,
     * because the end-of-list test needs both the position and the idle state.
     */
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;


    /**
     * Footer row holding footerPb, which spins while a further page loads.
     */
    View myViewProgress;
    ProgressBar footerPb;
    Spinner spinner;
    Repository repository;
    SharedPreferences preferences;
Button retryButton;
RelativeLayout retryButtonRL;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_colleges, container, false);
        repository = new Repository(getActivity().getApplication());

        listView = view.findViewById(R.id.frag_AllInfoLv);
        progressBar = view.findViewById(R.id.frag_AllInfoRelativeProgress);

        retryButtonRL = view.findViewById(R.id.frag_AllInfoRelativeRetryButton);

        // Both start true. Setting the spinner's adapter fires one selection callback, and
        // checkSpinner lets the listener ignore that first one so it does not reload.
        StaticData.checkSpinner = FlagForStopWebserviceCallTwiceInScroll = true;

        myContext = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        retryButton = view.findViewById(R.id.frag_AllInfoRetryButton);

        // The footer is added before any adapter is set on the list, as ListView requires on older
        // platform levels.
        myViewProgress = getActivity().getLayoutInflater().inflate(R.layout.myfooter, null);
        footerPb = myViewProgress.findViewById(R.id.progresBarFooter);
        listView.addFooterView(myViewProgress);


        spinner = view.findViewById(R.id.citySp);

        final ArrayList tempCityList = new ArrayList();
        // A placeholder is put at index 0, so spinner position n matches repository city n-1. Only
        // its title is kept, and the -1 id is not used later.
        tempCityList.add(new City(-1,"","Select City to Filter").getTitle());
        for(City city:repository.getCities()){
            tempCityList.add(city.getTitle());
        }

        // Creating adapter for spinner
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, tempCityList);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores the one selection fired while setting up. Every later selection restarts
                // the list from page 0 for the new city.
                if(StaticData.checkSpinner){
                    StaticData.checkSpinner = false;
                }else{
                    StaticData.myMainDataList.clear();
                    // Tells the adapter straight away, so the list view never draws rows from the
                    // cleared list.
                    if (customAdaptor != null) customAdaptor.notifyDataSetChanged();
                    StaticData.myMainDataListCopy.clear();
                    StaticData.myMainDataListCopyForOnResume.clear();
                    StaticData.rowCounchingCenter = 0;
                    listView.setVisibility(View.GONE);

                    progressBar.setVisibility(View.VISIBLE);
                    // A true value makes the next successful reply build a fresh adapter instead
                    // of only notifying the old one.
                    StaticData.firstTimeCallCouchingCenter = true;

                    if(tempCityList.get(position).equals("Select City to Filter")){
                        // Sent to the server as CityID -1.
                        StaticData.collegesCityId = -1;
                    }else {
                        // Cities are matched by title. If two cities share a title, the last one
                        // wins. If none match, collegesCityId keeps its previous value.
                        for (City city : repository.getCities()) {
                            if (city.getTitle().equals(tempCityList.get(position))) {
                                StaticData.collegesCityId = city.getId();
                            }
                        }
                    }
                    callWebservice();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // The fetch runs only the first time. Otherwise rows kept in StaticData from an earlier
        // instance are shown again without any request.
        if (StaticData.firstTimeCallCouchingCenter ) {
            StaticData.myMainDataList.clear();
            StaticData.myMainDataListCopyForOnResume.clear();
            StaticData.myMainDataListCopy.clear();

            callWebservice();
        } else {
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customAdaptor = new CustomAdaptor(StaticData.myMainDataList, getActivity());
            listView.setAdapter(customAdaptor);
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
                // Only records the numbers. The load decision waits until the scroll state
                // changes.
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            private void isScrollCompleted() {
                // The last row, including the footer, must be visible, the list must be idle, and
                // no page may be loading. For example, with 100 rows plus the footer, first=90 and
                // visible=11 gives 101 >= 101, so the next page loads.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll && currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                    /*** Scrolling has stopped at the end of the list: load more data ***/

                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so that it runs after this scroll callback. It scrolls to the
                            // end so the footer spinner can be seen.
                            listView.setSelection(listView.getCount());
                        }
                    });

                    // The page index goes up by one for each page, while Top stays fixed at 100.
                    StaticData.rowCounchingCenter++;
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    footerPb.setVisibility(View.VISIBLE);
                    callWebservice();



                }
            }
        });


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryButtonRL.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // rowCounchingCenter is left unchanged, so the page that failed is asked for
                // again.
                callWebservice();
            }
        });


        return view;
    }

    /**
     * Sends one search page, using the city and row that are current in StaticData. Callbacks run
     * on the UI thread that started the request, so they change views directly.
     */
    public void callWebservice() {
        StaticData.myMainDataListCopy.clear();
        // A reply for a city that is no longer chosen is dropped.
        final int cityId = StaticData.collegesCityId;
        String url = "http://m.study-portal.example/API/Colleges_Courses/CollegesAndServices.asmx/CollegesAdvancedSearch";
        RequestParams params = new RequestParams();
        params.put("LevelID", "5");
        params.put("CategoryID", "2");
        // CityID and Row are read when the request is sent. Later changes affect only later calls.
        params.put("CityID", StaticData.collegesCityId + "");
        params.put("Row", StaticData.rowCounchingCenter);
        params.put("Top", 100);
        params.put("UserID", "-1");
        params.put("Title", "DAE");
        params.put("Rating", -1);
        params.put("Latitude", -1);
        params.put("Longitude", -1);


        new AsyncHttpClient().get(url, params, new TextHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                if (cityId != StaticData.collegesCityId) return;

                // called when response HTTP status is "200 OK"
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                footerPb.setVisibility(View.GONE);
                // The whole body is parsed at once. The handler expects Colleges to be present in
                // the reply.
                StaticData.collegesData = new Gson().fromJson(res, WebData.class);

                StaticData.myMainDataList.addAll(StaticData.collegesData.Colleges);
                // The resume copy receives every row of the page, including the ones the loop
                // below removes from the main list.
                StaticData.myMainDataListCopyForOnResume.addAll(StaticData.collegesData.Colleges);

                 if (StaticData.collegesData.Colleges.isEmpty()) {
                    Toast.makeText(myContext, "No Colleges Found", Toast.LENGTH_SHORT).show();

                } else {

                     if(!StaticData.myMainDataList.isEmpty()) {
                         // Removes colleges that have no courses. After a removal, i-- runs before
                         // i++, so the row that moved into slot i is checked too. For example,
                         // [A(empty), B(empty), C] becomes [C].
                         for (int i = 0; i < StaticData.myMainDataList.size(); i++) {
                             if (StaticData.myMainDataList.get(i).getCourseList().isEmpty()) {
                                 StaticData.myMainDataList.remove(i);
                                 i--;
                             }
                         }
                     }

                    if (StaticData.firstTimeCallCouchingCenter) {
                        customAdaptor = new CustomAdaptor(StaticData.myMainDataList, myContext);
                        listView.setAdapter(customAdaptor);
                        StaticData.firstTimeCallCouchingCenter = false;
                    } else {
                        customAdaptor.notifyDataSetChanged();
                    }
                    // Opens the scroll gate only after rows are shown, so each idle stop at the
                    // end asks for one page.
                    FlagForStopWebserviceCallTwiceInScroll = true;


                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // Scrolling asks for no further page until the retry button has loaded this one.
                FlagForStopWebserviceCallTwiceInScroll = false;

                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);
                retryButtonRL.setVisibility(View.VISIBLE);


                // Any code other than 404 and 500, including a lost connection, gets the generic
                // message.
                if (statusCode == 404) {
                    Toast.makeText(myContext, "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(myContext, "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(myContext, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), ActivityDetailsPage.class);
        // The clicked position is handed over through StaticData rather than as an intent extra.
        StaticData.counchingCenterPosition = i;
        startActivity(intent);
    }

    @Override
    public void onResume() {

        super.onResume();
        // When isFavCall is set, the main list is rebuilt from the resume copy. This needs
        // customAdaptor to already exist.
        if(StaticData.isFavCall){
            StaticData.myMainDataList.clear();
            StaticData.myMainDataList.addAll(StaticData.myMainDataListCopyForOnResume);
            customAdaptor.notifyDataSetChanged();
            StaticData.isFavCall = false;
        }
    }
}
