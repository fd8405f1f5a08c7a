/*
 * Lists result entries, each row showing a class image loaded with Glide, an expected date and a
 * heading, plus a clock icon when the status id is 2. A new row is inflated on every getView call,
 * so nothing set for one row carries into another.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.ResultDetailDs;

import java.util.ArrayList;

public class CustomAdaptor_ResultsDetail extends BaseAdapter {

    private ArrayList<ResultDetailDs> myDataList;
    private Context context;


    public CustomAdaptor_ResultsDetail(ArrayList<ResultDetailDs> myDataList, Context context) {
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
        // The row id is just the position.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        View listViewItem  = View.inflate(context, R.layout.custom_resultdashboard, null);


        RelativeLayout rl=listViewItem.findViewById(R.id.rl);
        TextView date=listViewItem.findViewById(R.id.dateTv);
        TextView title=listViewItem.findViewById(R.id.titleTv);

        ImageView imageView=listViewItem.findViewById(R.id.classImageView);
        ImageView statusImageView=listViewItem.findViewById(R.id.statusImageView);


            // Any status other than 2 leaves statusImageView with whatever image the layout gives
            // it.
            if(myDataList.get(position).getStatusID()==2)
            {
                statusImageView.setImageResource(R.drawable.clock_icon);
            }

        // Spaces in the image address become %20; there is no "" prefix here, so a null class
        // image would throw at replaceAll.
        String url=(myDataList.get(position).getClassImage().replaceAll(" ", "%20"));
        Glide.with(context).load(url).into(imageView);

            date.setText(myDataList.get(position).getExpectedDate());
            title.setText(myDataList.get(position).getHeading());



            return listViewItem;




    }

}
