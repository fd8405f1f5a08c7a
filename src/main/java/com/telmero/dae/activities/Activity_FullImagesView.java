/*
 * Shows one picture full screen by loading the image extra into photoView with Glide, using the
 * address exactly as sent.
 */
package com.telmero.dae.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;

/** A stream picture (extra "image", a URL) full screen, zoomable. */
public class Activity_FullImagesView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        Glide.with(this).load(getIntent().getStringExtra("image")).into((ImageView) findViewById(R.id.photoView));
    }
}
