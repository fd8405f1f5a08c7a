/*
 * Central configuration values: push sender and registration endpoint, app id, web and image base
 * URLs, the past-paper service endpoint, and ad and login parameters. Any class can reassign the
 * fields that are not final at runtime.
 */
package com.telmero.dae.notification;

public class VarUtil {


    //Notification config
    public static final String SENDER_ID= "YOUR_SENDER_ID";
    /**
     * Differs from Utillities.DISPLAY_MESSAGE_ACTION, so a receiver registered for one action gets
     * no broadcasts sent with the other.
     */
    public static final String DISPLAY_MESSAGE_ACTION ="Notification";
    public static final String SERVER_URL="http://www.registration.example/Registeration.asmx/AddRegisteration";
    public static final String appId= "69";
    //**********************************************************************//

    public static String webUrl="www.portal.example";
    public static String webUrlComplete="http://www.portal.example";
    public static String imageBasePath="http://www.portal.example/Scholarships/Images/";

    public static String serviceUrl="http://www.portal.example/api/pastpaper/PastPaperFunction.asmx";

    // Service authentication parameters
    public static String admobId="YOUR_ADMOB_UNIT_ID";
    public static String loginId="LoginID";
    public static String loginIdVal="YOUR_LOGIN_ID";
    public static String password="Password";
    public static String passwordVal="YOUR_PASSWORD";
}
