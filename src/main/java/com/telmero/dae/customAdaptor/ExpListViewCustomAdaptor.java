/*
 * Adapts a list of course categories to an ExpandableListView: each category is a group headed by
 * its name in bold, and its course list supplies the children. Each child row shows the course
 * name, hides the heart icon, and shows the down arrow when that course has a description. The
 * description check reads StaticData.admissionDataList at admissionDataPosition, not the adapter's
 * own list, so both must hold the same categories in the same order for the positions to match.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.DataAmissionCourse;
import com.telmero.dae.dataStructures.StaticData;

import java.util.ArrayList;

public class ExpListViewCustomAdaptor extends BaseExpandableListAdapter {

    private ArrayList<DataAmissionCourse> listDataHeader; // header titles
    Context context;
    TextView textView;
    ImageView imageViews;


    public ExpListViewCustomAdaptor(ArrayList<DataAmissionCourse> listDataHeader, Context context) {
        this.listDataHeader = listDataHeader;
        this.context = context;
    }


    // To get Child from the group array
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Children are addressed as (group, child) in the category's getLst2 list; an index past
        // its size throws IndexOutOfBoundsException.
        return listDataHeader.get(groupPosition).getLst2().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every child gets a newly inflated view and convertView is replaced, so the arrow starts
        // from the layout's own visibility on each call.
        convertView = infalInflater.inflate(R.layout.customadaptor_detailpage,
                null);

        imageViews = convertView.findViewById(R.id.downArrow);

        textView = convertView.findViewById(R.id.TV);
        textView.setText(listDataHeader.get(groupPosition).getLst2().get(childPosition).getCourseName());
        ImageView favoriteImage = convertView.findViewById(R.id.heart);

        favoriteImage.setVisibility(View.GONE);



        // Uses the same positions in the static list, e.g. group 1, child 0 checks
        // getCategories().get(1).getLst2().get(0) of the selected admission; an empty description
        // leaves the arrow as inflated.
        if(!StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription().equals(""))
        imageViews.setVisibility(View.VISIBLE);


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataHeader.get(groupPosition).getLst2().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    /**
     * Group and child ids are plain positions, which is consistent with hasStableIds returning
     * false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = ((DataAmissionCourse) getGroup(groupPosition)).getCourseCategoryName();

        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.list_group,
                null);


        TextView groupTv=convertView.findViewById(R.id.groupTV);


        groupTv.setTypeface(null, Typeface.BOLD);


        groupTv.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver click events for every child row.
        return true;
    }


}
