// SKELETON: to be replaced by the real class
package com.norranex.gamebox.fragment;

import android.support.v4.app.Fragment;

public class JianjieFragment extends BaseFragment {
    public static Fragment getInstance(String gid) {
        return new JianjieFragment();
    }
}
