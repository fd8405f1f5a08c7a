/*
 * Adapter that shows a list of paper URL strings, one row per string, each labelled with only the
 * trailing part of its URL.
 */
package com.telmero.dae.pastPaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.dae.R;

import java.util.ArrayList;
import java.util.List;

public class MultiPaperListAdap extends BaseAdapter {

    Context context;
    List<String> paperList = new ArrayList<>();
    LayoutInflater inflter;

    public MultiPaperListAdap(Context applicationContext, List<String> paperList) {
        this.context = applicationContext;
        this.paperList = paperList;
        inflter = (LayoutInflater.from(applicationContext));
    }


    @Override
    public int getCount() {

        return paperList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values, so rows are identified only by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.temp_mutilpaper, null);
        TextView tv_urlName = view.findViewById(R.id.tv_urlName);

        // show only the part of the URL after the last "large/"
        String urlName="";
        // Keeps the last split piece, e.g. "a/large/p1.jpg" gives "p1.jpg"; with no "large/" the
        // whole string is kept, and "a/large/" gives "a/" because split drops trailing empty
        // strings.
        for(String part:paperList.get(position).split("large/")){
            urlName=part;

        }

        tv_urlName.setText(urlName);


        return view;
    }
}
