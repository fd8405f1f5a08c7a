/*
 * Shows, in a dialog, the course categories of the admission entry chosen through
 * StaticData.admissionDataList and admissionDataPosition as an expandable list with every group
 * opened. Tapping a course whose description is not empty opens an alert that uses the course name
 * as its title and the HTML-rendered description as its message.
 */
package com.telmero.dae.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.telmero.dae.R;
import com.telmero.dae.customAdaptor.ExpListViewCustomAdaptor;
import com.telmero.dae.dataStructures.StaticData;

public class ShowAllCoursesInAdmission extends DialogFragment {

    ExpandableListView expListView;
    ExpListViewCustomAdaptor expListViewCustomAdaptor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_showallcoursesinadmission, container, false);

        expListView = view.findViewById(R.id.expListViewAdmission);

        // The list and the position are shared static state that must be filled before this dialog
        // is created, otherwise get throws an index error.
        expListViewCustomAdaptor = new ExpListViewCustomAdaptor(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories(), getActivity());
        expListView.setAdapter(expListViewCustomAdaptor);

        // Expands each group by index, from 0 up to the category count, so all courses are visible
        // without tapping headers.
        for(int i=0; i < StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().size(); i++) {
            expListView.expandGroup(i);
        }

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

                // Courses with an empty description get no dialog. equals is called on
                // getDescription, so a null description would throw.
                if (!StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription().equals("")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getCourseName())
                            .setMessage(Html.fromHtml(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription()))
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                // The listener body is empty because a builder's positive button
                                // already dismisses the alert.
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }

                // Returning false reports the click as unhandled, so the list's default
                // child-click handling still runs.
                return false;

            }
        });


        return view;
    }
}
