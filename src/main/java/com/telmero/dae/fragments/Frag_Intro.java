/*
 * Shows an ad banner and a three-column grid of intro section pages. The pages are fetched once
 * from a web service into StaticData.introList, and later instances reuse them without a request.
 * Tapping a page opens Activity_IntroDetails with that page's HTML, URL and title.
 */
package com.telmero.dae.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.telmero.dae.R;
import com.telmero.dae.activities.Activity_IntroDetails;
import com.telmero.dae.customAdaptor.RecyclerAdapter_PlacesList;
import com.telmero.dae.dataStructures.IntroDs;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.WebDataIntro;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class Frag_Intro extends Fragment {
    RecyclerView recyclerView;
    RecyclerAdapter_PlacesList featuredAdapter;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_intro, container, false);
        // Starts the ads SDK with this app id before the banner loads.
        MobileAds.initialize(getActivity(), "2131951659");
        AdView mAdView = v.findViewById(R.id.ad_view);
        // The request marks the listed device as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);



        recyclerView = v.findViewById(R.id.recyclerView);
        // The request runs only while the shared list is empty, so the list is fetched once and
        // reused by later instances.
        if (StaticData.introList.isEmpty()) {
            StaticData.introList.clear();
            callWebservice();


        } else {
            setList();

        }


        return v;
    }

    public void callWebservice() {
        String introUrl = "http://m.study-portal.example/api/SectionContent/SectionContent.asmx/GetSectionPagesbySectionID";
        // The dialog cannot be cancelled and blocks the screen until either callback dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        // SectionID is the only parameter, and it is fixed at 101.
        params.put("SectionID", 101);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(introUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                StaticData.introWebData = gson.fromJson(res, WebDataIntro.class);
                // Appends to the shared list. Because a fetch happens only when the list is empty,
                // the pages are not added twice.
                StaticData.introList.addAll(StaticData.introWebData.SectionPages);
                // A new adapter and layout manager are built over the filled list.
                setList();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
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

    public void setList() {
        featuredAdapter = new RecyclerAdapter_PlacesList(StaticData.introList, getActivity());
        recyclerView.setAdapter(featuredAdapter);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        featuredAdapter.setOnListItemClickedListener(new RecyclerAdapter_PlacesList.OnListItemClickedListener() {
            @Override
            public void OnReply(int position, IntroDs introDs) {
                Intent i = new Intent(getActivity(), Activity_IntroDetails.class);
                // The clicked item is read from StaticData.introList by position, not from the
                // introDs argument.
                i.putExtra("htmlData", StaticData.introList.get(position).getHtml());
                i.putExtra("url", StaticData.introList.get(position).getUrl());
                i.putExtra("name", StaticData.introList.get(position).getTitle());
                startActivity(i);
            }
        });
    }
}
