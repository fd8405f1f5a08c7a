/*
 * Reuses the news detail layout for an intro page. The heading shows the name extra, the date line
 * shows the url extra, and the HTML extra is rendered as styled text.
 */
package com.telmero.dae.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmero.dae.R;

/** One intro page of the Intro tab: extras "name" (title), "htmlData" (its HTML) and "url". */
public class Activity_IntroDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_page);
        ((TextView) findViewById(R.id.newsDetailHeadingTv)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.newsDetailDateTv)).setText(getIntent().getStringExtra("url"));
        ((TextView) findViewById(R.id.newsDetailDescriptionTv)).setText(Html.fromHtml("" + getIntent().getStringExtra("htmlData")));
        // Intro pages carry no picture, so the image view is removed from the layout.
        findViewById(R.id.newsDetailIV).setVisibility(View.GONE);
    }
}
