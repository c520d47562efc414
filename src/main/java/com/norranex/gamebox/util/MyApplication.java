/*
 * Initialises Fresco once per process and keeps the application context in a static field for
 * getContext. The public static fields are process-wide state shared by screens. LoginActivity
 * fills id, username and isLogined, and requests read imei and phoneType.
 */
package com.norranex.gamebox.util;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Holds the signed-in user and the device values that requests send.
 */
public class MyApplication extends Application {
    private static Context context;
    public static String phoneType = "android";
    public static String imei = "";
    public static String id = "";
    public static String username = "";
    public static String appId = "";
    public static boolean isLogined = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Fresco must be initialised before any SimpleDraweeView is inflated, and
        // Application.onCreate runs before any activity.
        Fresco.initialize(this);
    }

    public static Context getContext() {
        // Returns null until onCreate has run.
        return context;
    }
}
