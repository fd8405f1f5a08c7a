/*
 * Lets the user pick a board and a DAE part from two searchable spinners, and saves each choice to
 * the "MY_PREF_BOARD" shared preferences and to TinyDB. onCreate reads the saved names and wires
 * the views through initViews. It then fills the board spinner either from an institute list
 * cached in TinyDB or, when that list is empty, from a Retrofit request whose callback caches the
 * list and rebuilds the spinner through addDataBoardToDb. The part spinner always shows the fixed
 * daePart labels, and its listener maps the chosen label to an ID through classListItemDMS. The
 * next button returns RESULT_OK and finishes, while onResume re-reads the saved names.
 */
package com.telmero.dae.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.ClassListItemDM;
import com.telmero.dae.dataStructures.ClassesDM;
import com.telmero.dae.dataStructures.InstituteDM;
import com.telmero.dae.dataStructures.InstituteListDM;
import com.telmero.dae.retrofit.ApiClient;
import com.telmero.dae.retrofit.ApiInterface;
import com.telmero.dae.roomDb.DatabaseHandler;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DatabaseHandler.DownloadPastPaperStatus so that it can hand its own paperStatus
 * callback to DatabaseHandler.getInstance; that callback does nothing here.
 */
public class PrefSettingAcitivity extends AppCompatActivity implements DatabaseHandler.DownloadPastPaperStatus {

    private static final String TAG = "PrefSettingAcitivity";
    /**
     * Set through settingAcitivity; because it is static, one listener is shared by every instance
     * of this activity.
     */
    private static OnEventListener mOnEventListener;
    private Button btn_next;
    private TextView tv_english_medium, tv_class, tv_part;
    private SearchableSpinner spinner_board_name, spinner_part;
    private Call<InstituteListDM> callInstitute;
    private Call<ClassesDM> classesDMCall;
    private ApiInterface apiInterface;
    private List<InstituteDM> instituteDMS = new ArrayList<>();
    private List<ClassListItemDM> classListItemDMS = new ArrayList<>();
    private String selected_board_name, prefPartName, selected_part, partname;
    /**
     * Labels shown in the part spinner, in the same order as the ClassListItemDM entries built in
     * onCreate; a label must match one of those names (ignoring case) for the part listener to
     * find its ID.
     */
    private String[] daePart = {"Electronics 1st Year", "Civil 1st Year", "Civil 2nd Year", "Civil 3rd Year",
            "Electrical 1st Year", "Electrical 2nd Year",
            "Electrical 3rd Year", "Mechanical 1st Year", "Mechanical 2nd Year", "Mechanical 3rd Year"};
    private String selected_class_name, prefClassName, selected_medium_constant = "1";
    private int selected_class_id;
    private String prefBoardName, prefboardID;
    ArrayAdapter<String> stringMediumArrayAdapter, stringclassesArrayAdapter, stringBoardArrayAdapter;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferencesBorad;
    SharedPreferences.Editor editor;
    /**
     * Maps institute ID to institute name; the board listener searches it by name to recover the
     * ID of the chosen board.
     */
    HashMap<String, String> intituteHashMap;
    HashMap<String, String> classesHashMap;
    Toolbar toolbar;
    ImageView btn_back;
    private int selectedBoardId;
    ActionBar actionBar;
    String prefClassId = null;
    ArrayList<String> listInstituteString = new ArrayList<>();

    public static void settingAcitivity(PrefSettingAcitivity.OnEventListener listener) {
        mOnEventListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_setting_acitivity);
        btn_back = findViewById(R.id.btn_back);
        // Unlike btn_next, the back button reports no result: it opens MainPage_Activity and
        // finishes.
        btn_back.setOnClickListener(view -> {
            startActivity(new Intent(PrefSettingAcitivity.this,
                    MainPage_Activity.class));
            finish();
        });

        Log.d(TAG, "onCreate: " + TinyDB.getInstance(this).getString(Constants.mediam));

        // Each missing key falls back to Constants.NULL, so these fields hold that value on a
        // first run.
        sharedPreferencesBorad = getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        prefBoardName = sharedPreferencesBorad.getString("BOARD_NAME", Constants.NULL);
        prefPartName = sharedPreferencesBorad.getString("MEDIUM_NAME", Constants.NULL);
        prefClassName = sharedPreferencesBorad.getString("CLASS_NAME", Constants.NULL);

