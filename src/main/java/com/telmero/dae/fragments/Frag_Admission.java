/*
 * Lists admissions from a web service in pages of 15, with endless scrolling and a city filter.
 * The rows, the paging counter AdmissionRow, the city filter and the first-call flag all live in
 * StaticData, so the list survives the fragment being recreated. On first creation the fragment
 * fetches; when recreated after a successful first load, it rebinds the cached list without a
 * request. Reaching the bottom of the list while idle requests the next page, and choosing a city
 * clears everything and starts again from row 0. Tapping a row opens ActivityAdmissionDetails with
 * that row's fields.
 */
package com.telmero.dae.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.telmero.dae.activities.ActivityAdmissionDetails;
import com.telmero.dae.activities.Activity_InquireForm;
import com.telmero.dae.customAdaptor.CustomAdaptorforAdmissions;
import com.telmero.dae.dataStructures.City;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebDataAdmission;
import com.telmero.ninthclass.data.Repository;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Frag_Admission extends Fragment implements AdapterView.OnItemClickListener {

    Button Requestguidance;
    ListView listView;
    Spinner spinner;
    RelativeLayout ProgressBarRl;
    ProgressBar progressBar;
    CustomAdaptorforAdmissions customAdaptorforAdmissions;
    /**
     * True when a scroll may start a page request. It is set false just before a scroll-triggered
     * call and set back to true on failure or when a page brings data. An empty page leaves it
     * false, so scrolling requests nothing more after the data runs out.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;
    /**
     * Latest values from onScroll, read by isScrollCompleted each time the scroll state changes.
     */
    int currentFirstVisibleItem,currentVisibleItemCount,currentScrollState,currentTotalItemCount;
    Repository repository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_admission, container, false);
        repository=new Repository(getActivity().getApplication());

        Requestguidance=rootView.findViewById(R.id.Requestguidance);
        listView=rootView.findViewById(R.id.frag_AdmissionLv);
        ProgressBarRl=rootView.findViewById(R.id.frag_AdmissionProgress);
        progressBar=rootView.findViewById(R.id.frag_AdmissionProgressBarLv);

        // Spinner fires onItemSelected once when its adapter is first laid out; this flag makes
        // that first event be swallowed instead of clearing the list and refetching.
        StaticData.admissionCheckSpinner=true;
        FlagForStopWebserviceCallTwiceInScroll=true;
        // The flag stays true until a page with data has arrived, so a fragment recreated before
        // that point clears the list and fetches again.
        if(StaticData.firstTimeAdmmisonWebserviceCall){
            StaticData.admissionDataList.clear();
            callWebservice();
            Log.e("FirstTime",""+StaticData.firstTimeAdmmisonWebserviceCall);
        }
        else {
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Rebinds the rows already held in StaticData without a new request.
            customAdaptorforAdmissions = new CustomAdaptorforAdmissions(StaticData.admissionDataList,getActivity());
            listView.setAdapter(customAdaptorforAdmissions);
            Log.e("SecondTime",""+StaticData.firstTimeAdmmisonWebserviceCall);
        }
        listView.setOnItemClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState=scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem=firstVisibleItem;
                currentVisibleItemCount=visibleItemCount;
                currentTotalItemCount=totalItemCount;
            }
            private void isScrollCompleted() {
                // Example: first visible 10, visible count 6, total 16 gives 16 >= 16, so the last
                // row is on screen.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount) {
                    if(FlagForStopWebserviceCallTwiceInScroll){
                        // A visible count above 0 rules out an empty or unlaid list. Requiring the
                        // idle state means the request starts once, when the fling ends, not on
                        // every scroll frame.
                        if(currentVisibleItemCount>0 && currentScrollState == SCROLL_STATE_IDLE){
                            progressBar.setVisibility(View.VISIBLE);
                            // The row counter goes up by one before the call, so callWebservice
                            // sends the next value.
                            StaticData.AdmissionRow=StaticData.AdmissionRow+1;
                            FlagForStopWebserviceCallTwiceInScroll=false;
                            callWebservice();
                        }

                    }

                }
            }


        });
        spinner = rootView.findViewById(R.id.citySp);
        final ArrayList<String> tempCityList= new ArrayList<>();
        // Index 0 is a placeholder item whose title is matched later to mean no city filter; the
        // City object is built only for its title.
        tempCityList.add(new City(-1,"", "Select City to Filter").getTitle());
        for (City city: repository.getCities()) {
            tempCityList.add(city.getTitle());
        }
        ArrayAdapter<String> cityDataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, tempCityList);
        cityDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(cityDataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Log.e("yes",""+StaticData.admissionCheckSpinner);
                if (!StaticData.admissionCheckSpinner) {
                    // Resets paging for the new filter: empties the shared list, goes back to row
                    // 0, hides the list behind the progress overlay, and sets the first-call flag
                    // so the success handler builds a fresh adapter.
                    StaticData.admissionDataList.clear();
                    if(customAdaptorforAdmissions!=null){customAdaptorforAdmissions.notifyDataSetChanged();}
                    StaticData.AdmissionRow=0;
                    listView.setVisibility(View.GONE);
                    ProgressBarRl.setVisibility(View.VISIBLE);
                    StaticData.firstTimeAdmmisonWebserviceCall=true;
                    // The selection is matched back to a city by its title text. The placeholder
                    // maps to -1, and if two cities share a title, the last match in the loop
                    // wins.
                    if(tempCityList.get(position).equals("Select City to Filter")){
                        StaticData.admissionCityId=-1;
                    }

                    else {
                        for (City city : repository.getCities()) {
                            if(city.getTitle().equals(tempCityList.get(position))){
                                StaticData.admissionCityId=city.getId();
                            }
                        }
                    }

                    Log.e("CAll", "CALL");
                    callWebservice();
                } else {
                    // Only the first selection event is ignored; every later one refetches.
                    StaticData.admissionCheckSpinner = false;
                    Log.e("CAll", "NOTCALL");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        Requestguidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), Activity_InquireForm.class));
            }
        });

        return rootView;
    }
    /**
     * Sends fixed category, level, college and title values along with the current city id, row
     * and a page size of 15, all read from StaticData at call time. The reply is parsed by Gson
     * into WebDataAdmission, and its Addmission entries are appended to the shared list.
     */
    public void callWebservice(){

        RequestParams params = new RequestParams();
        params.put("CategoryID","2");
        params.put("LevelID","3");
        params.put("CityID",StaticData.admissionCityId);
        params.put("Row",StaticData.AdmissionRow);
        params.put("Top",15);
        params.put("CollegeID","-1");
        params.put("Title","DAE");
        new AsyncHttpClient().get("http://m.studyportal.example/API/admission/admissionservices.asmx/GetAdmissionsSearch",
                params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initiated the request

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Successfully got a response
                progressBar.setVisibility(View.GONE);
                ProgressBarRl.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The parsed reply is also kept in StaticData.admissionData, replacing the
                // previous page's reply.
                StaticData.admissionData = new Gson().fromJson(response, WebDataAdmission.class);
                if (!StaticData.admissionData.Addmission.isEmpty()) {
                    StaticData.admissionDataList.addAll(StaticData.admissionData.Addmission);
                    if(!StaticData.admissionDataList.isEmpty()){
                        // Drops entries whose categories list exists but is empty, scanning the
                        // whole accumulated list each time. The i-- re-checks the element that
                        // shifts into the freed slot: with [A empty, B empty, C], A is removed at
                        // 0, i returns to 0, B is removed, and C stays.
                        for (int i=0;StaticData.admissionDataList.size()>i;i++){
                            if(StaticData.admissionDataList.get(i).getCategories()!=null && StaticData.admissionDataList.get(i).getCategories().isEmpty()){
                                StaticData.admissionDataList.remove(i);
                                i--;
                            }
                        }
                    }
                    // The first page creates and sets the adapter and clears the first-call flag;
                    // later pages only notify the existing adapter.
                    if(StaticData.firstTimeAdmmisonWebserviceCall){
                        customAdaptorforAdmissions = new CustomAdaptorforAdmissions(StaticData.admissionDataList,getActivity());
                        listView.setAdapter(customAdaptorforAdmissions);
                        FlagForStopWebserviceCallTwiceInScroll=true;
                        StaticData.firstTimeAdmmisonWebserviceCall=false;
                    }
                    else {
                        FlagForStopWebserviceCallTwiceInScroll=true;
                       if(customAdaptorforAdmissions!=null){customAdaptorforAdmissions.notifyDataSetChanged();}
                    }

                } else {
                    // getActivity is null once the fragment is detached, so the toast is skipped
                    // then.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Data Not found",
                            Toast.LENGTH_LONG).show();
                    // Undoes the increment made before a scroll-triggered call; the check keeps
                    // the counter from going below 0 when the first page is empty.
                    if(StaticData.AdmissionRow!=0) {
                        StaticData.AdmissionRow =StaticData.AdmissionRow-1;
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,String res, Throwable t) {
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                ProgressBarRl.setVisibility(View.GONE);
                FlagForStopWebserviceCallTwiceInScroll=true;
                // the failed page is asked for again on the next scroll
                if(StaticData.AdmissionRow!=0) {
                    StaticData.AdmissionRow =StaticData.AdmissionRow-1;
                }
                // The views are reset and the counter adjusted before this check, so both still
                // happen after detachment; only the toasts are skipped.
                if (getActivity() == null) return;

                if (statusCode == 404) {
                    Toast.makeText(getActivity(),
                            "Requested resource not found", Toast.LENGTH_LONG)
                            .show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(),
                            "Something went wrong at server end" + "   " + t,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(
                            getActivity(),
                            "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    /**
     * The click index is used directly on StaticData.admissionDataList, so the list shown must be
     * that list in the same order. The tapped index is also kept in
     * StaticData.admissionDataPosition.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent(getActivity(), ActivityAdmissionDetails.class);
        intent.putExtra("Name",StaticData.admissionDataList.get(i).getName());
        intent.putExtra("Date",StaticData.admissionDataList.get(i).getStartDate());
        intent.putExtra("Ldate",StaticData.admissionDataList.get(i).getLastDate());
        intent.putExtra("LImage",StaticData.admissionDataList.get(i).getAdmissionLarge());
        intent.putExtra("Url",StaticData.admissionDataList.get(i).getAdmissiourl());
        StaticData.admissionDataPosition=i;
        startActivity(intent);
    }
}
