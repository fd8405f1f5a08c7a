package com.telmero.dae.pastPaper;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.telmero.dae.R;

/**
 * One page of a multi-page past paper: the image at extra "URL", zoomable, as PaperDetailsActivity shows a
 * single-page paper.
 */
public class MultiPastPaperActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_past_paper);
        WebView webView = findViewById(R.id.pageImage);
        // With the wide viewport, overview mode shows the whole image fitted to the screen width
        // at first.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        // The "URL" extra is required: a missing one gives null and replace throws. Spaces become
        // %20.
        webView.loadUrl(getIntent().getStringExtra("URL").replace(" ", "%20"));
    }
}