        // Passes paperStatus as the status callback; the handler is created here, before the views
        // are bound.
        databaseHandler = DatabaseHandler.getInstance(this, this::paperStatus);
        // Must run before any spinner listener fires, because it creates the editor that both
        // listeners write through.
        initViews();


        // Fixed ID/label pairs; the labels mirror daePart, so "Civil 2nd Year" resolves to ID "50"
        // when selected.
        ClassListItemDM electronicsYear1= new ClassListItemDM("48","Electronics 1st Year");
        ClassListItemDM civilYear1= new ClassListItemDM("49","Civil 1st Year");
        ClassListItemDM civilYear2= new ClassListItemDM("50","Civil 2nd Year");
        ClassListItemDM civilYear3= new ClassListItemDM("51","Civil 3rd Year");
        ClassListItemDM electricalYear1= new ClassListItemDM("52","Electrical 1st Year");
        ClassListItemDM electricalYear2= new ClassListItemDM("53","Electrical 2nd Year");
        ClassListItemDM electricalYear3= new ClassListItemDM("54","Electrical 3rd Year");
        ClassListItemDM mechanicalYear1= new ClassListItemDM("55","Mechanical 1st Year");
        ClassListItemDM mechanicalYear2= new ClassListItemDM("56","Mechanical 2nd Year");
        ClassListItemDM mechanicalYear3= new ClassListItemDM("57","Mechanical 3rd Year");
        Log.d(TAG, "onCreate: "+instituteDMS);
        /**
         * Retrieving list from TinyDB; if no list is present, calling api and saving to TinyDB.
         */
        if ((instituteDMS = TinyDB.getInstance(this).getListObject(Constants.boardNmae, InstituteDM.class)).size() == 0) {
            classListItemDMS.clear();
            classListItemDMS.add(electronicsYear1);
            classListItemDMS.add(civilYear1);
            classListItemDMS.add(civilYear2);
            classListItemDMS.add(civilYear3);
            classListItemDMS.add(electricalYear1);
            classListItemDMS.add(electricalYear2);
            classListItemDMS.add(electricalYear3);
            classListItemDMS.add(mechanicalYear1);
            classListItemDMS.add(mechanicalYear2);
            classListItemDMS.add(mechanicalYear3);

            // Requests the boards with the ID of the first fixed entry. The request is
            // asynchronous and the board adapter is only created in its callback, so the adapter
            // is still null right after this call on this path.
            getBoardNamesCall("48");
            if (stringBoardArrayAdapter != null && stringMediumArrayAdapter != null && (prefBoardName != null && partname != null) &&
                    (!prefBoardName.isEmpty() && !partname.isEmpty() && !prefClassName.isEmpty())) {
                int spinnerPositionBoardName = stringBoardArrayAdapter.getPosition(prefBoardName);
                spinner_board_name.setSelection(spinnerPositionBoardName);

                int spinnerPositionPart = stringMediumArrayAdapter.getPosition(partname);
                spinner_part.setSelection(spinnerPositionPart);
            }

        } else {
            classesHashMap = new HashMap<>();
            classListItemDMS.clear();
            classListItemDMS.add(electronicsYear1);
            classListItemDMS.add(civilYear1);
            classListItemDMS.add(civilYear2);
            classListItemDMS.add(civilYear3);
            classListItemDMS.add(electricalYear1);
            classListItemDMS.add(electricalYear2);
            classListItemDMS.add(electricalYear3);
            classListItemDMS.add(mechanicalYear1);
            classListItemDMS.add(mechanicalYear2);
            classListItemDMS.add(mechanicalYear3);

            intituteHashMap = new HashMap<>();
            listInstituteString.clear();
            // Builds the spinner labels and the ID-to-name map from the cache, the same way
            // addDataBoardToDb does for a fresh download.
            for (int i = 0; i < instituteDMS.size(); i++) {
                InstituteDM instituteDM = instituteDMS.get(i);
                listInstituteString.add(instituteDM.getName());
                Log.d(TAG, "onResponse: " + instituteDM.getID());
                intituteHashMap.put(instituteDM.getID(), instituteDM.getName());
                Log.d(TAG, "onResponse:istitute " + instituteDM.getID());
            }
            setSpinner_board_name(listInstituteString);
        }
        // getPosition returns -1 when the saved name is absent from the adapter, for example when
        // it is still the Constants.NULL default; on the fetch path the board adapter is null
        // here, so this restore is skipped.
        setSpinner_part(daePart);
        if (stringBoardArrayAdapter != null && stringMediumArrayAdapter != null) {
            int spinnerPositionBoardName = stringBoardArrayAdapter.getPosition(prefBoardName);
            spinner_board_name.setSelection(spinnerPositionBoardName);

            int spinnerPositionPart = stringMediumArrayAdapter.getPosition(prefPartName);
            spinner_part.setSelection(spinnerPositionPart);
        }

