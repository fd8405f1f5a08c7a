/*
 * Shows the subjects of the saved class and board and starts their downloads. On creation it reads
 * the subject table for that class, board and medium. If the table is empty, it fetches the list
 * from the API, writes each subject to the database in a background task, and then hands the list
 * to SubjectListAdapter. The adapter's callbacks drive the rest: a download request stores the
 * item and its position, opens CustomDialogClass and, when the dialog reports "OK", marks the item
 * downloaded in both the adapter and the database; a row tap opens the past paper bottom sheet for
 * that subject. onDestroy cancels any fetch still running.
 */
package com.telmero.dae.pastPaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmero.dae.R;
import com.telmero.dae.activities.PrefSettingAcitivity;
import com.telmero.dae.dataStructures.SubjectListDM;
import com.telmero.dae.retrofit.ApiClient;
import com.telmero.dae.retrofit.ApiInterface;
import com.telmero.dae.roomDb.DatabaseHandler;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectListFrag extends Fragment implements SubjectListAdapter.DownloadSubjectData, DatabaseHandler.DownloadPastPaperStatus, CustomDialogClass.OnDownloadComplete {

    private static final String TAG = "SubjectListFrag";
    SharedPreferences.Editor editor;
    private Intent intentgetBoardId;
    private RecyclerView.LayoutManager layoutManager;
    private SubjectListAdapter subjectListAdapter;
    private ProgressDialog progressDialog;
    private List<SubjectListDM> subjectsDMList = new ArrayList<>();
    private ApiInterface apiInterface;
    private RecyclerView recyView_subjects;
    private SharedPreferences sharedPreferences;
    private TextView tv_settings;
    private String medium_id;
    private String prefClassId;
    /**
     * Set by readyToDownload and read by dataIsDownloaded, which gets only a status string, so a
     * download has to start through readyToDownload first.
     */
    private SubjectListDM globalSubjectItem;
    private int globalPosition;
    private boolean permissionGranted;
    private String prefBoardID,prefMediumId;
    /**
     * Kept so that onDestroy can cancel the request; each getSubjectList call replaces it.
     */
    private Call<SubjectsDM> subjectsDMCall;
    private LinearLayout linearLay_container;
    PrefSettingAcitivity.OnEventListener listener;
    DatabaseHandler databaseHandler;
    /**
     * Shared between addDataSubjectsToDb, the background insert and the adapter, which receives
     * this same list once the insert finishes.
     */
    private List<SubjectListDM> dbSubjectList;
    private ImageView img_setting;
    private Boolean exit = false;
    private int boardId;
    public static final int PERMISSIONS_REQUEST_CODE = 1;
    RelativeLayout relative;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subjectlist_frag, container, false);
        recyView_subjects = view.findViewById(R.id.recyView_subjects);
        linearLay_container = view.findViewById(R.id.linearLay_container);
        tv_settings = view.findViewById(R.id.tv_settings);

        // Has to run before the board check below, because it loads prefBoardID from preferences;
        // the medium value it reads is then replaced by the fixed "2".
        initViews();
        tv_settings.setVisibility(View.VISIBLE);

        // Created before the subject table is read below, with paperStatus passed as its status
        // callback.
        databaseHandler = DatabaseHandler.getInstance(getActivity(), this::paperStatus);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        subjectListAdapter = new SubjectListAdapter(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        prefClassId = TinyDB.getInstance(getActivity()).getString(Constants.clasId);

        // The board chosen in settings is kept, as refreshData keeps it; "40" stands in until one is
        // saved. The language ID is always "2".
        if (Constants.NULL.equals(prefBoardID)) prefBoardID = "40";
        prefMediumId = "2";
        recyView_subjects.setAdapter(subjectListAdapter);
        recyView_subjects.setLayoutManager(layoutManager);
        subjectListAdapter.notifyDataSetChanged();
        // Rows already stored for this class, board and medium are shown without a network call;
        // an empty result means the list has not been saved yet, so it is fetched instead.
        List<SubjectListDM> subList = databaseHandler.readDataFromSubjectTableOnBoardIdClassId(prefClassId,prefBoardID,prefMediumId);
        Log.d(TAG, "onCreate: " + subList);

        if (subList.size() == 0) {
            // prefBoardID is never null here, so this check never passes and the settings screen
            // is never opened from this branch.
            if (prefBoardID == null) {
                Intent intent = new Intent(getActivity(), PrefSettingAcitivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                getSubjectList(prefClassId, prefBoardID,"2");
            }

        } else {
            // The settings hint is hidden once there are subjects to show.
            tv_settings.setVisibility(View.GONE);
            subjectListAdapter.LoadNewData(subList);
            subjectListAdapter.notifyDataSetChanged();
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Required by DatabaseHandler.DownloadPastPaperStatus; this screen does not use the status
     * reports.
     */
    @Override
    public void paperStatus(int count, String year, int position) {
    }


    /**
     * reads the selected board and medium from the shared preferences
     */
    private void initViews() {
        sharedPreferences = getActivity().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        prefBoardID = sharedPreferences.getString("PREF_SELECTED_BOARD", Constants.NULL);
        prefMediumId = sharedPreferences.getString("PREF_MEDIUM",Constants.NULL);
    }

    /**
     * function to get the updated values from the shared preferences
     */
    public void refreshData() {
        // Unlike onCreateView, this skips the stored rows and always goes to the API; the medium
        // is not read again, so the value set in onCreateView stays in use for the database
        // writes.
        sharedPreferences = getActivity().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        prefBoardID = sharedPreferences.getString("PREF_SELECTED_BOARD", Constants.NULL);
        prefClassId = TinyDB.getInstance(getActivity()).getString(Constants.clasId);

        getSubjectList(prefClassId, prefBoardID,"2");
    }

    /**
     * function to get subject list
     */
    private void getSubjectList(String classId, String boardId, String mediumId) {
        // The hint is hidden while loading; only a request failure shows it again.
        tv_settings.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Fetching Subjects");
        progressDialog.show();
        // The user cannot dismiss the dialog; it is dismissed on an error response, on a failure,
        // and on success only after the insert finishes in onPostExecute.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        subjectsDMCall = apiInterface.getSubjectByClassIdBoardId(classId, boardId,mediumId);
        subjectsDMCall.enqueue(new Callback<SubjectsDM>() {
            @Override
            public void onResponse(Call<SubjectsDM> call, Response<SubjectsDM> response) {
                if (response.isSuccessful()) {

                    Log.d(TAG, "onResponse: " + response.toString());
                    SubjectsDM subjectsDM = response.body();
                    // A successful response is expected to carry a subjects list, whose size is
                    // logged.
                    Log.d(TAG, "onResponse: " + subjectsDM.getSubjects().size());
                    subjectsDMList = subjectsDM.getSubjects();
                    // The list goes to the database first and reaches the adapter only after the
                    // insert, so the progress dialog stays up until both are done.
                    addDataSubjectsToDb(subjectsDMList);

                } else {
                    Toast.makeText(getActivity(), "no papers available ", Toast.LENGTH_LONG).show();
                    Log.d("ttt", " " + response.toString());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SubjectsDM> call, Throwable t) {
                // onDestroy cancelled it: the screen is gone.
                if (call.isCanceled()) return;
                Toast.makeText(getActivity(), "Network Problem", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                tv_settings.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * function to add subjects to the database
     */
    private void addDataSubjectsToDb(List<SubjectListDM> subjects) {

        // Copies the subjects into a new list held in dbSubjectList, which the background task
        // reads after this method returns.
        dbSubjectList = new ArrayList<>();
        dbSubjectList.addAll(subjects);
        new AysncAddDataToDb().execute();
    }

    /**
     * task to do data addition to db in background thread
     */
    public class AysncAddDataToDb extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... voids) {
            // Off the main thread, each subject is written with the class, board and medium fields
            // as they stand when the task runs.
            for (int i = 0; i < dbSubjectList.size(); i++) {

                databaseHandler.addDataToSubjectTable(dbSubjectList.get(i), prefClassId, prefBoardID,prefMediumId);

            }
            return "ok";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equalsIgnoreCase("ok")) {
                // Runs on the main thread after all inserts, so the adapter receives dbSubjectList
                // only once it is fully stored.
                subjectListAdapter.LoadNewData(dbSubjectList);
                subjectListAdapter.notifyDataSetChanged();
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void dataIsDownloaded(String status) {
        // Only "OK", in any letter case, counts as finished; any other status is just logged and
        // the row is left as it was.
        if (status.equalsIgnoreCase("OK")) {
            // Both the adapter item at the stored position and the stored item are marked, and
            // then the database row is rewritten with the flag set, so the downloaded look
            // survives a reload from the table.
            subjectListAdapter.getDataObject(globalPosition).setBoolDownloadImage(true);
            subjectListAdapter.notifyDataSetChanged();
            globalSubjectItem.setBoolDownloadImage(true);
            databaseHandler.updateSubjectTable(globalSubjectItem, prefClassId, prefBoardID,prefMediumId);
            linearLay_container.setVisibility(View.GONE);
            Log.d("datadownload", "status is ok ");

        } else {
            Log.d("datadownload", "status is not downloaded ");

        }
    }


    @Override
    public void readyToDownload(int downloadPosition, SubjectListDM globalSubjectItem) {
        // Kept for dataIsDownloaded, which the dialog calls back with the download status.
        this.globalPosition = downloadPosition;
        this.globalSubjectItem = globalSubjectItem;
        // The row is written before the dialog opens, using the item's current flag; on calls from
        // the adapter that flag is still false, because the adapter checks it first.
        databaseHandler.updateSubjectTable(globalSubjectItem,prefClassId,prefBoardID,prefMediumId);
        // dataIsDownloaded is passed in as the completion callback; setCancelable(false) stops the
        // back key from closing the dialog.
        CustomDialogClass customDialogClass = new CustomDialogClass(getActivity(), globalSubjectItem, this::dataIsDownloaded);
        customDialogClass.show();
        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialogClass.setCancelable(false);

    }


    @Override
    public void onItemClick(View view, SubjectListDM subjectListDM, int position) {
        BottomSheetDialogFragment bottomSheetPastPaperFrag = new CustomPastPaperBottomSheetFrag();
        Bundle bundle = new Bundle();
        // The bundle takes the adapter's own item at this position, not the clicked object, under
        // the "SUBJECT_DATA_OBJECT" key; putSerializable accepts it only because SubjectListDM is
        // Serializable.
        bundle.putSerializable("SUBJECT_DATA_OBJECT", subjectListAdapter.getDataObject(position));
        bottomSheetPastPaperFrag.setArguments(bundle);
        bottomSheetPastPaperFrag.show(getActivity().getSupportFragmentManager(), bottomSheetPastPaperFrag.getTag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes Retrofit report the call through onFailure with isCanceled true, which
        // skips the UI updates there.
        if (subjectsDMCall != null) {
            subjectsDMCall.cancel();
        }
        
    }
}
