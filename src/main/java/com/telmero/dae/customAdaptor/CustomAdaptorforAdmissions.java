/*
 * Builds admission rows, each with a college image, an admission thumbnail, the college name, a
 * start date, an optional last date and up to three course names from the first category, followed
 * by "+More" when there are more courses or categories. Each call inflates a new row, but
 * addImage, linearLayout and progressbar are kept in fields, so they refer to the views of the row
 * built last. Images load asynchronously through Glide, and the progress layout is hidden and
 * addImage shown as soon as the load is requested.
 */
package com.telmero.dae.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.DataAdmission;

import java.util.ArrayList;

public class CustomAdaptorforAdmissions extends BaseAdapter {

    private ArrayList<DataAdmission> myDataList;
    private Context context;
    /**
     * Overwritten on every getView call, so these point only at the most recent row's views.
     */
    ImageView addImage;
    LinearLayout linearLayout,progressbar;

    public CustomAdaptorforAdmissions(ArrayList<DataAdmission> myDataList, Context context) {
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
        return position;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listViewItem  = View.inflate(context, R.layout.customadaptor_foradmission, null);

        linearLayout=listViewItem.findViewById(R.id.layout);

        ImageView collegeImage;
        TextView collegeName,startDate, lastDate, firstCourseTv, secondCourseTv, thirdCourseTv, fourthCourseTv;


        collegeImage=listViewItem.findViewById(R.id.custom_listviewIV);
        collegeName=listViewItem.findViewById(R.id.custom_listviewMainTv);
        addImage=listViewItem.findViewById(R.id.CustomAdaptorForAdmission_IVAdd);
        startDate=listViewItem.findViewById(R.id.CustomAdaptorForAdmission_TVStartDate);


        progressbar=listViewItem.findViewById(R.id.progressbar);


            Glide.with(context).load((""+myDataList.get(position).getCollegeImage()).replaceAll(" ", "%20")).into(collegeImage);

            // Prefixing "" turns a null thumbnail into "null"; error() shows the dae_med drawable
            // when the load fails.
            Glide.with(context).load((""+myDataList.get(position).getAdmissionThumb()).replaceAll(" ", "%20")).error(R.drawable.dae_med).into(addImage);
            progressbar.setVisibility(View.INVISIBLE);
            addImage.setVisibility(View.VISIBLE);


            collegeName.setText(myDataList.get(position).getCollegeName());

            startDate.setText("Dated: "+myDataList.get(position).getStartDate());

            lastDate= listViewItem.findViewById(R.id.CustomAdaptorForAdmission_TVLastDate);

            // Only the exact text "N/A" hides the last-date line; any other value, even an empty
            // one, is shown after "Last Date: ".
            if(!myDataList.get(position).getLastDate().equals("N/A"))
                lastDate.setText("Last Date: "+myDataList.get(position).getLastDate());
            else
                lastDate.setVisibility(View.GONE);

            firstCourseTv=listViewItem.findViewById(R.id.custom_listviewFirstTv);

            secondCourseTv=listViewItem.findViewById(R.id.custom_listviewSecondTv);

            thirdCourseTv=listViewItem.findViewById(R.id.custom_listviewThirdTv);

            fourthCourseTv=listViewItem.findViewById(R.id.custom_listviewFourthTv);


            // Course names come only from the first category. A null or empty category list hides
            // the whole course layout, while a first category with no courses leaves the layout
            // shown and the course views as inflated.
            if(myDataList.get(position).getCategories()!=null)
            {
                if(!myDataList.get(position).getCategories().isEmpty())
                {
                    if(!myDataList.get(position).getCategories().get(0).getLst2().isEmpty())
                    {

                        // for 0th Position
                        if(!myDataList.get(position).getCategories().get(0).getLst2().get(0).getCourseName().equals(""))
                        {
                            firstCourseTv.setVisibility(View.VISIBLE);
                            firstCourseTv.setText(myDataList.get(position).getCategories().get(0).getLst2().get(0).getCourseName());
                        }

                        // for 1st Position
                        if(myDataList.get(position).getCategories().get(0).getLst2().size()>1)
                            if(!myDataList.get(position).getCategories().get(0).getLst2().get(1).getCourseName().equals(""))
                            {
                                secondCourseTv.setVisibility(View.VISIBLE);
                                secondCourseTv.setText(myDataList.get(position).getCategories().get(0).getLst2().get(1).getCourseName());
                            }

                        // for 2nd position
                        if(myDataList.get(position).getCategories().get(0).getLst2().size()>2)
                            if(!myDataList.get(position).getCategories().get(0).getLst2().get(2).getCourseName().equals(""))
                            {
                                thirdCourseTv.setVisibility(View.VISIBLE);
                                thirdCourseTv.setText(myDataList.get(position).getCategories().get(0).getLst2().get(2).getCourseName());
                            }



                        // more than 3 courses, or more than one category
                        if(myDataList.get(position).getCategories().get(0).getLst2().size()>3 || myDataList.get(position).getCategories().size()>1)
                        {
                            fourthCourseTv.setVisibility(View.VISIBLE);
                            fourthCourseTv.setText("+More");
                        }
                    }
                }else {
                    linearLayout.setVisibility(View.GONE);
                }
            }else {

                linearLayout.setVisibility(View.GONE);
            }


        return listViewItem;
    }
}
