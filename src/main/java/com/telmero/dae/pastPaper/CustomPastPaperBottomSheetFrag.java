/*
 * Bottom sheet that lists a subject's past papers: years in a horizontal list and, after a year is
 * tapped, that year's paper groups in a vertical list, with a tapped group opening
 * PaperDetailsActivity. setupDialog picks the data source: the local database when the subject is
 * marked downloaded or no active network is reported, otherwise a Retrofit request. Both paths end
 * in a builder (prepareDBListData or prepareListData) that fills selectedYearHash, the
 * year-to-groups map that onYearClick later reads, and hands the year strings to YearListAdapter,
 * whose taps come back to this class. The context field is set in onAttach and must be in place
 * before setupDialog runs.
 */
package com.telmero.dae.pastPaper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for both list adapters and as the download status listener registered
 * with DatabaseHandler.
 */
public class CustomPastPaperBottomSheetFrag extends BottomSheetDialogFragment implements DatabaseHandler.DownloadPastPaperStatus, YearListAdapter.SelectedYearInterface, PastPaperGroupAdap.SelectedPaperGroupInterface {
    private static final String TAG = "CustomPastPaperBottomSh";
    List<DBPastPaperDM> listDbPastPaperDMS;
    ApiInterface apiInterface;
    Call<PastPaperGroupsDM> pastPaperGroupsDMCall;
    RecyclerView.LayoutManager layoutManager;
    TextView tv_pastP_name;
    Context context;
    public ExpandableListView expandable_pastPaper;
    int count = 0;
    public static final int PERMISSIONS_REQUEST_CODE = 1;
    private String prefClassId;
    ProgressDialog progressDialog;
    RecyclerView recyViewYear, recyViewGroup;
    private Intent intentSubject;
    String yearDB;
    private boolean permissionGranted;
    private String subjectId;
    private String languageId;
    private String subjectName, intituteId;
    private SubjectListDM subjectsDM;
    DatabaseHandler databaseHandler;
    private InterstitialAd mInterstitialAd;

    SQLiteDatabase sqLiteDatabase;
    private TextView tv_year;
    /**
     * Set true in setupDialog when the subject's isBoolDownloadImage flag is set.
     */
    public boolean downloadedSubject = false;
    private List<YearsDM> listDataHeader;

    private HashMap<YearsDM, List<GroupsDM>> listDataChild;
    SharedPreferences sharedPreferences;
    private List<YearsDM> yearsDMArrayList = new ArrayList<>();
    List<GroupsDM> dbGroupListChild;
    private HashMap<YearsDM, List<GroupsDM>> listDataChildDB;
    private List<YearsDM> listDataHeaderDB;
    /**
     * Year string to the papers read from the database for that year, filled only in the offline
     * branch of setupDialog.
     */
    HashMap<String, List<GroupsDM>> yearBaseHashMap = new HashMap<>();

