package com.norranex.gamebox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norranex.gamebox.util.AndroidVersionUtils;

/**
 * Subclasses assign context and fragment_view themselves. SUCCED is the status string that reply
 * code fields are compared against.
 */
public class BaseFragment extends Fragment {
    //相关状态
    public String SUCCED = "1";
    public boolean L = AndroidVersionUtils.overLollipop();
    public Activity context;
    public View fragment_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
