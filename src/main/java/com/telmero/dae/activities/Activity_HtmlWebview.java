package com.telmero.dae.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An HTML text under its heading: extras "title", "heading" and "html" (a result's position holders).
 */
public class Activity_HtmlWebview extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // There is no layout: the WebView is the whole screen.
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing heading or html extra shows as the word null.
        webView.loadDataWithBaseURL(null, "<h3>" + getIntent().getStringExtra("heading") + "</h3>"
                + getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }
}
