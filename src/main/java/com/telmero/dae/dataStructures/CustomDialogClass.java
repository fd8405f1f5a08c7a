/*
 * Shows a dialog that fetches a subject's past-paper groups from the API and stores them on the
 * device for offline use. onCreate reads the board and medium from shared preferences and calls
 * callGetPastPaper, whose success callback hands the years to prepareListData, which starts
 * AddDataToDbAsync. That task walks every group of every year, downloads the images of the first
 * five years into the public pictures folder, and inserts one row per group into the
 * past_paper_info table. When the task finishes the dialog is dismissed, and once the user
 * confirms the success alert, OnDownloadComplete receives "OK".
 */
package com.telmero.dae.dataStructures;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.dae.R;
import com.telmero.dae.retrofit.ApiClient;
import com.telmero.dae.retrofit.ApiInterface;
import com.telmero.dae.roomDb.DatabaseHandler;
import com.telmero.dae.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DatabaseHandler.DownloadPastPaperStatus so the database handler can report progress
 * back through paperStatus.
 */
public class CustomDialogClass extends Dialog implements
        DatabaseHandler.DownloadPastPaperStatus {

    private static final String TAG = "CustomDialogClass";
    private TextView tv_subject_name, tv_detail;
    Button btn_cancelDownload;
    public static int count;
    public ProgressBar progressBar;
    public TextView tv_progress;
    SharedPreferences sharedPreferences;
    private String intituteId;
    private String subjectId;
    private String languageId;
    private SubjectListDM subjectListDMPass;
    ApiInterface apiInterface;
    /**
     * Years gathered by prepareListData; because it uses addAll, a second call appends rather than
     * replaces, and the background task reads every entry of this list.
     */
    private List<YearsDM> yearsDMS = new ArrayList<>();
    /**
     * Years from the latest successful response, passed straight on to prepareListData.
     */
    private List<YearsDM> years = new ArrayList<>();
    DatabaseHandler databaseHandler;
    List<DBPastPaperDM> dbPastPaperDMS = new ArrayList<>();
    private String prefClassName;
    private String prefClasID;
    private String prefBoardID;
    private String prefMediumId;
    String yearProgressBar = "";
    /**
     * Called only from the success alert's button, so a failed download never reaches it.
     */
    OnDownloadComplete onDownloadComplete;

    /**
     * Stores the subject and listener only; views and preferences are untouched until onCreate,
     * where the subject's ID and name are read, so it must be non-null by then.
     */
    public CustomDialogClass(Context context, SubjectListDM subjectListDMPass,
                             OnDownloadComplete onDownloadComplete) {
        super(context);
        this.subjectListDMPass = subjectListDMPass;
        this.onDownloadComplete = onDownloadComplete;
    }

    /**
     * Order matters: initViews must run before the text views are filled, and the handler and
     * preference values must be read before callGetPastPaper, because the request and the later
     * database rows use them.
     */
    @SuppressLint({"SetTextI18n", "ApplySharedPref"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fragment);
        initViews();
        // Passes this dialog as the DownloadPastPaperStatus listener, so paperStatus may be called
        // on it.
        databaseHandler = DatabaseHandler.getInstance(getContext(), this);
        sharedPreferences = getContext().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        // Each preference feeds two fields: the board ID goes into both prefBoardID and
        // intituteId, and the medium into both prefMediumId and languageId; Constants.NULL is
        // returned when a key is missing.
        prefBoardID = sharedPreferences.getString("PREF_SELECTED_BOARD", Constants.NULL);
        // The class ID is fixed to "1" rather than read from preferences, and is later stored with
        // every row as class_id.
        prefClasID = "1";
        prefMediumId = sharedPreferences.getString("PREF_MEDIUM", Constants.NULL);
        intituteId = sharedPreferences.getString("PREF_SELECTED_BOARD", Constants.NULL);
        languageId = sharedPreferences.getString("PREF_MEDIUM", Constants.NULL);
        prefClassName = "DAE";
        subjectId = subjectListDMPass.getID();
        tv_subject_name.setText(subjectListDMPass.getName() + " Past Paper");
        tv_detail.setText("Downloading " + prefClassName + " class past paper latest 5 years \n on this phone so you can access these papers in offline mode");
        // Starts the request last, once subjectId and the other three query values are set.
        callGetPastPaper(intituteId, prefClasID, subjectId, languageId);
    }

    private void initViews() {
        tv_subject_name = findViewById(R.id.tv_subject_name);
        tv_detail = findViewById(R.id.tv_detail);
        tv_progress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Appends the fetched years before starting the task, because doInBackground reads yearsDMS
     * and needs it filled by then.
     */
    private void prepareListData(List<YearsDM> yearsDMS) {
        this.yearsDMS.addAll(yearsDMS);
        new AddDataToDbAsync().execute();
    }

    /**
     * Retrofit's enqueue runs the request off the main thread and delivers onResponse or onFailure
     * on the main thread on Android, so the callbacks can dismiss the dialog and show toasts
     * directly.
     */
    private void callGetPastPaper(String instituteID, String classID, String subjectIds, String languageId) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        apiInterface.getPastPaperGroups(instituteID, classID, subjectIds, languageId)
                .enqueue(new Callback<PastPaperGroupsDM>() {
                    @Override
                    public void onResponse(Call<PastPaperGroupsDM> call, Response<PastPaperGroupsDM> response) {
                        // Any non-successful status closes the dialog with a toast instead of
                        // starting the download.
                        if (response.isSuccessful()) {
                            PastPaperGroupsDM pastPaperGroupsDM = response.body();
                            years = pastPaperGroupsDM.getYears();
                            prepareListData(years);
                        } else {
                            dismiss();
                            Toast.makeText(getContext(), "No content Available ", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PastPaperGroupsDM> call, Throwable t) {
                        Toast.makeText(getContext(), "network problem", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sets the bar's range and value and names the year; the dialog closes when progress reaches
     * the last index of yearsDMS, e.g. with five years a progress of 4 dismisses it.
     */
    @Override
    public void paperStatus(int max, String year, int progress) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        tv_progress.setText("Downloaded " + year + " paper");
        if (progress == (yearsDMS.size() - 1)) {
            //Statement after finishing the download
            dismiss();
        }
    }

    /**
     * Runs the downloads and database inserts off the main thread and reports progress per group;
     * it returns -1 if any image failed, otherwise the index of the last year processed.
     */
    public class AddDataToDbAsync extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tv_progress.setText("Downloading Start..");
        }

        /**
         * Runs on the main thread after doInBackground; the progress dialog is closed first in
         * both outcomes, then either a failure toast or a non-cancelable success alert is shown.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            dismiss();
            if (result < 0) {
                Toast.makeText(getContext(), "Download failed, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Successful");
            builder.setMessage("Your all papers are downloaded successfully ");
            builder.setCancelable(false);
            // The listener is notified only from this button, so the caller learns of success only
            // after the user dismisses the alert.
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dismiss();
                    onDownloadComplete.dataIsDownloaded("OK");
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        /**
         * values[0] is the group index within the current year, so the displayed count and the bar
         * restart for each year; values[1] is the year's index.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            tv_progress.setText("Downloaded Past Paper of Year " + yearsDMS.get(values[1]).getYear() + " total " + values[0]);
            progressBar.setProgress(values[0]);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Every row is built in memory first and written only after all downloads finish, so
            // no row reaches the database until the last image has been handled.
            List<DBPastPaperDM> storagePaperDMS = new ArrayList<>();
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream outputStream = null;
            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            // One ContentValues is reused for every insert; each row puts the same eleven keys, so
            // every value from the previous row is overwritten before the next insert.
            ContentValues cv = new ContentValues();
            List<YearsDM> yearsSaved = new ArrayList<>();
            // Ends as the index of the last year processed, or stays 0 when there are no years.
            int posit = 0;
            boolean failed = false;

            // Only the first five years get their images downloaded; e.g. with seven years,
            // indexes 0 to 4 are saved locally, while years 5 and 6 still get rows that keep only
            // their image_url.
            if (yearsDMS.size() > 5) {
                yearsSaved = yearsDMS.subList(0, 5);
                Log.d(TAG, "doInBackground: " + yearsSaved.size());
            } else {
                yearsSaved = yearsDMS;
            }
            // Iterates the full list rather than yearsSaved, so every year produces database rows.
            for (int i = 0; i < yearsDMS.size(); i++) {

                // The maximum is the last group index of the current year, e.g. three groups give
                // a range of 0 to 2, matching the j values published below.
                progressBar.setMax(yearsDMS.get(i).getGroups().size() - 1);
                for (int j = 0; j < yearsDMS.get(i).getGroups().size(); j++) {
                    yearProgressBar = yearsDMS.get(i).getYear();
                    // Published before the group is processed, so the bar shows the group being
                    // downloaded, one step ahead of finished work.
                    publishProgress(j, i);
                    GroupsDM groupsDM = yearsDMS.get(i).getGroups().get(j);
                    DBPastPaperDM dbPastPaperDM = new DBPastPaperDM();
                    dbPastPaperDM.setYear(yearsDMS.get(i).getYear());
                    dbPastPaperDM.setSubject_id(subjectListDMPass.getID());
                    dbPastPaperDM.setType_name(groupsDM.getTypeName());
                    dbPastPaperDM.setImage_url(groupsDM.getImageName());
                    // yearsSaved is a prefix of yearsDMS, so this test means "i is one of the
                    // first five years".
                    if (i < yearsSaved.size()) {
                        // keep a local copy of the paper image in the public pictures folder
                        try {
                            URL url = new URL(groupsDM.getImageName());
                            connection = (HttpURLConnection) url.openConnection();
                            is = connection.getInputStream();
                            // The local file name is the last path segment of the image URL, e.g.
                            // a URL ending in /papers/math.jpg is written to Pictures/math.jpg;
                            // two groups whose URLs share a last segment write to the same file,
                            // and the later one overwrites the earlier.
                            outputStream = new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + Uri.parse(groupsDM.getImageName()).getLastPathSegment()));
                            // Copies the stream in 2048-byte chunks until read returns -1 at end
                            // of stream.
                            byte[] data = new byte[2048];
                            int count;
                            while ((count = is.read(data)) != -1) {
                                outputStream.write(data, 0, count);
                            }
                            String imageUrl = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + Uri.parse(groupsDM.getImageName()).getLastPathSegment();
                            dbPastPaperDM.setImage_path(imageUrl);
                        } catch (Exception e) {
                            // A failed download leaves image_path null for this row but does not
                            // stop the loop; every row is still inserted, while the failed flag
                            // makes the whole task return -1.
                            dbPastPaperDM.setImage_path(null);
                            failed = true;
                        } finally {
                            // Closes the connection and both streams whether or not the copy
                            // succeeded; close errors are only logged, so they never mark the
                            // download as failed.
                            if (connection != null) {
                                connection.disconnect();
                            }

                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    dbPastPaperDM.setPaper_id(groupsDM.getPastPaperId());
                    dbPastPaperDM.setPast_paper_type(groupsDM.getPastPaperType());
                    dbPastPaperDM.setQuestion_type(groupsDM.getQuestionType());
                    dbPastPaperDM.setMedium(languageId);
                    dbPastPaperDM.setClassId(prefClasID);
                    dbPastPaperDM.setBoardId(prefBoardID);
                    storagePaperDMS.add(dbPastPaperDM);
                }
                posit = i;
            }
            // Rows are inserted in the order they were built: years in list order, and groups in
            // order within each year.
            for (DBPastPaperDM paperDM : storagePaperDMS) {
                cv.put("year", paperDM.getYear());
                cv.put("past_paper_type", paperDM.getPast_paper_type());
                cv.put("type_name", paperDM.getType_name());
                cv.put("question_type", paperDM.getQuestion_type());
                cv.put("paper_id", paperDM.getPaper_id());
                cv.put("image_url", paperDM.getImage_url());
                cv.put("image_path", paperDM.getImage_path());
                cv.put("subject_id", paperDM.getSubject_id());
                cv.put("medium", paperDM.getMedium());
                cv.put("class_id", paperDM.getClassId());
                cv.put("board_id", paperDM.getBoardId());
                db.insert("past_paper_info", null, cv);
            }
            db.close();
            // -1 tells onPostExecute that a paper image could not be stored.
            return failed ? -1 : posit;
        }
    }

    /**
     * Lets the caller learn that the success alert was confirmed; the only call passes "OK".
     */
    public interface OnDownloadComplete {
        void dataIsDownloaded(String data);
    }

}
