/*
 * Shows one past paper in one of four modes, chosen in onCreate from intent extras and checked in
 * this order: a local image file, a list of image URLs, a PDF path opened through an embedded web
 * viewer, or a URL loaded straight into the WebView. The first mode that matches returns early, so
 * the ad listener at the end of onCreate is attached only in the last mode. In that last mode a
 * ProgressDialog that cannot be cancelled is shown, and the inner WebViewClient dismisses it when
 * the page finishes. The download and share buttons both act on pdfUrl. Every back press goes
 * through onBackPressed, which uses a shared counter to decide when to show an interstitial.
 */
package com.telmero.dae.pastPaper;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.telmero.dae.AnalyticsApp;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.utils.DownloadImage;
import com.telmero.dae.utils.TouchImageView;
import com.telmero.ninthclass.utils.DownloadHelper;
import com.telmero.ninthclass.utils.Helpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PaperDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag used only by the ad listener callbacks.
     */
    private static final String TAG = "PaperDetailsActivity";
    TouchImageView fullImage;
    WebView webView;
    ImageView downLoad, sHare;
    RelativeLayout upp_menu;
    LinearLayout linear_mutli,
            linear_download;
    RelativeLayout relativeWebView;
    AppBarLayout myAppbar;
    private ListView listViewImagesUrl;
    /**
     * Replaced in onCreate by the "MULIMG" extra, so it can become null when that extra is absent.
     */
    private List<String> imagesUrl = new ArrayList<>();
    private MultiPaperListAdap stringArrayAdapter;

    Toolbar toolbar,
            tol_multi;
    private TextView tv_title;
    /**
     * Whichever of these two paths is non-null decides the display mode.
     */
    private String imagePath,
            pdfPath;
    Menu menu;
    ActionBar actionBar;
    ImageView fAvrouite,
            imageView;
    private AdView mAdView;

    String title;
    /**
     * Loaded in the last mode, and used as the target of both the download and share buttons.
     */
    String pdfUrl;
    /**
     * Created only in the last branch of onCreate, and stays null otherwise; WebClientClasss
     * dereferences it, and that client is installed only in the same branch after pd has been
     * created.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_details);

        relativeWebView = findViewById(R.id.relativeWebView);
        linear_mutli = findViewById(R.id.linear_mutli);
        tol_multi = findViewById(R.id.tol_multi);
        mAdView = findViewById(R.id.ad_view);

        // This local SubsamplingScaleImageView hides the ImageView field of the same name; it
        // shows the local file and is hidden in the web mode.
        SubsamplingScaleImageView imageView = findViewById(R.id.imageView);

        toolbar = findViewById(R.id.toolbar);
        tv_title = findViewById(R.id.tv_title);
        listViewImagesUrl = findViewById(R.id.listV_imagesUrl);
        webView = findViewById(R.id.fullimageview);
        downLoad = findViewById(R.id.download);
        upp_menu = findViewById(R.id.sub_menu);
        linear_download = findViewById(R.id.linear_download);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar just set, so enabling the up arrow here makes it
        // reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setTitle("Past Paper");
        tol_multi.setTitle("Past Paper");

        // Extra keys: "URL" and "name" feed the web mode, "IMAGE_PATH", "PDF" and "MULIMG" pick
        // the other modes.
        pdfUrl = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("name");

        imagePath = getIntent().getStringExtra("IMAGE_PATH");
        pdfPath = getIntent().getStringExtra("PDF");
        imagesUrl = getIntent().getStringArrayListExtra("MULIMG");

        // Mode precedence: for example, an intent that carries both IMAGE_PATH and URL shows only
        // the image and never touches the WebView.
        if (imagePath != null) {
            relativeWebView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.VISIBLE);


            // If the file is missing, the image view is left visible but empty and no message is
            // shown.
            File file = new File(imagePath);
            if (file.exists()) {
                imageView.setImage(ImageSource.uri(file.getAbsolutePath()));
            }

            // Returning here skips the ad listener setup at the end of onCreate.
            return;
        } else if (imagesUrl != null && imagesUrl.size() > 0) {

            relativeWebView.setVisibility(View.GONE);
            linear_download.setVisibility(View.GONE);
            listViewImagesUrl.setVisibility(View.VISIBLE);
            linear_mutli.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.GONE);
            stringArrayAdapter = new MultiPaperListAdap(PaperDetailsActivity.this, imagesUrl);
            listViewImagesUrl.setAdapter(stringArrayAdapter);

            // position indexes imagesUrl, the same list the adapter shows, so each tapped row
            // opens MultiPastPaperActivity with that row's URL under "URL".
            listViewImagesUrl.setOnItemClickListener((parent, view, position, id) -> {

                Intent intent = new Intent(PaperDetailsActivity.this, MultiPastPaperActivity.class);
                intent.putExtra("URL", imagesUrl.get(position));

                startActivity(intent);

            });

            return;
        } else if (pdfPath != null) {
            initializeAd();
            upp_menu.setVisibility(View.VISIBLE);
            relativeWebView.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.GONE);
            // pdfPath goes into the viewer's url query parameter, so the viewer page fetches and
            // renders the document instead of the WebView loading it directly.
            String url = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + pdfPath;
            // JavaScript is switched on before loadUrl so the viewer page's scripts run from the
            // first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            return;
        } else {
            // This dialog cannot be cancelled by the user. It is dismissed only by
            // WebClientClasss.onPageFinished or by the offline and no-URL branches below.
            pd = new ProgressDialog(PaperDetailsActivity.this);
            pd.setMessage("Loading PastPaper");
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.show();

            // In this mode the activity toolbar is hidden, and the separate backArrow view wired
            // below provides navigation.
            imageView.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            relativeWebView.setVisibility(View.VISIBLE);
            linear_download.setVisibility(View.GONE);

            ImageView back = findViewById(R.id.backArrow);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            sHare = findViewById(R.id.share);
            // The download and share listeners are wired only in this branch; onClick tells them
            // apart by view id.
            downLoad.setOnClickListener(this);
            sHare.setOnClickListener(this);
            webView.getSettings().setJavaScriptEnabled(true);
            // Overview mode together with a wide viewport fits the page to the screen width, and
            // the zoom settings let the user zoom in from there.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            CookieManager.getInstance().setAcceptCookie(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.requestFocus();

            // In offline mode nothing is loaded, so the dialog is dismissed at once.
            if (StaticData.offlinemode) {
                pd.dismiss();
                upp_menu.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);
            } else {
                if (pdfUrl != null) {
                    // Only spaces are encoded: "paper 1.pdf" becomes "paper%201.pdf", and other
                    // characters pass through unchanged.
                    pdfUrl = pdfUrl.replace(" ", "%20");
                    initializeAd();
                    upp_menu.setVisibility(View.VISIBLE);
                    relativeWebView.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    linear_download.setVisibility(View.GONE);
                    // The client must be installed before loadUrl so that onPageFinished fires for
                    // this load and dismisses pd.
                    webView.setWebViewClient(new WebClientClasss());
                    webView.loadUrl(pdfUrl);
                } else {
                    // No page will load, so nothing else would dismiss the dialog.
                    pd.dismiss();
                    Toast.makeText(this, "No resource avaliable", Toast.LENGTH_SHORT).show();
                }
            }

        }

        // Reached only through the last branch; the callbacks only log.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: ");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "closoes: ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad: " + errorCode);
            }
        });
    }

    /**
     * Loads the banner with a default request; it is called from the PDF-path branch and the
     * online URL branch.
     */
    private void initializeAd() {
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                // The MIME type is guessed from pdfUrl itself; the task listener is set after the
                // download starts, and both of its callbacks are empty, so completion and failure
                // cause no visible change here.
                DownloadHelper.downloadFile(pdfUrl, Helpers.getMimeType(pdfUrl), this);
                DownloadHelper.setDownloadTaskListener(new DownloadHelper.DownloadingTask() {
                    @Override
                    public void onDownloadComplete() {
                    }

                    @Override
                    public void onDownloadFailed() {
                    }
                });

                break;
            case R.id.share:
                // Shares the bare pdfUrl as plain text, with the app name as subject, through a
                // system chooser.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, pdfUrl);
                startActivity(Intent.createChooser(i, "Share using"));
                break;

        }
    }

    /**
     * On API 23 and up, collects every permission not yet granted and asks for them in one request
     * with code 1, then starts DownloadImage at once without waiting for the user's answer.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.INTERNET);
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionsNeeded.size() > 0) {
                // Copies the list into the array form that requestPermissions takes.
                String[] temp = new String[permissionsNeeded.size()];
                for (int i = 0; i < temp.length; i++) {
                    temp[i] = permissionsNeeded.get(i);
                }

                requestPermissions(temp, 1);
            }
        }
        new DownloadImage(this).execute(pdfUrl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, so a toast appears when the first requested permission
        // is denied; an empty array, as when the request is interrupted, shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
            Toast.makeText(getApplicationContext(), "Grant Permission to Download PastPaper", Toast.LENGTH_LONG).show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar up arrow through onBackPressed, so it also advances the
                // interstitial counter.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // show an interstitial on every third back press
        int i = AnalyticsApp.count++;
        if (i % 3 == 0) {
            Helpers.showInterstitialAd(getApplicationContext());
        }
    }

    /**
     * Installed only in the online URL mode, where pd already exists.
     */
    public class WebClientClasss extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished can fire more than once, for example on redirects; dismissing a
            // dialog that is no longer showing does nothing.
            pd.dismiss();
            pd.cancel();
        }
    }

}
