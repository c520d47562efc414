// SKELETON: to be replaced by the real class
package com.norranex.gamebox.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class DialogDealHowtouse extends DialogFragment {
    public static void showDialog(FragmentManager fm) {
    }
}
