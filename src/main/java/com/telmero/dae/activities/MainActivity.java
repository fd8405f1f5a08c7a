/*
 * Splash entry screen: it shows a layout, logs the app's signing-key hashes and fills the shared
 * static category and level lists once. It copies notification extras from the launch intent into
 * StaticData. After about one second it opens either the main page or the login screen, depending
 * on whether Repository holds a stored user at that moment. Both branches finish this activity, so
 * Back does not return here. StaticData is process-wide state, so values written here are read by
 * later screens.
 */
package com.telmero.dae.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telmero.dae.R;
import com.telmero.dae.dataStructures.City;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.loginsignup.LoginSignupActivity;
import com.telmero.ninthclass.data.Repository;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends AppCompatActivity
{
    /**
     * Created in onCreate and read later on the UI thread to decide which screen comes next.
     */
    Repository repository ;
    private static final String TAG = "stringsssss";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
       repository = new Repository(MainActivity.this);
        printHashKey(this);
        // The static lists live as long as the process, so checking CategoryListLogin before
        // filling stops a relaunch from adding duplicates to both lists. setCityListLogins fills
        // LevelListLogin too.
        if (StaticData.CategoryListLogin.isEmpty())
            setCityListLogins();
        // An intent without the option extra gives null, which the else branch below replaces with
        // "", so later readers can call equals without a null check.
        StaticData.notificationOption = getIntent().getStringExtra("option");
        if(StaticData.notificationOption!=null)
        {
            if(!StaticData.notificationOption.equals("") )
            {
                // discussion1 copies two extras and discussion2 copies the same two plus a third.
                // Any other non-empty option is stored but copies none, so extra values from an
                // earlier launch stay in place.
                if (StaticData.notificationOption.equals("discussion1")) {
                    StaticData.extraUrl = getIntent().getStringExtra("extra1");
                    StaticData.titleDiscussion = getIntent().getStringExtra("extra2");
                }
                if (StaticData.notificationOption.equals("discussion2")) {
                    StaticData.extraUrl = getIntent().getStringExtra("extra1");
                    StaticData.titleDiscussion = getIntent().getStringExtra("extra2");
                    StaticData.childCommentId = getIntent().getStringExtra("extra3");
                }
            }
        }else
            StaticData.notificationOption ="";
        // The delay runs off the main thread so the layout stays on screen. Routing sits in
        // finally so it still happens if the sleep is interrupted, and runOnUiThread moves it back
        // to the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(() ->
                    {
                        // A non-null stored user goes to the main page and null goes to login.
                        // Either way finish removes this screen from the back stack.
                        if(repository.getUser() != null){
                            Intent intent = new Intent(MainActivity.this, MainPage_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                        else {
                            Intent intent = new Intent(MainActivity.this, LoginSignupActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }.start();
    }
    /**
     * For each signing certificate of the installed package, it hashes the certificate bytes with
     * SHA (SHA-1 in standard Java providers) and logs the Base64 text, which with DEFAULT flags
     * ends in a line break. Any failure, including an unknown package, is logged and swallowed, so
     * callers never see an exception.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }
    /**
     * Appends fixed id and label pairs in display order, not id order, with an empty second
     * argument every time. Called only when CategoryListLogin is empty, and it appends to
     * LevelListLogin without checking that list.
     */
    void setCityListLogins() {
        StaticData.CategoryListLogin.add( new City(2,"",   "Engineering & Technology"));
        StaticData.CategoryListLogin.add( new City(5,"",   "Medical & Pharmacy"));
        StaticData.CategoryListLogin.add( new City(3,"",   "Business & Management"));
        StaticData.CategoryListLogin.add( new City(1,"",   "Art & Design"));
        StaticData.CategoryListLogin.add( new City(4,"",   "Computer Science & IT"));
        StaticData.CategoryListLogin.add( new City(6,"",   "Education"));
        StaticData.CategoryListLogin.add( new City(10,"",  "Short Courses"));
        StaticData.CategoryListLogin.add( new City(8,"",   "Social Science"));
        StaticData.CategoryListLogin.add( new City(19,"",  "Accounting & Finance"));
        StaticData.CategoryListLogin.add( new City(7,"",   "Religion & Ethics"));
        StaticData.CategoryListLogin.add( new City(11,"",   "Test Preparation"));
        StaticData.CategoryListLogin.add( new City(14,"",  "Others"));
        StaticData.CategoryListLogin.add( new City(9,"",   "Tourism & Hospitality"));
        StaticData.CategoryListLogin.add( new City(18,"",        "Law"));
        StaticData.CategoryListLogin.add( new City(21,"",  "Agriculture & Veterinary"));
        StaticData.CategoryListLogin.add( new City(20,"",  "Media Studies"));
        StaticData.CategoryListLogin.add( new City(17,"",  "Architecture & Construction"));
        StaticData.CategoryListLogin.add( new City(15,"",  "Applied & Pure Sciences"));
        StaticData.CategoryListLogin.add( new City(22,"",  "Humanities"));
        StaticData.LevelListLogin.add(new City(14,"",   "Matric"));
        StaticData.LevelListLogin.add(new City(3,"",    "Intermediate"));
        StaticData.LevelListLogin.add(new City(5,"",    "Diploma & Certificates"));
        StaticData.LevelListLogin.add(new City(6,"",    "Bachelor"));
        StaticData.LevelListLogin.add(new City(7,"",    "Master"));
        StaticData.LevelListLogin.add(new City(8,"",    "M.Phil"));
        StaticData.LevelListLogin.add(new City(9,"",    "Ph.D"));
    }
}
