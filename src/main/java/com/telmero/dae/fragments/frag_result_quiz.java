/*
 * Shows the outcome of one quiz answer as a full-screen, borderless dialog. onCreateView reads the
 * question, the chosen answer, two percentage strings and the attempt count from the fragment
 * arguments. It then picks a verdict by comparing the chosen answer with the correct answer stored
 * in the shared StaticData.FrontPageData. The percentage strings are shown as text and also parsed
 * to drive two animated circular bars. onCreateDialog and onStart shape the dialog window, and the
 * close icon dismisses it.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.StaticData;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class frag_result_quiz extends DialogFragment implements View.OnClickListener {
    TextView question,correctans,wrong_ans,total_attempted,totoal_correct,total_wrong,text_decider;
    CircularProgressBar wrongBar,correctBar;
    ImageView funny_image,close;
    String wrongper,rightper,selectedAnswer,Question,correct_answer,total_attempts;

    public frag_result_quiz() {

        }
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {


       View view=inflater.inflate(R.layout.frag_result_quiz,container,false);
        wrongBar=view.findViewById(R.id.false_bar);
        correctBar=view.findViewById(R.id.correct_bar);
        question=view.findViewById(R.id.heading);
        text_decider=view.findViewById(R.id.correct_view);
        correctans=view.findViewById(R.id.correct_ans);
        wrong_ans=view.findViewById(R.id.false_ans);
        total_attempted=view.findViewById(R.id.sub);
        totoal_correct=view.findViewById(R.id.correct_per);
        total_wrong=view.findViewById(R.id.false_per);
        funny_image=view.findViewById(R.id.wrong_view);
        close=view.findViewById(R.id.close);
        // The caller must put every key below as a String, because Bundle.getString yields null
        // for a missing key and a null Wrong or Correct value fails at the replace calls further
        // down.
        wrongper=getArguments().getString("Wrong");
        rightper=getArguments().getString("Correct");
        selectedAnswer=getArguments().getString("AnswerSelected");
        Question=getArguments().getString("Question");
        correct_answer=getArguments().getString("Answer");
        total_attempts=getArguments().getString("Attempts");

        // Status chooses the verdict: empty means a fresh answer judged against the quiz's correct
        // answer, and the submitted text means a repeat view. Any other value skips both branches
        // and leaves the layout's default verdict text and image.
        if(StaticData.FrontPageData.Status.equals(""))
      {if(StaticData.FrontPageData.UserDefineQuiz.getCorrectAnswer().equals(selectedAnswer))
      {
          text_decider.setText("Great!! \nYou chose the correct answer.");
          text_decider.setTextColor(getResources().getColor(R.color.Green));
          funny_image.setImageResource(R.drawable.correct);
          correctans.setText(selectedAnswer);
          wrong_ans.setVisibility(View.GONE);
      }
      else {
          text_decider.setText("Oops!! \nYou chose the wrong answer.");
          text_decider.setTextColor(getResources().getColor(R.color.red));
          funny_image.setImageResource(R.drawable.wrong);
          wrong_ans.setText(selectedAnswer);
          wrong_ans.setVisibility(View.VISIBLE);
          correctans.setText(StaticData.FrontPageData.UserDefineQuiz.getCorrectAnswer());
      }}
        else if(StaticData.FrontPageData.Status.equals("Already submitted your answer"))
        {

                // A repeat view shows only the correct answer with the correct image, and sets no
                // text colour.
                text_decider.setText("You have already attempted this Question.");
                funny_image.setImageResource(R.drawable.correct);
                correctans.setText(StaticData.FrontPageData.UserDefineQuiz.getCorrectAnswer());
                wrong_ans.setVisibility(View.GONE);



        }
        question.setText(Question);
        total_wrong.setText(wrongper);
        totoal_correct.setText(rightper);
        total_attempted.setText("Total " + total_attempts + " has answered this question.");
        // Only "%" is removed, so "70%" becomes "70" for parseFloat; any other leftover text, such
        // as a space or comma, makes parseFloat throw NumberFormatException.
        String wrong_per = wrongper.replace("%", "");
        String correct_per = rightper.replace("%", "");
        // The gray progress arc covers the opposite share, leaving the colored background visible for this bar's share
        wrongBar.setColor(ContextCompat.getColor(getActivity(), R.color.lightgray));
        wrongBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
        wrongBar.setProgressBarWidth(getResources().getDimension(R.dimen.progressBarWidth));
        wrongBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen.backgroundProgressBarWidth));
        // Example: Correct "70%" and Wrong "30%" give a gray arc of 70 here over the red
        // background, while correctBar below gets a gray arc of 30 over the green.
        wrongBar.setProgressWithAnimation(Float.parseFloat(correct_per), 2500);
        correctBar.setColor(ContextCompat.getColor(getActivity(), R.color.lightgray));
        correctBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.Green));
        correctBar.setProgressBarWidth(getResources().getDimension(R.dimen.progressBarWidth));
        correctBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen.backgroundProgressBarWidth));
        correctBar.setProgressWithAnimation(Float.parseFloat(wrong_per), 2500);
        close.setOnClickListener(this);

        return view;

    }

    @Override
    public void onClick(View v) {

        // The close icon is the only view registered with this listener, so the single case ends
        // the dialog.
        switch (v.getId())
        {case  R.id.close:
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
        // getDialog is null when the fragment is shown embedded rather than as a dialog. Otherwise
        // the window is stretched to the whole screen and given a transparent background, so only
        // the layout's own drawing shows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }


    /**
     * This override and the two lifecycle overrides below add nothing beyond the superclass
     * behaviour.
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
