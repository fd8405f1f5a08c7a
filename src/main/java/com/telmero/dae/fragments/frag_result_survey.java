/*
 * Shows the answer split of a four-option survey question as a full-screen, borderless dialog.
 * onCreateView reads the question, four option texts, four percentage strings and the attempt
 * count from the fragment arguments, and fills paired label and value views. Each percentage is
 * also stripped of "%" and parsed to fill one horizontal bar in its own colour. The shared
 * StaticData.FrontPageData status decides whether a repeat-answer notice appears. The dialog
 * window and close icon are handled the same way as in frag_result_quiz.
 */
package com.telmero.dae.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.StaticData;

public class frag_result_survey extends DialogFragment implements View.OnClickListener {
    TextView question,textOption1,textOption2,textOption3,textOption4
    ,total_attempted,totalOption1,totalOption2,totalOption3,totalOption4,ques_status;
    RoundCornerProgressBar optionBar1,optionBar2,optionBar3,optionBar4;
    ImageView close;
    String first_per,second_per,third_per,fourth_per,Question,total_attempts,
            answer1,answer2,answer3,answer4;
    public frag_result_survey() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {



        View view=inflater.inflate(R.layout.frag_result_survey,container,false);
        optionBar1=view.findViewById(R.id.option_bar1);
        optionBar2=view.findViewById(R.id.option_bar2);
        optionBar3=view.findViewById(R.id.option_bar3);
        optionBar4=view.findViewById(R.id.option_bar4);
        question=view.findViewById(R.id.heading);
        textOption1=view.findViewById(R.id.text_option1);
        textOption2=view.findViewById(R.id.text_option2);
        textOption3=view.findViewById(R.id.text_option3);
        textOption4=view.findViewById(R.id.text_option4);
        total_attempted=view.findViewById(R.id.sub);
        totalOption1=view.findViewById(R.id.option_per1);
        totalOption2=view.findViewById(R.id.option_per2);
        totalOption3=view.findViewById(R.id.option_per3);
        totalOption4=view.findViewById(R.id.option_per4);
        ques_status=view.findViewById(R.id.status);
        close=view.findViewById(R.id.close);
        // Keys are read as written, including "SeconPer" for the second share. The caller must
        // store each one as a String, and a missing percentage key gives null, which fails at
        // replace below.
        Question=getArguments().getString("Question");
        first_per=getArguments().getString("FirstPer");
        second_per=getArguments().getString("SeconPer");
        third_per=getArguments().getString("ThirdPer");
        fourth_per=getArguments().getString("FourthPer");
        total_attempts=getArguments().getString("Attempts");
        answer1=getArguments().getString("Answer1");
        answer2=getArguments().getString("Answer2");
        answer3=getArguments().getString("Answer3");
        answer4=getArguments().getString("Answer4");


        question.setText(Question);
        total_attempted.setText("Total "+total_attempts +" has answered this question.");
        totalOption1.setText(first_per);
        totalOption2.setText(second_per);
        totalOption3.setText(third_per);
        totalOption4.setText(fourth_per);
        textOption1.setText(answer1);
        textOption2.setText(answer2);
        textOption3.setText(answer3);
        textOption4.setText(answer4);
        // An empty status hides the notice for a fresh response, and the submitted text shows it;
        // any other value leaves the notice as the layout set it.
        if(StaticData.FrontPageData.Status.equals(""))
        {

            ques_status.setVisibility(View.GONE);
        }
        else if(StaticData.FrontPageData.Status.equals("Already submitted your answer"))
        {
            ques_status.setVisibility(View.VISIBLE);
        }

        // Only "%" is stripped, so "25%" becomes "25"; text left with other characters makes
        // parseFloat throw NumberFormatException.
        String option1=first_per.replace("%","");
        String option2=second_per.replace("%","");
        String option3=third_per.replace("%","");
        String option4=fourth_per.replace("%","");

        // Each bar is filled with its option's share; for example, "25%" fills optionBar1 with 25
        // in red on white. Colours are fixed by position: red, sky blue, yellow and green for
        // options one to four.
        optionBar1.setProgressColor(getResources().getColor(R.color.red));// Progress color
        optionBar1.setProgressBackgroundColor(getResources().getColor(R.color.White)); // Progress background color
        optionBar1.setProgress(Float.parseFloat(option1));
        optionBar2.setProgressColor(getResources().getColor(R.color.skyblue));// Progress color
        optionBar2.setProgressBackgroundColor(getResources().getColor(R.color.White)); // Progress background color
        optionBar2.setProgress(Float.parseFloat(option2));
        optionBar3.setProgressColor(getResources().getColor(R.color.Yellow));// Progress color
        optionBar3.setProgressBackgroundColor(getResources().getColor(R.color.White)); // Progress background color
        optionBar3.setProgress(Float.parseFloat(option3));
        optionBar4.setProgressColor(getResources().getColor(R.color.Green));// Progress color
        optionBar4.setProgressBackgroundColor(getResources().getColor(R.color.White)); // Progress background color
        optionBar4.setProgress(Float.parseFloat(option4));

        close.setOnClickListener(this);


        return view;

    }

    @Override
    public void onClick(View v) {

        // The close icon is the only view wired to this listener.
        switch (v.getId())
        {
            case R.id.close:
                dismiss();
                break;
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The title is removed here because requestFeature must run before the dialog receives its
        // content view.
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return  dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is embedded rather than shown as a dialog. Otherwise
        // the window fills the screen with a transparent background, so only the layout's own
        // drawing shows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }


    /**
     * This override and the two lifecycle overrides below only defer to DialogFragment.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    }
