/*
 * Static helpers for user feedback: a broadcast carrying a message string, a long toast, a
 * status-bar notification and a modal alert with one button. The methods share no state except the
 * notification id, so they can be called independently and in any order.
 */
package com.telmero.dae.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.telmero.dae.R;

public class Utillities {
    /**
     * Never assigned in this class, so it stays 0 and each showNotification call replaces the
     * notification posted before it.
     */
    private static int NOTIFY_ID;
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.evreren.telmero.scholarships.utillities.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String TAG= "Sample Works GCM";
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // Receivers must register for this exact action string and read the text under
        // EXTRA_MESSAGE; the broadcast carries no other data.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }




    public static void showToast(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    public static String getStr(Activity activity, int id) {
        return activity.getResources().getString(id);
    }










    /**
     * Posts through the system NotificationManager with the launcher icon as the small icon; no
     * intent is attached for a tap on the notification.
     */
    public static void showNotification(String title, String message, Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher).build();
        NotificationManager notificationmanager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Not cancelable, so back presses and outside taps leave it open and only Ok dismisses it; the
     * title is the app name resource looked up through getStr.
     */
    public static void alertBuilder(Activity activity,String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getStr(activity,R.string.app_name));
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
