/*
 * Serves the rows of the college list straight from the caller's list, which the constructor keeps
 * by reference rather than copying. getCount and getItem read that list directly. getView inflates
 * a new row layout on every call and fills it from the Data at that position, so edits to the list
 * show once the ListView redraws.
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
import com.telmero.dae.dataStructures.Data;

import java.util.ArrayList;

/**
 * List adapter for colleges; each row shows the college image, name and city.
 */
public class CustomAdaptor extends BaseAdapter {

    private ArrayList<Data> myDataList;
    private Context context;

    public CustomAdaptor(ArrayList<Data> myDataList, Context context) {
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
        // The id is just the position, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listViewItem = View.inflate(context, R.layout.customadaptor_listrow, null);

        ImageView collegeImage = listViewItem.findViewById(R.id.custom_listviewIV);
        TextView collegeName = listViewItem.findViewById(R.id.custom_listviewMainTv);
        TextView cityName = listViewItem.findViewById(R.id.custom_listviewSubTv);

        // The "" prefix turns a null image into the text "null" rather than a crash. Spaces are
        // escaped as %20 so the URL is valid for Glide.
        Glide.with(context).load(("" + myDataList.get(position).getImage()).replaceAll(" ", "%20")).into(collegeImage);

        collegeName.setText(myDataList.get(position).getName());
        cityName.setText(myDataList.get(position).getCityName());

        return listViewItem;
    }
}
