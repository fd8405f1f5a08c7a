/*
 * Shows a user profile card in a dialog, filling the name, college, course and city fields and a
 * Picasso-loaded photo from its arguments; its only button dismisses it.
 */
package com.telmero.dae.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telmero.dae.R;
import com.squareup.picasso.Picasso;

public class FragDialog_UserProfile extends DialogFragment{


    Button gotItBt;
    ImageView iView;
    TextView name,colg,course,city;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView= inflater.inflate(R.layout.fragdialog_userprofile, container, false);
        // Removing the title must happen before the dialog's content is set, so it is done during
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        gotItBt=rootView.findViewById(R.id.thanksBt);
        iView=rootView.findViewById(R.id.iView);
        name=rootView.findViewById(R.id.nameTv);
        colg=rootView.findViewById(R.id.colgTv);
        course=rootView.findViewById(R.id.courseTv);
        city=rootView.findViewById(R.id.cityTv);

        // Concatenating with "" turns a missing argument into the visible text "null" instead of
        // passing null to setText.
        name.setText(""+getArguments().getString("name"));
        colg.setText(""+getArguments().getString("colg"));
        course.setText(""+getArguments().getString("course"));
        city.setText(""+getArguments().getString("city"));
        // A missing image argument becomes the string "null"; spaces in the address are escaped as
        // %20.
        String img_url = (""+getArguments().getString("image")).replaceAll(" ","%20");
        Picasso.with(getActivity()).load(img_url).into(iView);

        gotItBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        return rootView;


    }
}
