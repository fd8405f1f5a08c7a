/*
 * Main screen after login: a toolbar with a navigation drawer, a banner ad and a seven-tab pager
 * whose tabs and pages are kept in step both ways. It reads the stored user from Repository to
 * fill the drawer header and reloads that header on every resume. When the stored class id is
 * empty it opens the preference screen with request code 2, and the drawer's settings item uses
 * the same code, so either return with RESULT_OK refreshes the subject list fragment. The drawer
 * also handles profile, logout, share, rating and exit, and a Google API client connected in
 * onCreate is disconnected in onDestroy.
 */
package com.telmero.dae.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.telmero.dae.R;
import com.telmero.dae.api.ResponseBody;
import com.telmero.dae.customPagers.CustomPagerMainPage;
import com.telmero.dae.dataStructures.StaticData;
import com.telmero.dae.dataStructures.posting.MainViewModel;
import com.telmero.dae.loginsignup.LoginSignupActivity;
import com.telmero.dae.loginsignup.Models.User;
import com.telmero.dae.loginsignup.ProfileActivity;
import com.telmero.dae.retrofit.AppSettings;
import com.telmero.dae.utils.Constants;
import com.telmero.dae.utils.TinyDB;
import com.telmero.ninthclass.data.Repository;

import java.util.Objects;

