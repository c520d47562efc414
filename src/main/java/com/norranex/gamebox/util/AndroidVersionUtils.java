/*
 * True on Android 5.0 (API 21) and later; APPUtil checks it before colouring the status bar.
 */
package com.norranex.gamebox.util;

import android.os.Build;

public class AndroidVersionUtils {

    public static boolean overLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
