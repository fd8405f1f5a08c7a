/*
 * Collects one question in a full-screen dialog: the user picks the survey or MCQ tab, types a
 * statement and four answers, marks one answer correct in MCQ mode, and can attach a cropped
 * image. Tab clicks set the type field, and onClick uses it to send a submit to the survey or MCQ
 * validator, which posts the form to the server as multipart data with AsyncHttpClient. The image
 * path runs through checkPermissions, the system picker, the cropper and imgCall, which leaves a
 * PNG in the file field for the next post. A successful post opens frag_ask_que3 with the type and
 * closes this dialog, and StaticData.isSelected records whether a correct answer was marked.
 */
package com.telmero.dae.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.telmero.dae.R;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.Survey_WebData;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.ninthclass.data.Repository;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static android.app.Activity.RESULT_OK;

public class frag_ask_que2 extends DialogFragment implements View.OnClickListener {
    TextView select_survey;
    TextView select_mcq,sub;
    Context context;
    EditText question_text,first_choice, second_choice, third_choice, fourth_choice;
    /**
     * choice1 to choice4 are the tick icons that mark the correct answer; they are shown only in
     * MCQ mode.
     */
    ImageView choice1,choice2,choice3,choice4,selectpic,back,close,question_image;
    // question type: 47 = survey, 48 = MCQ
    int type,isCorrect1, isCorrect2, isCorrect3, isCorrect4;
    /**
     * The answer strings are copied from the EditTexts on each submit click, then read by the
     * validators and by both post methods.
     */
    String answer1, answer2, answer3, answer4,question;
    Repository repository;
    User user;
    Button submit;
    Uri uri;
    /**
     * PNG bytes of the last cropped image, the same bytes imgCall writes into file.
     */
    byte[] bitmapData;
    /**
     * Request code for the image picker; onActivityResult uses it to tell the picker's result
     * apart from the cropper's.
     */
    private static final int FILE_SELECT_CODE = 1;
    /**
     * file stays null until imgCall succeeds; while it is null both posts send an empty string as
     * QuestionFile. newFileImg is set to true after an image is written.
     */
    File file;Boolean newFileImg;
    /**
     * Static, so one spinner reference is shared across instances; each submit replaces it, and
     * success, failure and onPause each dismiss it.
     */
    static ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View alert = inflater.inflate(R.layout.frag_ask_que_step2, container, false);
        context = getActivity();
        // The user is read once here, and its profile's MemberID is used in both posts and in the
        // cached image's file name.
        repository = new Repository(context);
        user = repository.getUser();
        // Clears the shared selection flag, so a correct answer marked in an earlier dialog cannot
        // pass the check in mcqfunctions.
        StaticData.isSelected = false;

        select_mcq = alert.findViewById(R.id.mcq);
        select_survey = alert.findViewById(R.id.survey);
        sub = alert.findViewById(R.id.sub);
        question_text = alert.findViewById(R.id.statement);

        first_choice = alert.findViewById(R.id.firstchoice);
        second_choice = alert.findViewById(R.id.secondchoice);
        third_choice = alert.findViewById(R.id.thirdchoice);
        fourth_choice = alert.findViewById(R.id.foourthchoice);
        choice1 = alert.findViewById(R.id.choice1);
        choice2 = alert.findViewById(R.id.choice2);
        choice3 = alert.findViewById(R.id.choice3);
        choice4 = alert.findViewById(R.id.choice4);
        back= alert.findViewById(R.id.back);
        selectpic = alert.findViewById(R.id.upload);
        question_image = alert.findViewById(R.id.questionImage);
        close = alert.findViewById(R.id.close);


        submit = alert.findViewById(R.id.submit);
        // The preview stays hidden until imgCall has a cropped image to show.
        question_image.setVisibility(View.GONE);
        // This fragment listens for every clickable view, and onClick dispatches on the view id.
        select_mcq.setOnClickListener(this);
        select_survey.setOnClickListener(this);
        close.setOnClickListener(this);
        submit.setOnClickListener(this);
        choice1.setOnClickListener(this);
        choice2.setOnClickListener(this);
        choice3.setOnClickListener(this);
        choice4.setOnClickListener(this);
        back.setOnClickListener(this);
        selectpic.setOnClickListener(this);

