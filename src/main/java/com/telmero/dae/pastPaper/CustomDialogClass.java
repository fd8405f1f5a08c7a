/*
 * Dialog that fetches a subject's past-paper years and groups from the service and saves one
 * database row per group, downloading paper images to the public Pictures folder for the first
 * five entries of the year list. onCreate reads the class and institute ids from preferences,
 * fills the header text and starts the Retrofit request. A successful response hands the years to
 * prepareListData, which starts AddDataToDbAsync. The task builds all rows on a background thread,
 * publishes per-group progress to the bar and label, inserts the rows into past_paper_info and
 * then closes the dialog. On success a confirmation alert appears, and when the user taps Ok the
 * OnDownloadComplete listener receives "OK".
 */
package com.telmero.dae.pastPaper;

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
import com.telmero.dae.dataStructures.DBPastPaperDM;
import com.telmero.dae.dataStructures.GroupsDM;
import com.telmero.dae.dataStructures.PastPaperGroupsDM;
import com.telmero.dae.dataStructures.SubjectListDM;
import com.telmero.dae.dataStructures.YearsDM;
import com.telmero.dae.retrofit.ApiClient;
import com.telmero.dae.retrofit.ApiInterface;
import com.telmero.dae.roomDb.DatabaseHandler;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;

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

public class CustomDialogClass extends Dialog implements DatabaseHandler.DownloadPastPaperStatus {
    private String classId, subjectId, languageId, intituteId;
    private static final String TAG = "CustomDialogClass";
    ApiInterface apiInterface;
    /**
     * yearsDMS holds every year the task processes and is only ever appended to; years keeps the
     * list from the last response.
     */
    private List<YearsDM> yearsDMS = new ArrayList<>();
    private List<YearsDM> years= new ArrayList<>();
    Button btn_cancelDownload;
    SharedPreferences sharedPreferences;
    private SubjectListDM subjectListDMPass;
    private String prefBoardID;
    private String prefClasID;
    private String prefClassName;
    List<DBPastPaperDM> dbPastPaperDMS =new ArrayList<>();
    DatabaseHandler databaseHandler;
    OnDownloadComplete onDownloadComplete;
    public static int count = 0;
    public ProgressBar progressBar;
    public TextView tv_progress;
    private TextView tv_subject_name;
    private TextView tv_detail;
    String yearProgressBar="";

    /**
     * The subject supplies the id sent to the service and the name shown in the header; the
     * listener is called only after a successful save.
     */
    public CustomDialogClass(Context context, SubjectListDM subjectListDMPass, OnDownloadComplete onDownloadComplete) {
        super(context);
        this.subjectListDMPass = subjectListDMPass;
        this.onDownloadComplete=onDownloadComplete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fragment);
        initViews();

        // The handler supplies the writable database used by the task and receives this dialog as
        // its DownloadPastPaperStatus.
        databaseHandler = DatabaseHandler.getInstance(getContext(), this);
        sharedPreferences = getContext().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        // Board id, language id and class name are fixed here, while class and institute ids come
        // from the MY_PREF_BOARD preferences and fall back to Constants.NULL when unset.
        prefBoardID = "40";
        prefClasID = TinyDB.getInstance(getContext()).getString(Constants.clasId);
        classId = sharedPreferences.getString("PREF_MEDIUM",Constants.NULL);
        intituteId = sharedPreferences.getString("PREF_SELECTED_BOARD", Constants.NULL);
        languageId = "2";
        prefClassName = "DAE";
        subjectId=subjectListDMPass.getID();

        tv_subject_name.setText(subjectListDMPass.getName()+" Past Paper");
        tv_detail.setText("Downloading "+prefClassName+" class past paper latest 5 years \n on this phone so you can access these papers in offline mode");

