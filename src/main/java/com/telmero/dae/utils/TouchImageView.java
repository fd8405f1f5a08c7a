package com.telmero.dae.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view type PaperDetailsActivity declares for a full paper image (it never creates one).
 */
public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from a layout.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