        // Android also reports the spinner's initial selection to this listener, so the first
        // board is saved even without a tap.
        spinner_board_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selected_board_name = spinner_board_name.getItemAtPosition(i).toString();
                editor.putString("BOARD_NAME", selected_board_name);
                editor.commit();
                editor.apply();

                // Reverse lookup by name: with a map of {"7":"A","9":"B"}, choosing "B" sets
                // selectedBoardId to 9 and stores "9" in TinyDB. If two IDs share a name, the last
                // one visited wins; if none matches, the previous selectedBoardId (0 at start) is
                // saved below.
                Iterator it = intituteHashMap.keySet().iterator();

                while (it.hasNext()) {
                    String instituteId = (String) it.next();
                    if (intituteHashMap.get(instituteId).equals(selected_board_name)) {

                        // Throws NumberFormatException if an institute ID is not numeric.
                        selectedBoardId = Integer.parseInt(instituteId);

                        TinyDB.getInstance(PrefSettingAcitivity.this).putString(Constants.boardId, selectedBoardId + "");

                        Log.d("Boaredid", "values,pref" + selectedBoardId);

                    }
                }
                editor.putString("PREF_SELECTED_BOARD", String.valueOf(selectedBoardId));
                editor.commit();
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Saves the chosen label under "MEDIUM_NAME", then stores the matching entry's ID under
        // Constants.clasId in TinyDB and under "PREF_MEDIUM"; for example, "Mechanical 1st Year"
        // stores "55".
        spinner_part.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selected_part = spinner_part.getItemAtPosition(i).toString();
                editor.putString("MEDIUM_NAME", selected_part);
                editor.commit();


