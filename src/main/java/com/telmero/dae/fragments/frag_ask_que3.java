/*
 * Shows a full-screen confirmation after frag_ask_que2 posts a question. It picks its message from
 * the "type" argument and closes when its single button is tapped.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telmero.dae.R;

public class frag_ask_que3 extends DialogFragment implements View.OnClickListener {
    TextView acknowlegment;
    TextView head;
    Button submit;
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View alert = inflater.inflate(R.layout.frag_ask_que_step3, container, false);
        acknowlegment = alert.findViewById(R.id.acknow);
        submit = alert.findViewById(R.id.submit);
        // getArguments is expected to be set by the caller. Type 47 gives the survey message, 48
        // the MCQ message, and any other value leaves the layout's default text.
        int type = getArguments().getInt("type");
        this.type = type;
        if (type == 47) {
            acknowlegment.setText("Your Survey is posted.");

        } else if (type == 48) {
            acknowlegment.setText("Your MCQ is posted.");
        }

        submit.setOnClickListener(this);

        return alert;
    }

    /**
     * The title bar is removed while the dialog is being created, before any content is set.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Full screen with a transparent window, so only the layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Only the submit button is handled, and it simply closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                dismiss();
                break;
        }
    }
}
