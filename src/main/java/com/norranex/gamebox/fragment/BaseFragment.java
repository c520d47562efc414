package com.norranex.gamebox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norranex.gamebox.util.AndroidVersionUtils;
import com.norranex.gamebox.util.Util;

/**
 * Subclasses assign context and fragment_view themselves. SUCCEED is the status string that reply
 * code fields are compared against.
 */
public class BaseFragment extends Fragment {
    //相关状态
    public String SUCCEED = "1";
    public boolean overLollipop = AndroidVersionUtils.overLollipop();
    public Activity context;
    public View fragment_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Keeps edition in f's arguments, so an instance the system recreates keeps it.
     */
    public static <T extends Fragment> T withEdition(T f, int edition) {
        Bundle bundle = new Bundle();
        bundle.putInt("edition", edition);
        f.setArguments(bundle);
        return f;
    }

    /**
     * The edition given to withEdition, 0 for an instance made without one.
     */
    public int editionArgument() {
        return getArguments() == null ? 0 : getArguments().getInt("edition");
    }

    /**
     * A list page that failed to load: the refresh spinner stops; a later page (page > 1) turns
     * the footer into a retry and true is returned, so the caller steps its page counter back; a
     * first page says so in a toast.
     */
    public boolean pageFailed(int page, BaseQuickAdapter adapter, SwipeRefreshLayout refresh) {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (page <= 1) {
            Util.toast(getActivity(), "网络错误");
            return false;
        }
        adapter.loadMoreFail();
        return true;
    }
}