public class MainPage_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    LinearLayout progressbar;
    SharedPreferences preferences;
    /**
     * Static handle to the live instance. It is set in onCreate and cleared in onDestroy only
     * while it still points to this instance, so an older instance being destroyed cannot clear a
     * newer one.
     */
    public static Activity fa;
    SharedPreferences sharedPreferencesBorad;
    DrawerLayout drawer;
    NavigationView navView;
    Toolbar toolbar;
    Menu menu;
    ActionBar actionBar;
    TabLayout tabLayout;
    AdView adView;
    private MainViewModel viewModel;
    CustomPagerMainPage customPagerMainPage;
    ImageView profile_image;
    TextView profile_name, profile_email;
    RelativeLayout relativeLayout;
     ViewPager myViewPage;
    Repository repository;
    /**
     * Read once in onCreate for the header; onResume asks the repository again instead of using
     * this copy.
     */
    User user;
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Built and connected in onCreate, signed out through in logoutGmailAccount only while
     * connected, and disconnected in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
        repository = new Repository(getApplication());
        user = repository.getUser();
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
        mGoogleApiClient.connect();
        // An empty class id sends the user to the settings screen for a result, and
        // onActivityResult matches its request code 2.
        String classId= TinyDB.getInstance(this).getString(Constants.clasId);
        if("".equals(classId)){
            Log.d("Boaredid", "values,main" + classId );
            Intent settingsIntent = new Intent(MainPage_Activity.this, PrefSettingAcitivity.class);
            startActivityForResult(settingsIntent, 2);
        }
        fa = this;
        initViewModel();
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is set after loadAd. It only reveals the view if it was GONE, and a failed
        // load leaves visibility unchanged.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adView.getVisibility() == View.GONE)
                    adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        FirebaseApp.initializeApp(this);
        // Stores true under Constants.loging in TinyDB each time this screen is created.
        TinyDB.getInstance(this).putBoolean(Constants.loging, true);
        myViewPage = findViewById(R.id.viewPager);
        tabLayout=findViewById(R.id.tabLayout);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // setNavigationDrawer assigns navView, which getHeaderView(0) below dereferences, so it
        // has to run first.
        if (null != actionBar) {
            actionBar.setTitle("DAE");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            actionBar.setHomeButtonEnabled(true);
            setNavigationDrawer();
        }
        // Header view 0 holds the profile image, name, email and progress bar views looked up
        // below.
        View v = navView.getHeaderView(0);
        profile_image = v.findViewById(R.id.profile_image);
        profile_name = v.findViewById(R.id.profile_name);
        profile_email = v.findViewById(R.id.profile_email);
        profile_image.setVisibility(View.VISIBLE);
        // The header shows the stored user's name and e-mail only when there is a profile.
        if (user != null && user.getProfile() != null) {
            profile_name.setText(user.getProfile().getFullName());
            profile_email.setText(user.getProfile().getEmail());
        }
        progressbar = v.findViewById(R.id.progressbar);
        // Glide shows the default member icon while loading and on error, so a bad image address
        // still leaves a picture. Both listener methods return false, so Glide itself puts the
        // result into the view.
        if (user != null && user.getProfile() != null) {
            String profileImage = user.getProfile().getProfileImage();
            Log.d("checkImage","checkimage" + profileImage);
            Glide.with(profile_image.getContext())
                    .load(Uri.parse(profileImage))
                    .placeholder(R.drawable.ic_member_default)
                    .error(R.drawable.ic_member_default)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            profile_image.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(profile_image);
            profile_image.setVisibility(View.VISIBLE);
        }
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_top_bar));
        // Tabs are added in this order, so their positions run from 0 for PASTPAPERS to 6 for
        // INTRO. goToTab passes pager indices that line up with these positions.
        tabLayout.addTab(tabLayout.newTab().setText("PASTPAPERS"));
        tabLayout.addTab(tabLayout.newTab().setText("COLLEGES"));
        tabLayout.addTab(tabLayout.newTab().setText("ADMISSIONS"));
        tabLayout.addTab(tabLayout.newTab().setText("NEWS"));
        tabLayout.addTab(tabLayout.newTab().setText("DISCUSSION"));
        tabLayout.addTab(tabLayout.newTab().setText("ACTIVITY"));
        tabLayout.addTab(tabLayout.newTab().setText("INTRO"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFDFFF40"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        customPagerMainPage = new CustomPagerMainPage(getSupportFragmentManager());
        myViewPage.setAdapter(customPagerMainPage);
        // The offscreen limit equals the page count, so every page is kept once created instead of
        // being rebuilt when swiped away.
        myViewPage.setOffscreenPageLimit(customPagerMainPage.getCount());
        // Syncing is two-way: swiping selects the matching tab here, and selecting a tab moves the
        // pager in the listener below. Unselect and reselect need no action.
        myViewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                myViewPage.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        myViewPage.setCurrentItem( 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored user so changes made on another screen, such as the profile screen,
        // show on return. With no user or profile the header keeps what it already shows.
        User stored = repository.getUser();
        if (stored == null || stored.getProfile() == null) return;
        if (profile_name != null) {
            profile_name.setText(Objects.requireNonNull(repository.getUser()).getProfile().getFullName());
        }
        if (profile_image != null) {
            Glide.with(profile_image.getContext())
                    .load(Objects.requireNonNull(repository.getUser()).getProfile().getProfileImage())
                    .placeholder(R.drawable.ic_member_default)
                    .error(R.drawable.ic_member_default)
                    .into(profile_image);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both settings launches use code 2, and only a RESULT_OK return refreshes the subject
        // list. The null checks cover an adapter or fragment that does not exist yet.
        if(requestCode == 2 && resultCode == RESULT_OK){
            if(customPagerMainPage != null && customPagerMainPage.getSubjectListFragment() != null){
                customPagerMainPage.getSubjectListFragment().refreshData();
            }
        }
    }

    /**
     * Obtains the MainViewModel scoped to this activity, which ViewModelProviders keeps across
     * configuration changes.
     */
    private void initViewModel() {
        final Observer<ResponseBody> appSettingsObserver = new Observer<ResponseBody>() {
            @Override
            public void onChanged(final ResponseBody body) {
                if (body.getBody() != null) {
                    StaticData.appSettings = (AppSettings) body.getBody();
                }
            }
        };
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
    }

     /**
      * Maps a caller's tab number to a pager index: 1→1, 2→3 (NEWS), 3→1 (COLLEGES), 4→9. The adapter's
      * page count decides which indices exist. Any other number changes nothing.
      */
     public void goToTab(int i) {
        if (i == 1)
            myViewPage.setCurrentItem(1);
        else if (i == 2)
            myViewPage.setCurrentItem(3);
        else if (i == 3)
            myViewPage.setCurrentItem(1);
        else if (i == 4)
        myViewPage.setCurrentItem(9);
    }

    /**
     * Binds the drawer to the toolbar's home button through the toggle and sends drawer item
     * clicks to onNavigationItemSelected. syncState sets the icon to match the drawer's current
     * open state.
     */
    private void setNavigationDrawer() {
        drawer = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
    }

    /**
     * Set by the first Back press and cleared 2000 ms later. Example: presses at 0 ms and 1500 ms
     * exit, while presses at 0 ms and 2500 ms just show the toast twice.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        // The first press only arms the flag and shows the toast. The Handler posts on the main
        // thread, so the reset and the next press cannot overlap.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    int back = 0;

    public void onDestroy() {
        super.onDestroy();
        // Also releases the Google client connected in onCreate.
        if (fa == this) fa = null;
        mGoogleApiClient.disconnect();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_profile:
                Intent profileintent = new Intent(this, ProfileActivity.class);
                startActivity(profileintent);
                break;
            case R.id.nav_logout:
                // Logout clears the stored user first, then signs out of Facebook and Google.
                // finish keeps this screen from being reached with Back from the login screen.
                repository.deleteUserFromPref();
                logoutFacebook();
                logoutGmailAccount();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
                Intent intentlogout = new Intent(this, LoginSignupActivity.class);
                startActivity(intentlogout);
                finish();
                break;
            case R.id.settings:
                // Sets StaticData.comeFromSetting before the launch, which the first-run launch in
                // onCreate does not do. Both launches share request code 2.
                StaticData.comeFromSetting = true;
                Intent settingsIntent = new Intent(MainPage_Activity.this, PrefSettingAcitivity.class);
                startActivityForResult(settingsIntent, 2);
                break;
            case R.id.share:
                Intent intentshare = new Intent(Intent.ACTION_SEND);
                intentshare.setType("text/plain");
                intentshare.putExtra(Intent.EXTRA_SUBJECT, "DAE");
                 String shareMessage = "Visit this app on play store  https://play.google.com/store/apps/details?id=com.telmero.dae";
                intentshare.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intentshare, "Share using"));
                break;
            case R.id.rating:
                Intent ratingintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telmero.dae"));
                startActivity(ratingintent);
                break;
            case R.id.exit:
                // Asks for confirmation. Yes calls finishAffinity, which finishes this activity
                // and those below it in the same task, while No only dismisses the dialog.
                new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Closing App")
                    .setMessage("Are you sure you want to close?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             finishAffinity();
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
                break;
            default:
                break;
        }
        // Every item, including unknown ids, closes the drawer, and returning true marks the item
        // as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    private void logoutFacebook() {
        // With no current access token there is nothing to revoke. Otherwise it sends a Graph API
        // DELETE for the user's permissions and clears the local Facebook login only in the
        // callback, which runs when the request completes whether or not it succeeded.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            return;
        }
        new GraphRequest(accessToken, "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse graphResponse) {
                                LoginManager.getInstance().logOut();
                            }
                        })
                .executeAsync();
    }
    private void logoutGmailAccount() {
        // Signs out only when the client is already connected; onCreate connects it. After
        // sign-out the client disconnects and reconnects.
        if(mGoogleApiClient.isConnected()){
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }
}
