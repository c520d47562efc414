// SKELETON: to be replaced by the real class
package com.norranex.gamebox.fragment;

import android.support.v4.app.Fragment;

public class MyCouponFragment extends BaseFragment {
}
