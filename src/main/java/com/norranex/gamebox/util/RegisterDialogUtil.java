/*
 * Keeps at most one progress dialog in a static field. showDialog first dismisses any dialog still
 * open, and the user can't cancel the new one, so it stays until dismissDialog is called.
 */
package com.norranex.gamebox.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time.
 */
public class RegisterDialogUtil {
    private static ProgressDialog dialog;

    public static void showDialog(Context context, String msg) {
        // Closing the previous dialog first means two calls in a row never leave an unreachable
        // dialog on screen.
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // The reference is cleared so isShowing reports false and a second dismiss does
            // nothing.
            dialog = null;
        }
    }
}
