/*
 * Sends a guidance request built from the stored user's profile and this form. onCreate loads the
 * user from Repository, prefills the phone field from the profile, and lets Submit through only
 * when the question is not blank. callWebservice then sends name, e-mail, phone and question and
 * reads the Status flag of the JSON answer.
 */
package com.telmero.dae.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.dae.R;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.ninthclass.data.Repository;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Request Guidance" of the Admissions tab: sends the stored user's name and e-mail with the phone number
 * and question typed here, so the admission office can get back to the student.
 */
public class Activity_InquireForm extends AppCompatActivity {

    EditText phone, message;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquire_form);

        user = new Repository(this).getUser();
        phone = findViewById(R.id.inquirePhoneEt);
        message = findViewById(R.id.inquireMessageEt);
        // The phone stays editable; whatever is in the field at submit time is sent.
        phone.setText(user.getProfile().getPhoneNumber());

        findViewById(R.id.inquireSubmitBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the question is checked, so a blank phone still goes out.
                if (message.getText().toString().trim().isEmpty()) {
                    Toast.makeText(Activity_InquireForm.this, "Please write your question", Toast.LENGTH_SHORT).show();
                } else {
                    callWebservice();
                }
            }
        });
    }

    public void callWebservice() {
        RequestParams params = new RequestParams();
        params.put("Name", user.getProfile().getFullName());
        params.put("Email", user.getProfile().getEmail());
        // Phone and question are sent as typed, untrimmed, as parameters of a GET request.
        params.put("Phone", phone.getText().toString());
        params.put("Message", message.getText().toString());

        String url = "http://m.studyportal.example/API/admission/admissionservices.asmx/AddInquiry";
        new AsyncHttpClient().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                try {
                    // Status true closes the form after the toast; false keeps it open so the user
                    // can try again.
                    if (new JSONObject(res).getBoolean("Status")) {
                        Toast.makeText(Activity_InquireForm.this, "Your request is sent. We will contact you soon.", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(Activity_InquireForm.this, "Problem Occured!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks a boolean Status only prints the stack
                    // trace. The user sees no message and the form stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Toast.makeText(Activity_InquireForm.this, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }
}
