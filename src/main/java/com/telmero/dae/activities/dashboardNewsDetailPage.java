/*
 * Shows the news item that the opening screen stored in StaticData.webDataDashboardNews: its
 * heading, its date with the view count, the long description rendered from HTML, and the large
 * image. onCreate reads that shared field directly, so it must be set before this activity starts.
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
import com.telmero.dae.dataStructures.WebDataDashboardNews;

/** The news item a stream row opened: StaticData.webDataDashboardNews. */
public class dashboardNewsDetailPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_page);

        // Read once here, so a later change to StaticData does not update this screen.
        WebDataDashboardNews news = StaticData.webDataDashboardNews;
        ((TextView) findViewById(R.id.newsDetailHeadingTv)).setText(news.getHeading());
        ((TextView) findViewById(R.id.newsDetailDateTv)).setText(news.getDate() + "   " + news.getNewsViews() + " views");
        ((TextView) findViewById(R.id.newsDetailDescriptionTv)).setText(Html.fromHtml("" + news.getLongDescription()));
        // The "" prefix turns a null image into the text "null" instead of throwing. Spaces become
        // %20 so the URL loads, and a failed load shows the noimage drawable.
        Glide.with(this).load(("" + news.getLargeImage()).replaceAll(" ", "%20")).error(R.drawable.noimage)
                .into((ImageView) findViewById(R.id.newsDetailIV));
    }
}
