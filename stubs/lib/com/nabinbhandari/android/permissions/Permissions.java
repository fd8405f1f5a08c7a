package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for nabinbhandari's Android Permissions library (served by no registry): runs the handler at once
 * when every permission is granted, else asks the user for the missing ones (from a screen of the app) and runs
 * it once they are all granted; a denial does nothing. The rationale and options are not used.
 */
public class Permissions {

    public static void check(Context context, String[] permissions, String rationale, Object options,
                             PermissionHandler handler) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof FragmentActivity) {
            Ask ask = new Ask();
            ask.missing = missing.toArray(new String[0]);
            ask.handler = handler;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(ask, "permissions")
                    .commitNow();
        }
    }

    /** Asks for the missing permissions and hands the answer on. */
    public static class Ask extends Fragment {
        String[] missing;
        PermissionHandler handler;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (handler == null) getParentFragmentManager().beginTransaction().remove(this).commit();
            else requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            for (int result : grantResults) if (result != PackageManager.PERMISSION_GRANTED) return;
            if (grantResults.length > 0) handler.onGranted();
        }
    }
}