                for (int j = 0; j < classListItemDMS.size(); j++) {
                    if (selected_part.equalsIgnoreCase(classListItemDMS.get(j).getName())) {
                        Log.d("classssid", "values,pref" + classListItemDMS.get(j).getName());

                        TinyDB.getInstance(PrefSettingAcitivity.this).putString(Constants.clasId, classListItemDMS.get(j).getID());

                        editor.putString("PREF_MEDIUM", classListItemDMS.get(j).getID());
                        editor.commit();
                        editor.apply();
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The intent carries no extras, because both listeners have already saved the choices by
        // the time the user presses next.
        btn_next.setOnClickListener(view -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Rebuilds intituteHashMap and the board spinner from the given list; nothing is written to a
     * database here.
     */
    private void addDataBoardToDb(List<InstituteDM> instituteDMS) {
        intituteHashMap = new HashMap<>();
        ArrayList<String> classesNames = new ArrayList<>();

        for (int i = 0; i < instituteDMS.size(); i++) {
            InstituteDM instituteDM = instituteDMS.get(i);
            classesNames.add(instituteDM.getName());
            Log.d(TAG, "onResponse: " + instituteDM.getID());
            intituteHashMap.put(instituteDM.getID(), instituteDM.getName());
            Log.d(TAG, "onResponse:istitute " + instituteDM.getID());
        }
        setSpinner_board_name(classesNames);
    }

    private void initViews() {

        spinner_board_name = findViewById(R.id.spinner_board_name);
        spinner_part = findViewById(R.id.spinner_part);
        tv_class = findViewById(R.id.tv_classes);
        tv_part = findViewById(R.id.tv_part);
        tv_english_medium = findViewById(R.id.tv_english_medium);
        btn_next = findViewById(R.id.btn_next);

        // Creates the single editor that both spinner listeners use to write the user's choices.
        sharedPreferencesBorad = getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        editor = sharedPreferencesBorad.edit();
        prefClassId = sharedPreferencesBorad.getString("PREF_SELECTED_CLASS", Constants.NULL);
    }

    /**
     * On success, replaces classListItemDMS with the server's list, so any later part lookups
     * match against server names and IDs instead of the fixed entries. The dialog cannot be
     * cancelled and is dismissed on every outcome.
     */
    public void getClassesNamesCall() {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setIndeterminate(true);
        pd.setMessage("Fetching Classes...");
        pd.show();
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        classesDMCall = apiInterface.getMeAllClasses();
        classesDMCall.enqueue(new Callback<ClassesDM>() {
            @Override
            public void onResponse(Call<ClassesDM> call, Response<ClassesDM> response) {
                if (response.isSuccessful()) {
                    ClassesDM classesDM = response.body();
                    classListItemDMS = classesDM.getClassListItemDMS();
                    pd.dismiss();
                } else {
                    Toast.makeText(PrefSettingAcitivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ClassesDM> call, Throwable t) {
                Toast.makeText(PrefSettingAcitivity.this, "Network Problem", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        });
    }

    /**
     * The try block only covers building and enqueuing the request; exceptions thrown later inside
     * the callback are not caught by it.
     */
    public void getBoardNamesCall(String classId) {
        try {
            ProgressDialog pd = new ProgressDialog(this);
            pd.setIndeterminate(true);
            pd.setMessage("Fetching Boards...");
            pd.show();
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);

            apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
            callInstitute = apiInterface.getMeAllInstitutes(classId);
            callInstitute.enqueue(new Callback<InstituteListDM>() {
                @Override
                public void onResponse(Call<InstituteListDM> call, Response<InstituteListDM> response) {
                    if (response.isSuccessful()) {
                        InstituteListDM instituteDMList = response.body();
                        // Appends to instituteDMS rather than replacing it, then caches the whole
                        // list so the next onCreate takes the cached branch. An unsuccessful
                        // response only dismisses the dialog.
                        instituteDMS.addAll(instituteDMList.getInstitute());
                        /**
                         * Saving List to Tiny DB
                         */
                        TinyDB.getInstance(PrefSettingAcitivity.this).putListObject(Constants.boardNmae, instituteDMS);
                        pd.dismiss();
                        addDataBoardToDb(instituteDMS);

                    } else {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<InstituteListDM> call, Throwable t) {
                    Toast.makeText(PrefSettingAcitivity.this, "Network Problem", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces the adapter, so later getPosition lookups search only the newest board
     * list.
     */
    public void setSpinner_board_name(ArrayList<String> boardNames) {
        stringBoardArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                boardNames);
        spinner_board_name.setAdapter(stringBoardArrayAdapter);
    }

    /**
     * A fresh adapter over the given array; the board and part listeners read labels back through
     * getItemAtPosition.
     */
    public void setSpinner_part(String[] mediums) {
        stringMediumArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                mediums);
        spinner_part.setAdapter(stringMediumArrayAdapter);
    }

    /**
     * Re-reads the saved names so that choices made elsewhere are reflected when the screen
     * returns; the selection is restored only when every adapter guard passes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sharedPreferencesBorad = getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        prefBoardName = sharedPreferencesBorad.getString("BOARD_NAME", Constants.NULL);
        prefPartName = sharedPreferencesBorad.getString("MEDIUM_NAME", Constants.NULL);
        prefClassName = sharedPreferencesBorad.getString("CLASS_NAME", Constants.NULL);

        if (stringBoardArrayAdapter != null && stringMediumArrayAdapter != null &&
                stringclassesArrayAdapter != null && prefClassName != null) {
            if ((prefBoardName != null && partname != null) &&
                    (!prefBoardName.isEmpty() && !partname.isEmpty() && !prefClassName.isEmpty())) {
                int spinnerPositionBoardName = stringBoardArrayAdapter.getPosition(prefBoardName);
                spinner_board_name.setSelection(spinnerPositionBoardName);

                int spinnerPositionPart = stringMediumArrayAdapter.getPosition(partname);
                spinner_part.setSelection(spinnerPositionPart);
            }
        }

    }

    /**
     * Uses plain startActivity, so the RESULT_OK set by btn_next is not delivered to this caller.
     */
    public static void startSettings(Context context) {
        Intent intent = new Intent(context, PrefSettingAcitivity.class);
        context.startActivity(intent);
    }

    @Override
    public void paperStatus(int count, String year, int position) {

    }

    public interface OnEventListener {
        void onEvent();
    }
}
