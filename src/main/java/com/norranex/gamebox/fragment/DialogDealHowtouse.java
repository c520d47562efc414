/*
 * Dialog with a fixed layout and an OK button that closes it; showDialog is the entry point.
 */
package com.norranex.gamebox.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norranex.gamebox.R;

/**
 * 如何使用买到的小号
 */
public class DialogDealHowtouse extends DialogFragment {

    public static void showDialog(FragmentManager fm) {
        // Each call creates and shows a new instance under the tag DialogDealHowtouse, which
        // findFragmentByTag can use to locate it.
        new DialogDealHowtouse().show(fm, "DialogDealHowtouse");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_deal_howtouse, container, false);
        root.findViewById(R.id.howtouse_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss removes the dialog fragment; nothing is sent back to the caller.
                dismiss();
            }
        });
        return root;
    }
}
