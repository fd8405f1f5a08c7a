/*
 * Loads one article by its id and fills the shared news detail layout when the answer arrives. The
 * id extra defaults to 0 when absent. The JSON answer is parsed into ArticleDetailDS, whose title,
 * date with author, HTML details and picture go into the same views NewsDetailPage uses.
 */
package com.telmero.dae.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.ArticleDetailDS;

import cz.msebera.android.httpclient.Header;

/** One article of the stream, fetched by its id (extra "id"). */
public class ArticleDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_page);

        RequestParams params = new RequestParams();
        params.put("id", getIntent().getIntExtra("id", 0));
        new AsyncHttpClient().get("http://m.studyportal.example/API/Articles/Articles.asmx/GetArticleDetailByID", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // The views stay as the layout defines them until this callback runs.
                ArticleDetailDS article = new Gson().fromJson(res, ArticleDetailDS.class);
                ((TextView) findViewById(R.id.newsDetailHeadingTv)).setText(article.getTitle());
                ((TextView) findViewById(R.id.newsDetailDateTv)).setText(article.getDate() + "   " + article.getMember());
                ((TextView) findViewById(R.id.newsDetailDescriptionTv)).setText(Html.fromHtml(article.getDetails()));
                // Spaces are encoded as %20, and a failed load shows the noimage drawable.
                Glide.with(ArticleDetail.this).load(article.getImg().replaceAll(" ", "%20")).error(R.drawable.noimage)
                        .into((ImageView) findViewById(R.id.newsDetailIV));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // On failure only a toast shows, and the screen keeps its empty layout.
                Toast.makeText(ArticleDetail.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }
}