        // The request runs asynchronously; the views and ids above must be set first because the
        // response path reads them.
        callGetPastPaper(intituteId,classId,subjectId,languageId);



    }

    private void initViews(){
        tv_subject_name=findViewById(R.id.tv_subject_name);
        tv_detail=findViewById(R.id.tv_detail);
        tv_progress=findViewById(R.id.tv_progress);
        progressBar=findViewById(R.id.progressBar);
    }

    /**
     * Appends rather than replaces, so yearsDMS grows with each call and every run of the task
     * walks the whole accumulated list.
     */
    private void prepareListData(List<YearsDM> yearList) {
        yearsDMS.addAll(yearList);
        new AddDataToDbAsync().execute();

    }

    private void callGetPastPaper(String intituteId, String classId, String subjectId , String languageId){
        // Retrofit delivers both callbacks on the Android main thread, so they can touch views and
        // dismiss the dialog directly.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        apiInterface.getPastPaperGroups(intituteId,classId,subjectId,languageId).enqueue(new Callback<PastPaperGroupsDM>() {
            @Override
            public void onResponse(Call<PastPaperGroupsDM> call, Response<PastPaperGroupsDM> response) {
                // A non-2xx HTTP status closes the dialog with a message; only a successful
                // response starts the save.
                if (response.isSuccessful()){
                    PastPaperGroupsDM pastPaperGroupsDM=response.body();
                    years=pastPaperGroupsDM.getYears();

                    prepareListData(years);
                }else {
                    dismiss();
                    Toast.makeText(getContext(),"No content Available ",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<PastPaperGroupsDM> call, Throwable t) {
                // On a network or processing failure only a toast appears and the dialog stays
                // open with its initial text.
                Toast.makeText(getContext(),"network problem",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callback for the dialog's owner; this class passes only the string OK, after the user
     * confirms the success alert.
     */
    public interface OnDownloadComplete
    {
        void dataIsDownloaded(String response);
    }

    /**
     * Listener method from DatabaseHandler.DownloadPastPaperStatus: the bar max becomes count, and
     * the dialog closes when position reaches the last index of yearsDMS, e.g. position 2 when
     * three years are loaded.
     */
    @Override
    public void paperStatus(int count, String year,int position) {
        progressBar.setMax(count);
        progressBar.setProgress(position);
        tv_progress.setText("Downloaded "+year+" paper");
        if (position==yearsDMS.size()-1){
            dismiss();
        }
    }

    public class AddDataToDbAsync extends AsyncTask<Void, Integer,Integer>{


        @Override
        protected void onPreExecute() {
            tv_progress.setText("Downloading Start..");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Rows are collected first and inserted only after every group is processed, so no row
            // is written until all image downloads have finished or failed.
            List<DBPastPaperDM> pastPapers = new ArrayList<>();
            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            // One ContentValues is reused for every insert; each of its eleven keys is overwritten
            // for every row, including image_path when it is null, so no value carries over from
            // an earlier paper.
            ContentValues values = new ContentValues();
            int total = 0;
            // Set by any failed image download; one failure makes the whole run report -1 even
            // though all rows are still inserted.
            boolean failed = false;
            List<YearsDM> savedPaperYearWise;
            // subList is a view of the first five entries; with 7 years, indexes 0 to 4 get images
            // and 5 and 6 get rows with no image_path.
            if (yearsDMS.size()>5){
                savedPaperYearWise=yearsDMS.subList(0,5);
                Log.d(TAG, "doInBackground: "+savedPaperYearWise.size());
            }else {
                savedPaperYearWise=yearsDMS;
            }

            for (int i=0;i<yearsDMS.size();i++){
                // The bar max is reset for each year to its last group index, matching the group
                // index j published below.
                progressBar.setMax(yearsDMS.get(i).getGroups().size()-1);
                for (int j=0;j<yearsDMS.get(i).getGroups().size();j++){
                    yearProgressBar=yearsDMS.get(i).getYear();
                    // Publishes the group index within the current year, and the year's index;
                    // onProgressUpdate shows the group index next to that year.
                    publishProgress(j, i);
                    GroupsDM groupsDM = yearsDMS.get(i).getGroups().get(j);
                    DBPastPaperDM dbPastPaperDM = new DBPastPaperDM();
                    dbPastPaperDM.setYear(yearsDMS.get(i).getYear());
                    dbPastPaperDM.setSubject_id(subjectListDMPass.getID());
                    dbPastPaperDM.setType_name(groupsDM.getTypeName());
                    dbPastPaperDM.setImage_url(groupsDM.getImageName());
                            // only the latest years get their paper image stored on the device
                            if (i<savedPaperYearWise.size()) {
                                InputStream inp = null;
                                FileOutputStream fout = null;
                                HttpURLConnection mHttpURLcon = null;
                                String path = null;
                                try {
                                    URL url = new URL(groupsDM.getImageName());
                                    mHttpURLcon = (HttpURLConnection) url.openConnection();
                                    inp = mHttpURLcon.getInputStream();
                                    // The file is named after the URL's last path segment, so a
                                    // URL ending in /p12.jpg becomes Pictures/p12.jpg; groups
                                    // sharing that name overwrite the same file.
                                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                            .getAbsolutePath() + "/" + Uri.parse(groupsDM.getImageName()).getLastPathSegment());
                                    fout = new FileOutputStream(file);
                                    int len = 0;
                                    byte[] buffer = new byte[2048];
                                    while ((len = inp.read(buffer)) != -1) {
                                        fout.write(buffer, 0, len);
                                    }
                                    // path is set only after the full copy, so an exception at any
                                    // earlier step leaves it null.
                                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + Uri.parse(groupsDM.getImageName()).getLastPathSegment();
                                } catch (Exception e) {
                                    // download failed, no local path is stored
                                    failed = true;
                                } finally {
                                    // Runs on success and failure alike, releasing the connection
                                    // and both streams; errors while closing are only logged.
                                    if (mHttpURLcon != null) mHttpURLcon.disconnect();
                                    if (inp != null) {
                                        try {
                                            inp.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (fout != null) {
                                        try {
                                            fout.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                dbPastPaperDM.setImage_path(path);
                            }

                    dbPastPaperDM.setPaper_id(groupsDM.getPastPaperId());
                    dbPastPaperDM.setPast_paper_type(groupsDM.getPastPaperType());
                    dbPastPaperDM.setQuestion_type(groupsDM.getQuestionType());
                    dbPastPaperDM.setMedium(languageId);
                    dbPastPaperDM.setClassId(prefClasID);
                    dbPastPaperDM.setBoardId(prefBoardID);
                    pastPapers.add(dbPastPaperDM);
                }
                // total ends as the index of the last year, not a count: 5 years give 4, and an
                // empty list leaves it at 0.
                total=i;
            }

            for (DBPastPaperDM paper:pastPapers)
            {
                values.put("year", paper.getYear());
                values.put("past_paper_type", paper.getPast_paper_type());
                values.put("type_name", paper.getType_name());
                values.put("question_type", paper.getQuestion_type());
                values.put("paper_id", paper.getPaper_id());
                values.put("image_url", paper.getImage_url());
                values.put("image_path", paper.getImage_path());
                values.put("subject_id",paper.getSubject_id());
                values.put("medium",paper.getMedium());
                values.put("class_id",paper.getClassId());
                values.put("board_id",paper.getBoardId());
                // The insert result is not checked, so a rejected row does not change the returned
                // value.
                db.insert("past_paper_info", null, values);
            }
            db.close();
            // -1 tells onPostExecute that a paper image could not be stored.
            return failed ? -1 : total;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // For publishProgress(2, 0) this shows the first year's label with total 2 and moves
            // the bar to 2.
            tv_progress.setText("Downloaded Past Paper of Year "+yearsDMS.get(values[1]).getYear()+" total "+values[0]);
            progressBar.setProgress(values[0]);

        }

        @Override
        protected void onPostExecute(Integer result) {
                // The progress dialog closes before the alert appears; the caller is notified only
                // after the user taps Ok, and not at all when a paper image failed.
                dismiss();
            if (result < 0) {
                Toast.makeText(getContext(), "Download failed, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            // Results of 0 and above, including 0 for a single-year or empty list, take this
            // success path.
            AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
            adb.setTitle("Successful");
            adb.setMessage("Your all papers are downloaded successfully ");
            adb.setCancelable(false);
            adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                    onDownloadComplete.dataIsDownloaded("OK");
                }});
           adb.create().show();
        }
    }
}
