/*
 * Shows one item of the shared StaticData.newsDataList, chosen by the position extra, in the news
 * detail layout.
 */
package com.telmero.dae.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.newsDS;

/**
 * One news item of the News tab: extra "position" into StaticData.newsDataList.
 */
public class NewsDetailPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_page);

        // Position defaults to 0, and the list must still hold the News tab's items when this
        // opens, or the index lookup fails.
        newsDS news = StaticData.newsDataList.get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.newsDetailHeadingTv)).setText(news.getHeading());
        ((TextView) findViewById(R.id.newsDetailDateTv)).setText(news.getDate());
        ((TextView) findViewById(R.id.newsDetailDescriptionTv)).setText(Html.fromHtml(news.getLongDescription()));
        // The large image address is turned into a String and its spaces encoded before loading;
        // noimage stands in on failure.
        Glide.with(this).load(("" + news.getLargeImage()).replaceAll(" ", "%20")).error(R.drawable.noimage)
                .into((ImageView) findViewById(R.id.newsDetailIV));
    }
}
