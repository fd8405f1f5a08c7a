/*
 * Serves the news rows from the caller's newsDS list, which the constructor keeps by reference.
 * getCount and getItem read that list as it stands. getView inflates a fresh copy of the shared
 * customadaptor_listrow layout for each call and fills it with the item's thumbnail, heading and
 * date, so changes to the list appear once the ListView redraws.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.newsDS;

import java.util.ArrayList;

/**
 * List adapter for news; each row shows the thumbnail, heading and date.
 */
public class CustomAdaptorForNews extends BaseAdapter {

    private ArrayList<newsDS> myDataList;
    private Context context;

    public CustomAdaptorForNews(ArrayList<newsDS> myDataList, Context context) {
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
        // Ids are positions, not item keys, so they do not follow an item that moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listViewItem = View.inflate(context, R.layout.customadaptor_listrow, null);

        ImageView thumbnail = listViewItem.findViewById(R.id.custom_listviewIV);
        TextView heading = listViewItem.findViewById(R.id.custom_listviewMainTv);
        TextView date = listViewItem.findViewById(R.id.custom_listviewSubTv);

        // Concatenating with "" loads the text "null" when there is no thumbnail instead of
        // throwing; spaces are escaped as %20 first.
        Glide.with(context).load(("" + myDataList.get(position).getThumbnail()).replaceAll(" ", "%20")).into(thumbnail);

        heading.setText(myDataList.get(position).getHeading());
        date.setText(myDataList.get(position).getDate());

        return listViewItem;
    }
}
