/*
 * Binds a list of reviews to list rows, building one new row per getView call. Each row shows the
 * reviewer name, the date, an optional comment, an overall score given both as text and as a star
 * bar, and four category star bars. The overall score passes through its TextView: the text set
 * from the item is parsed back into a float for the main bar. The filled stars of all five bars
 * are then tinted with one fixed color.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.reviewDataStruture;

import java.util.ArrayList;

public class CustomAdaptorReviewPage extends BaseAdapter {

    /**
     * The backing list is held by reference; getCount, getItem and getView all read it by
     * position, so changes to it appear after notifyDataSetChanged.
     */
    private ArrayList<reviewDataStruture> myDataList;
    private Context context;

    public CustomAdaptorReviewPage(ArrayList<reviewDataStruture> myDataList, Context context) {
        this.myDataList = myDataList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so it identifies an item only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        // A new row is inflated on every call and convertView is not used, so nothing set for an
        // earlier item can carry over into this row.
        View listViewItem  = View.inflate(context, R.layout.customlistview_review, null);

        TextView name,date,comment,numberRatingTV;
        RatingBar rating,academicsRB,facilitiesRB,affordabilitiesRB,jobPlacementRB;

        name=listViewItem.findViewById(R.id.customListview_ReviewName);
        date=listViewItem.findViewById(R.id.customListview_ReviewDate);
        comment=listViewItem.findViewById(R.id.customListview_ReviewComments);
        numberRatingTV=listViewItem.findViewById(R.id.customListview_ReviewMainRatingNumber);
        rating=listViewItem.findViewById(R.id.customListview_ReviewMainRatingBar);


        academicsRB=listViewItem.findViewById(R.id.customListview_AcademicsRb);
        facilitiesRB=listViewItem.findViewById(R.id.customListview_facilitiesRb);
        affordabilitiesRB=listViewItem.findViewById(R.id.customListview_affordabilitiesRb);
        jobPlacementRB=listViewItem.findViewById(R.id.customListview_jobPlacementRb);


        name.setText(myDataList.get(position).getName());
        date.setText(myDataList.get(position).getDated());


        // An empty comment hides the TextView with GONE, so the row closes up instead of leaving a
        // blank gap; a null comment would throw here, because equals is called on it.
        if(!myDataList.get(position).getComment().equals(""))
        {
            comment.setVisibility(View.VISIBLE);
            comment.setText(myDataList.get(position).getComment());
        }else {
            comment.setVisibility(View.GONE);
        }

        numberRatingTV.setText(myDataList.get(position).getRating());

        // The main bar reads its value back from the TextView, e.g. the text "4.5" parses to 4.5;
        // text that is not a number makes parseFloat throw NumberFormatException.
        rating.setRating(Float.parseFloat(numberRatingTV.getText().toString()));

        // The category bars take their values straight from the item, with no parsing step.
        academicsRB.setRating(myDataList.get(position).getAcademics());


        facilitiesRB.setRating(myDataList.get(position).getFacilities());


        affordabilitiesRB.setRating(myDataList.get(position).getAfford());


        jobPlacementRB.setRating(myDataList.get(position).getJobPlacement());



        ((LayerDrawable) rating.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

            ((LayerDrawable) academicsRB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);


            ((LayerDrawable) facilitiesRB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);


            ((LayerDrawable) affordabilitiesRB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);


            ((LayerDrawable) jobPlacementRB.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);


        // The tint lines above cast each bar's progress drawable to LayerDrawable and tint layer
        // index 2, the filled-star layer of the standard rating bar layer list; SRC_ATOP keeps the
        // color inside that layer's drawn pixels.
        return listViewItem;
    }
}