        return alert;
    }

    /**
     * Hides the tick icons for survey mode; it does not reset the isCorrect fields or
     * StaticData.isSelected.
     */
    private void setCheckDisable() {
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;

            // Back does the same thing as close: it dismisses the dialog and sends nothing.
            case R.id.back:
                dismiss();
                break;

            case R.id.submit:
                // Answers are read at click time, so the validators check the text as it stands
                // now.
                answer1 = first_choice.getText().toString();
                answer2 = second_choice.getText().toString();
                answer3 = third_choice.getText().toString();
                answer4 = fourth_choice.getText().toString();
                // type is 0 until a tab is tapped, so a submit before any tab choice reaches the
                // toast below.
                if (type == 47) {
                    surveyfunctions();
                } else if (type == 48) {
                    mcqfunctions();
                }else {
                    Toast.makeText(getActivity(), "Select question type.", Toast.LENGTH_LONG).show();
                }
                break;

            // Checks the storage permission first; showFileChooserImage runs only once the
            // permission is granted.
            case R.id.upload:
                checkPermissions();
                break;

            // Each choice case sets exactly one isCorrect flag to 1, highlights its own EditText
            // and resets the other three icons and borders. For example, tapping choice3 gives
            // flags 0, 0, 1, 0. Tapping an icon that is already selected keeps it selected,
            // because no case clears a selection.
            case R.id.choice1:
                StaticData.isSelected=true;
                choice1.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 1;
                isCorrect2 = 0;
                isCorrect3 = 0;
                isCorrect4 = 0;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                choice2.setImageResource(R.drawable.ic_check_normal);
                choice3.setImageResource(R.drawable.ic_check_normal);
                choice4.setImageResource(R.drawable.ic_check_normal);

                break;

            case R.id.choice2:
                StaticData.isSelected=true;
                choice2.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 0;
                isCorrect2 = 1;
                isCorrect3 = 0;
                isCorrect4 = 0;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                choice1.setImageResource(R.drawable.ic_check_normal);
                choice3.setImageResource(R.drawable.ic_check_normal);
                choice4.setImageResource(R.drawable.ic_check_normal);

                break;

            case R.id.choice3:
                StaticData.isSelected=true;
                choice3.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 0;
                isCorrect2 = 0;
                isCorrect3 = 1;
                isCorrect4 = 0;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                choice1.setImageResource(R.drawable.ic_check_normal);
                choice2.setImageResource(R.drawable.ic_check_normal);
                choice4.setImageResource(R.drawable.ic_check_normal);

                break;

            case R.id.choice4:
                StaticData.isSelected=true;
                choice4.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 0;
                isCorrect2 = 0;
                isCorrect3 = 0;
                isCorrect4 = 1;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                choice2.setImageResource(R.drawable.ic_check_normal);
                choice3.setImageResource(R.drawable.ic_check_normal);
                choice1.setImageResource(R.drawable.ic_check_normal);

                break;

            // The tab switch runs only on JELLY_BEAN or later, where View.setBackground exists; on
            // older devices the tap changes nothing, including type.
            case R.id.mcq:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    select_mcq.setBackground(getResources().getDrawable(R.drawable.backg));
                    select_mcq.setTextColor(getResources().getColor(R.color.skyblue));
                    type = 48;
                    sub.setText("Below, please provide all possible answers and select the correct answer.");
                    select_survey.setBackground(getResources().getDrawable(R.drawable.borderunselected));
                    select_survey.setTextColor(getResources().getColor(R.color.White));
                    // Shows the tick icons so a correct answer can be marked.
                    setCheckEnable();
                }
                break;
            // Mirror of the MCQ tab: it sets the survey type and hides the tick icons.
            case R.id.survey:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    select_survey.setBackground(getResources().getDrawable(R.drawable.backg));
                    select_survey.setTextColor(getResources().getColor(R.color.skyblue));
                    type = 47;
                    sub.setText("Below, please provide all possible answers.");
                    setCheckDisable();
                    select_mcq.setBackground(getResources().getDrawable(R.drawable.borderunselected));
                    select_mcq.setTextColor(getResources().getColor(R.color.White));

                }

                break;
        }
    }

    /**
     * Makes the four tick icons visible for MCQ mode; the isCorrect fields keep whatever values
     * they held.
     */
    private void setCheckEnable() {

        choice1.setVisibility(View.VISIBLE);
        choice2.setVisibility(View.VISIBLE);
        choice3.setVisibility(View.VISIBLE);
        choice4.setVisibility(View.VISIBLE);
    }

    /**
     * Runs its checks in order: the question is non-empty, then all four answers are non-empty,
     * then a correct answer is marked. The first check that fails shows its toast and nothing is
     * posted. The text is not trimmed, so input of spaces only passes.
     */
    private void mcqfunctions() {
        if (!question_text.getText().toString().equals("")){
            if (!answer1.isEmpty() && !answer2.isEmpty() && !answer3.isEmpty() && !answer4.isEmpty()) {
             if(StaticData.isSelected){
               submit_que();
             }else {
                 Toast.makeText(getActivity(), "Assign a correct answer", Toast.LENGTH_LONG).show();
             }
            } else {
                Toast.makeText(getActivity(), "All answers must be filled", Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(getActivity(), "Question Field cannot be Empty.", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Same checks as mcqfunctions except the correct-answer check, since survey answers carry no
     * correct flag.
     */
    private void surveyfunctions() {
        if (!question_text.getText().toString().equals("")) {
            if (!answer1.isEmpty() && !answer2.isEmpty() && !answer3.isEmpty() && !answer4.isEmpty()) {
                submit_survey();
            } else {
                Toast.makeText(getActivity(), "All answers must be filled", Toast.LENGTH_LONG).show();

            }
        }else {
            Toast.makeText(getActivity(), "Question Field cannot be Empty.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts an MCQ with the question, the four answers, the type and the four isCorrect flags,
     * plus an image file when one was prepared.
     */
    private void submit_que() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Saving....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();
        // If the file cannot be opened, the exception is only printed and the request goes on
        // without a QuestionFile part.
        if(file != null){
            try {
                params.put("QuestionFile", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            params.put("QuestionFile", "");
        }
        params.put("MemberID", user.getProfile().getMemberID());
        params.put("txtQuestion", question_text.getText().toString());
        params.put("txtAnsOne", answer1);
        params.put("txtAnsTwo", answer2);
        params.put("txtAnsThree", answer3);
        params.put("txtAnsFour", answer4);
        // When a choice icon was tapped, exactly one of the four flags below is 1.
        params.put("Type", type);
        params.put("txtAnsOneIsTrue", isCorrect1);
        params.put("txtAnsTwoIsTrue", isCorrect2);
        params.put("txtAnsThreeIsTrue", isCorrect3);
        params.put("txtAnsFourIsTrue", isCorrect4);
        params.put("AppID", "YOUR_APP_ID");
        AsyncHttpClient client = new AsyncHttpClient();
        // The callbacks run once the response arrives; this dialog stays open with the spinner
        // until then.
        client.post("https://m.quizportal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveUserDefineQuiz", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                // The response is parsed into StaticData.FrontPageData before the duplicate check,
                // so a duplicate reply also replaces it.
                StaticData.FrontPageData = gson.fromJson(responseString, Survey_WebData.class);
                // Duplicates are found by an exact comparison of the whole body with that JSON
                // text; any other body, even one with different spacing, is treated as success.
                if (!responseString.equals("{\"Status\":\"Question Already Exists Under This Quiz.\"}")) {
                    FragmentManager f = getFragmentManager();
                    frag_ask_que3 ask=new frag_ask_que3();
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",type);
                    ask.setArguments(bundle);
                    ask.show(f, "");
                    // Only the MCQ path reloads the dashboard stream after showing the
                    // confirmation.
                    Frag_Dashboard.reloadStream();
                } else {
                    Toast.makeText(getActivity(), "Question Already Exists", Toast.LENGTH_LONG).show();
                }
                // The dialog closes in both branches; on a duplicate the user has to start over.
                dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Failures map 404 and 500 to their own messages and everything else to a
                // connectivity hint; the dialog stays open so the user can submit again.
                if(statusCode == 404){
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }else if(statusCode == 500){
                    Toast.makeText(getActivity(), "Something went wrong at server end   "+throwable, Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Same flow as submit_que, but it posts to the survey endpoint, sends no isCorrect flags, does
     * not parse the response and does not reload the dashboard.
     */
    private void submit_survey() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Saving....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("MemberID", user.getProfile().getMemberID());
        if(file != null){
            try {
                params.put("QuestionFile", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            params.put("QuestionFile", "");
        }
        params.put("txtQuestion", question_text.getText().toString());
        params.put("txtAnsOne", answer1);
        params.put("txtAnsTwo", answer2);
        params.put("txtAnsThree", answer3);
        params.put("txtAnsFour", answer4);
        params.put("Type", type);
        params.put("AppID", "YOUR_APP_ID");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://m.quizportal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveSurveyQuestion", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Logs the raw response body under the responseString tag.
                Log.e("responseString", "" + responseString);
                if (!responseString.equals("{\"Status\":\"Question Already Exists Under This Quiz.\"}")) {
                    FragmentManager f = getFragmentManager();
                    frag_ask_que3 ask=new frag_ask_que3();
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",type);
                    ask.setArguments(bundle);
                    ask.show(f, "");
                } else {
                    Toast.makeText(getActivity(), "Question Already Exists." , Toast.LENGTH_LONG).show();
                }
                dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if(statusCode == 404){
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }else if(statusCode == 500){
                    Toast.makeText(getActivity(), "Something went wrong at server end   "+throwable, Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * On API 23 or later it asks for READ_EXTERNAL_STORAGE with request code 1 when that
     * permission is missing, and otherwise opens the picker at once. Below API 23 permissions are
     * granted at install time, so the picker opens directly.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();

            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (permissions.size() > 0) {
                // Copies the list into an array because requestPermissions takes a String array.
                String[] permissionStr = new String[permissions.size()];

                for (int i = 0; i < permissionStr.length; i++) {
                    permissionStr[i] = permissions.get(i);
                }
                requestPermissions(permissionStr, 1);
            } else {
                showFileChooserImage();
            }

        } else {
            showFileChooserImage();
        }
    }

    /**
     * Only the first result is checked, since checkPermissions asks for a single permission; a
     * denial does nothing and shows no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFileChooserImage();
        }
    }

    /**
     * Opens a chooser limited to image types; the result comes back to onActivityResult with
     * FILE_SELECT_CODE.
     */
    private void showFileChooserImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(intent, "Select Picture" + ""),
                FILE_SELECT_CODE);
    }

    /**
     * Handles two stages: a picker result starts the cropper, and a cropper result is passed to
     * imgCall. Cancelling at either stage leaves file and the preview unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                imgCall(result.getUri());

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(getActivity(), "" + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                // The crop is fixed at a 2:1 aspect ratio, and passing this fragment sends the
                // crop result back to this method.
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(2, 1)
                        .setFixAspectRatio(true)
                        .setActivityTitle("Crop Profile Image")
                        .start(getContext(), frag_ask_que2.this);

            }
        }
    }

    /**
     * Loads the cropped image, shows it at full size in the preview, scales it to 500 pixels wide
     * with the same aspect ratio, and writes it as a PNG into the cache directory for upload.
     */
    public void imgCall(Uri uri) {
        try {
            Bitmap b = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            question_image.setVisibility(View.VISIBLE);
            question_image.setImageBitmap(b);
            // The height keeps the aspect ratio using integer arithmetic: a 1000x500 crop gives
            // 500 * 500 / 1000 = 250, so the result is 500x250.
            Bitmap bitmap = Bitmap.createScaledBitmap(b, 500, 500 * b.getHeight() / b.getWidth(), true);

            // The name depends only on MemberID, so each new pick overwrites the same cached file.
            // file is assigned before the write, so a failed write still leaves it pointing at
            // this path.
            file = new File(getActivity().getCacheDir(), user.getProfile().getMemberID()+".png");
            file.createNewFile();

//Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            bitmapData = bos.toByteArray();

//write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
            newFileImg = true;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Err: "+e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The title bar must be removed before content is set, which is why this is done while the
     * dialog is being created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Stretches the dialog to the full screen and makes the window background transparent, so the
     * layout's own background fills the screen.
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
     * Dismisses the spinner when the fragment pauses, so it is not left on screen; the request
     * itself is not cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