    /**
     * Dismisses the fragment once the sheet reaches the hidden state; slide progress is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };


    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the view, starts both ad loads, then loads data from one of two sources; expects a
     * "SUBJECT_DATA_OBJECT" serializable argument holding a SubjectListDM.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);
        //Set the custom view
        final View view = View.inflate(getContext(), R.layout.fragment_custom_past_paper_bottom_sheet, null);
        dialog.setContentView(view);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        AdView adView =view.findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Code to be executed when an ad finishes loading.
                if (adView.getVisibility() == View.GONE) {
                    adView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Code to be executed when an ad request fails.
            }
        });
        recyViewYear = view.findViewById(R.id.rv_year);
        recyViewGroup = view.findViewById(R.id.rv_papers);
        tv_pastP_name = view.findViewById(R.id.tv_pastP_name);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        // Uses the context stored in onAttach and registers this fragment as the handler's
        // download status listener.
        databaseHandler = DatabaseHandler.getInstance(context, this);
        sqLiteDatabase = databaseHandler.getReadableDatabase();

        // Any active network counts as online; whether it actually reaches the server is not
        // checked.
        boolean isInternetAvailable = false;
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null) {
            isInternetAvailable = true;
        }

        subjectsDM = (SubjectListDM) getArguments().getSerializable("SUBJECT_DATA_OBJECT");
        subjectId = subjectsDM.getID();
        subjectName = subjectsDM.getName();
        if (subjectsDM.isBoolDownloadImage()) {
            downloadedSubject = true;
        }

        tv_pastP_name.setText(subjectName + " Past Papers");

        sharedPreferences = this.context.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        // Fixed institute and language values passed to both database queries; the network request
        // gets the same institute and a literal "2" as language.
        intituteId = "40";
        languageId = "2";
        prefClassId = TinyDB.getInstance(context).getString(Constants.clasId);


        // Offline branch, also taken for a downloaded subject while online, so downloaded subjects
        // are always read from the database.
        if (subjectsDM.isBoolDownloadImage() || !isInternetAvailable) {
            listDbPastPaperDMS = databaseHandler.getDataListFromPastPaperOnSubjectId(subjectsDM, languageId, prefClassId, intituteId);
            dbGroupListChild = new ArrayList<>();
            // This pass only discovers the distinct years: every key maps to the same shared list,
            // and only the keys are read below.
            for (int index = 0; index < listDbPastPaperDMS.size(); index++) {
                yearDB = listDbPastPaperDMS.get(index).getYear();
                GroupsDM groupsDM = new GroupsDM();

                groupsDM.setImageName(listDbPastPaperDMS.get(index).getImage_url());
                groupsDM.setPastPaperId(listDbPastPaperDMS.get(index).getPaper_id());
                groupsDM.setPastPaperType(listDbPastPaperDMS.get(index).getPast_paper_type());
                groupsDM.setQuestionType(listDbPastPaperDMS.get(index).getQuestion_type());
                groupsDM.setTypeName(listDbPastPaperDMS.get(index).getType_name());

                dbGroupListChild.add(groupsDM);
                stringYearGroupsHashMap.put(yearDB, dbGroupListChild);
            }

            ArrayList<String> years = new ArrayList<>();

            // collect the distinct years
            for (Map.Entry m : stringYearGroupsHashMap.entrySet()) {
                System.out.println(m.getKey());
                years.add(m.getKey().toString());
                Log.d(TAG, "onActivityCreated: ");

            }
            Log.d(TAG, "onActivityCreated: "+years.size());
            ArrayList<String> stringArrayList1 = new ArrayList<>();
            // Sorting then reversing gives descending string order, e.g. "2019","2021","2020"
            // becomes "2021","2020","2019"; the comparison is on strings, which matches numeric
            // order for four-digit years.
            Collections.sort(years);
            Collections.reverse(years);

            Log.d(TAG, "onActivityCreated: "+stringYearGroupsHashMap);

            // Each year is queried again so its group list holds only that year's papers, now with
            // the image path that the first pass leaves unset.
            for (int i = 0; i < years.size(); i++) {
                List<GroupsDM> listChildMap = new ArrayList<>();
                List<DBPastPaperDM> listChild = new ArrayList<>();

                List<DBPastPaperDM> yearPapers = databaseHandler.getDataListFromPastPaperOnYear(subjectsDM, years.get(i), languageId, prefClassId, intituteId);


                for (int l = 0; l < yearPapers.size(); l++) {
                    GroupsDM groupsDM = new GroupsDM();

                    groupsDM.setImageName(yearPapers.get(l).getImage_url());
                    groupsDM.setPastPaperId(yearPapers.get(l).getPaper_id());
                    groupsDM.setPastPaperType(yearPapers.get(l).getPast_paper_type());
                    groupsDM.setQuestionType(yearPapers.get(l).getQuestion_type());
                    groupsDM.setTypeName(yearPapers.get(l).getType_name());
                    groupsDM.setImagePath(yearPapers.get(l).getImage_path());
                    listChildMap.add(groupsDM);
                    // Keyed by the paper's own year field; every put for one year stores the same
                    // listChildMap, so repeated puts change nothing.
                    yearBaseHashMap.put(yearPapers.get(l).getYear(), listChildMap);
                }

            }

            // The TreeMap hands the years over in ascending key order; prepareDBListData re-sorts
            // them anyway.
            prepareDBListData(new TreeMap<>(yearBaseHashMap));


            Log.d(TAG, "onActivityCreated: " + yearBaseHashMap);

        } else {
            // Online branch: the list is built in the request callback, so the year list stays
            // empty until the response arrives.
            callGetPastPaper(intituteId, prefClassId, subjectId, "2");

        }
    }//setupDialog

//=========================================================================================================================

    private void callGetPastPaper(String intitute_Id, String class_Id, String subjectId, String languageId) {
        // The progress dialog cannot be cancelled by the user and stays up until the callback
        // dismisses it, which happens on success, HTTP error and failure.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Fetching PastPaper");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        pastPaperGroupsDMCall = apiInterface.getPastPaperGroups(intitute_Id, class_Id, subjectId, languageId);

        pastPaperGroupsDMCall.enqueue(new Callback<PastPaperGroupsDM>() {
            @Override
            public void onResponse(Call<PastPaperGroupsDM> call, Response<PastPaperGroupsDM> response) {
                if (response.isSuccessful()) {

                    PastPaperGroupsDM pastPaperGroupsDM = response.body();

                    // Kept in the field so a later unsuccessful response rebuilds the list from
                    // these last successful years.
                    yearsDMArrayList = pastPaperGroupsDM.getYears();

                    prepareListData(yearsDMArrayList);
                    progressDialog.dismiss();

                } else {
                    // On an HTTP error the list is rebuilt from whatever yearsDMArrayList holds,
                    // which is empty on a first attempt, so the year list shows nothing.
                    Toast.makeText(getContext(), "No Data Found.", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    prepareListData(yearsDMArrayList);

                }

            }

            @Override
            public void onFailure(Call<PastPaperGroupsDM> call, Throwable t) {
                // A transport failure only reports and dismisses; the year list is left as it was.
                Toast.makeText(context, "Network Problem", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();

            }
        });


    }

    //==================================================================================================================
    HashMap<String, List<GroupsDM>> stringYearGroupsHashMap = new HashMap<>();
    /**
     * Year string to its groups, replaced by whichever builder ran last and read by onYearClick.
     */
    Map<String, List<GroupsDM>> selectedYearHash;
    YearListAdapter yearListAdapter;


