/*
 * Shows the details of one result entry in a dialog, built entirely from the fragment's argument
 * bundle. It fills in the status, expected date and heading, loads two images with Picasso, and
 * renders the note as HTML in an embedded WebView. When the status id is 1, it gives the status
 * bar the primary color and reveals a result button and a position-holder button, each only if its
 * argument is non-empty. The result button opens Activity_Webview on the online link and closes
 * the dialog. The position-holder button fetches HTML from a web service asynchronously, keeps the
 * first record in StaticData and opens Activity_HtmlWebview with it.
 */
package com.telmero.dae.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmero.dae.R;
import com.telmero.dae.activities.Activity_HtmlWebview;
import com.telmero.dae.activities.Activity_Webview;
import com.telmero.dae.dataStructures.PositionHolderHtml;
import com.telmero.dae.dataStructures.StaticData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_ResultDetail extends DialogFragment {

    LinearLayout topLL;
    RelativeLayout statusRl;
    /**
     * statusTv and expectedDateTv are bound to the ids textView2 and textView4 in onCreateView.
     */
    TextView statusTv,expectedDateTv,headingTv;
    WebView webView;
    ImageView classImageView,boardLogoIV,icon;
    ProgressBar progressBar;
    ImageView cross;
    Button ResultBt,positionHolderBt;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_resultdetail, container, false);
        // Asking for no title has to happen before the dialog's content is set, which is why it
        // runs here while the view is still being inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout draws, not the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cross=rootView.findViewById(R.id.cross);
        ResultBt=rootView.findViewById(R.id.ResultBt);
        positionHolderBt=rootView.findViewById(R.id.positionHolderBt);
        boardLogoIV=rootView.findViewById(R.id.boardLogoIV);
        topLL=rootView.findViewById(R.id.topLL);
        statusRl=rootView.findViewById(R.id.statusRl);
        classImageView=rootView.findViewById(R.id.classImageView);
        progressBar=rootView.findViewById(R.id.progressBar);
        statusTv=rootView.findViewById(R.id.textView2);
        expectedDateTv=rootView.findViewById(R.id.textView4);
        headingTv=rootView.findViewById(R.id.headingTv);
        icon=rootView.findViewById(R.id.icon);
        webView=rootView.findViewById(R.id.webviewDetail);
        // Must come after every findViewById above, because setViews writes to those fields.
        setViews();

        ResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and onlineLink arguments become the title and url extras; the dialog is
                // dismissed so it is gone when the user returns.
                Intent intent=new Intent(getActivity(), Activity_Webview.class);
                intent.putExtra("title",getArguments().getString("name"));
                intent.putExtra("url",getArguments().getString("onlineLink"));
                startActivity(intent);
                dismiss();
            }
        });

        positionHolderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The request is asynchronous, so the dialog stays open behind the progress dialog
              // until the response arrives.
              CallWebserviceHtml();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * Reads the keys statusId, onlineLink, positionHolder, classImage, imageName, heading, note,
     * expectedDate and status from the arguments. For any status other than 1, the status color,
     * icon and button visibility stay as the layout declares them.
     */
    void setViews(){
        int status= getArguments().getInt("statusId");
        if(status==1){
            statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            icon.setImageResource(R.drawable.annicon);

            // equals is called on the returned strings, so when statusId is 1 both onlineLink and
            // positionHolder must be present in the bundle; an empty string keeps the matching
            // button hidden.
            if(!getArguments().getString("onlineLink").equals("")){
                ResultBt.setVisibility(View.VISIBLE);
            }
            if(!getArguments().getString("positionHolder").equals("")){
                positionHolderBt.setVisibility(View.VISIBLE);
            }
        }

        topLL.setVisibility(View.VISIBLE);
        // Only spaces are escaped, so "class one.png" is loaded as "class%20one.png"; any other
        // unsafe character is passed to Picasso unchanged.
        String classImageUrl = getArguments().getString("classImage").replaceAll(" ", "%20");
        Picasso.with(getActivity()).load(classImageUrl).into(classImageView);

        String boardLogoUrl = getArguments().getString("imageName").replaceAll(" ", "%20");
        Picasso.with(getActivity()).load(boardLogoUrl).into(boardLogoIV);
		headingTv.setText(getArguments().getString("heading"));
        // The note argument is handed over as HTML markup to render, not as an address to fetch.
        webViewData(getArguments().getString("note"));
        expectedDateTv.setText(getArguments().getString("expectedDate"));
        statusTv.setText(getArguments().getString("status"));

    }

    /**
     * Makes the dialog full width and as tall as its content. getDialog returns null when the
     * fragment is used as an embedded view rather than a dialog, hence the check.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();

        if (dialog != null)
        {

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Loads the given string as an HTML page in the WebView. Tapped links and downloads are never
     * opened inside it; each is handed to whatever external app handles ACTION_VIEW for that
     * address.
     */
    public void webViewData(String url) {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // CookieManager is a process-wide singleton, so this setting applies to every WebView in
        // the app, not just this one.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // open links outside the application
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

                // Returning true tells the WebView the app has handled the navigation, so the
                // rendered note stays on screen.
                return true;
            }
        });
        webView.requestFocus();
        // With a null base URL the page's origin is about:blank, so relative links in the note
        // have no site to resolve against.
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);

    }

    /**
     * Shows a progress dialog and sends the positionHolder argument as the Url query parameter.
     * The reply is expected to be a JSON object whose Data array maps to PositionHolderHtml. If
     * Data is empty, the progress dialog closes and nothing else happens.
     */
    public void CallWebserviceHtml(){
        final ProgressDialog pd=new ProgressDialog(getActivity());
        pd.setMessage("Page is loading..");
        pd.show();

        RequestParams params = new RequestParams();
        params.put("Url",getArguments().getString("positionHolder"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.studyportal.example/api/result/resultservices.asmx/GetPositionHolderByUrl",
                params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initiated the request

            }

            // The progress dialog is dismissed before parsing, so it closes whether or not the
            // JSON parses; a JSONException, such as a missing Data key, shows a toast instead.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Successfully got a response
                if(pd!=null){pd.dismiss();}
                try {
                    JSONObject object=new JSONObject(response);
                    ArrayList<PositionHolderHtml> holders = new Gson().fromJson(object.getJSONArray("Data").toString(), new TypeToken<ArrayList<PositionHolderHtml>>(){}.getType());
                    if (holders != null && !holders.isEmpty()) {
                        // Only the first record is used; it is kept in the shared StaticData field
                        // and also passed to the next screen as extras.
                        StaticData.positionHolderHtml = holders.get(0);
                        Intent intent=new Intent(getActivity(), Activity_HtmlWebview.class);
                        intent.putExtra("title",getArguments().getString("name"));
                        intent.putExtra("heading",StaticData.positionHolderHtml.getHeading());
                        intent.putExtra("html",StaticData.positionHolderHtml.getDetail());
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,String res, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
                // Status 404 and 500 get their own messages, the 500 one including the throwable;
                // any other code falls through to the generic connectivity message.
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
}
