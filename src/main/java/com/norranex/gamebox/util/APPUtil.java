/*
 * Static helpers for working with other installed apps and with this one: they launch an app by
 * package name, hand an APK file to the system installer, test whether a package or a file exists,
 * tint the status bar and read the channel id from resources. None of them keep state between
 * calls.
 */
package com.norranex.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Window;

import com.norranex.gamebox.R;

import java.io.File;

public class APPUtil {

    /**
     * The channel id shipped with the app.
     */
    public static String getAgentId(Context context) {
        return context.getString(R.string.agent_id);
    }

    /**
     * setStatusBarColor exists only from API 21, so older devices keep their default status bar.
     */
    public static void settoolbar(Window window, Activity activity) {
        if (AndroidVersionUtils.overLollipop()) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    public static void openOtherApp(Context context, String packageName) {
        // The package must be installed with a launcher activity; otherwise
        // getLaunchIntentForPackage returns null.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details, because only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isApkFileExit(String path) {
        // A null path gives false without touching the file system.
        return path != null && new File(path).exists();
    }
}