    /**
     * Keeps the server's year order; with duplicate year strings both show in the year list, but
     * selectedYearHash keeps only the groups of the later one.
     */
    private void prepareListData(List<YearsDM> yearsDMList) {

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        listDataHeader.addAll(yearsDMList);

        for (YearsDM yearsDM : listDataHeader) {
            listDataChild.put(yearsDM, yearsDM.getGroups());


        }

        List<String> yearList = new ArrayList<>();

        selectedYearHash = new HashMap<>();
        for (int index = 0; index < yearsDMList.size(); index++) {
            yearList.add(yearsDMList.get(index).getYear());
            selectedYearHash.put(yearsDMList.get(index).getYear(), yearsDMList.get(index).getGroups());

        }


        // A new adapter is created on each build; year taps return to onYearClick through this
        // fragment passed as its listener.
        yearListAdapter = new YearListAdapter(context, this);
        recyViewYear.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyViewYear.setAdapter(yearListAdapter);
        yearListAdapter.LoadNewData(yearList);
        yearListAdapter.notifyDataSetChanged();



    }


    PastPaperGroupAdap pastPaperGroupAdap;

    //===================================================================================================================

    private void prepareDBListData(Map<String, List<GroupsDM>> dbPastPaperDMList) {
        // Turns the year map into YearsDM objects, orders them, then fills the same fields
        // prepareListData does.
        List<YearsDM> list = new ArrayList<>();

        for (Map.Entry m : dbPastPaperDMList.entrySet()) {
            YearsDM yearsDM = new YearsDM();
            System.out.println(m.getKey());
            yearsDM.setYear(m.getKey().toString());
            yearsDM.setGroups((List<GroupsDM>) m.getValue());
            list.add(yearsDM);
            Log.d(TAG, ": ");

        }
        Log.d(TAG, "prepareDBListData: "+list);

        // Relies on YearsDM being Comparable; the reverse flips its natural ordering for display.
        Collections.sort(list);
        Collections.reverse(list);

        listDataHeaderDB = new ArrayList<>();
        listDataChildDB = new HashMap<>();
        listDataHeaderDB.addAll(list);

        for (YearsDM yearsDM : listDataHeaderDB) {
            listDataChildDB.put(yearsDM, yearsDM.getGroups());


        }

        List<String> yearList = new ArrayList<>();

        selectedYearHash = new HashMap<>();
        for (int index = 0; index < list.size(); index++) {
            yearList.add(list.get(index).getYear());
            selectedYearHash.put(list.get(index).getYear(), list.get(index).getGroups());

        }


        yearListAdapter = new YearListAdapter(context, this);
        recyViewYear.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyViewYear.setAdapter(yearListAdapter);
        yearListAdapter.LoadNewData(yearList);
        yearListAdapter.notifyDataSetChanged();

    }


    //==================================================================================================================


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // setupDialog, the adapters and most callbacks read this field instead of calling
        // getContext().
        this.context = context;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight request from callGetPastPaper; the field stays null when the
        // offline branch ran.
        if (pastPaperGroupsDMCall != null) {
            pastPaperGroupsDMCall.cancel();
        }
    }


    /**
     * Required by DatabaseHandler.DownloadPastPaperStatus; this sheet does nothing with the
     * reported status.
     */
    @Override
    public void paperStatus(int count, String year, int position) {

    }


    public static int selectedYear = -1;

    @Override
    public void onYearClick(String selectedYear, int pos) {

        // Looks up the tapped year in the map built by the last list builder; a fresh group
        // adapter is created on each tap.
        List<GroupsDM> selectedGroupList = selectedYearHash.get(selectedYear);

        pastPaperGroupAdap = new PastPaperGroupAdap(selectedGroupList, context, this, selectedYear);
        recyViewGroup.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyViewGroup.setAdapter(pastPaperGroupAdap);
        pastPaperGroupAdap.LoadNewData(selectedGroupList);
        pastPaperGroupAdap.notifyDataSetChanged();

    }

    @Override
    public void onGroupClick(GroupsDM groupsDM, int pos) {

        // The interstitial is only checked and logged here, and the tap proceeds to the paper
        // either way.
        if (!mInterstitialAd.isLoaded()) {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        String imageName = groupsDM.getImageName();
        String imagePath = groupsDM.getImagePath();
        String pdf = groupsDM.getPDF();
        // Groups built from the database set no PDF or image URL list, so those extras carry
        // whatever GroupsDM returns for unset fields.
        Intent intent = new Intent(context, PaperDetailsActivity.class);
        intent.putExtra("URL", imageName);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("PDF", pdf);
        intent.putStringArrayListExtra("MULIMG", (ArrayList<String>) groupsDM.getPastPaperImagesUrl());
        context.startActivity(intent);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels at view teardown as well, before onDestroy, since the callback works with the
        // view's lists and the progress dialog.
        if (pastPaperGroupsDMCall != null) {
            pastPaperGroupsDMCall.cancel();
        }

    }
}
