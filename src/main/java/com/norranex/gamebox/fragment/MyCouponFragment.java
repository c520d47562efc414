/*
 * Lists the signed-in user's coupons. onCreateView builds the adapter over mDatas and loads once.
 * setUserVisibleHint loads again whenever the page becomes visible after the adapter exists.
 * getData refills mDatas in place and notifies the adapter, so the adapter and this fragment share
 * one list for the fragment's whole life.
 */
package com.norranex.gamebox.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.CouponAdapter;
import com.norranex.gamebox.domain.CouponResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The signed-in user's coupons, without the claim button. Reloads each time its page is shown.
 */
public class MyCouponFragment extends BaseFragment {
    private CouponAdapter adapter;
    /**
     * This list is handed to the adapter once, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<CouponResult.ListsBean> mDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        fragment_view = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        RecyclerView recyclerView = fragment_view.findViewById(R.id.my_coupon_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(R.layout.wancms_deduction_layout, mDatas, false);
        recyclerView.setAdapter(adapter);
        getData();
        return fragment_view;
    }

    /**
     * This can run before onCreateView. The adapter check skips the load then, because getData's
     * reply would call notifyDataSetChanged on a null adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Coupons claimed on the other page show up when this page comes into view.
        if (isVisibleToUser && adapter != null) getData();
    }

    private void getData() {
        // Every load sends the same fixed arguments, and the reply clears mDatas before adding, so
        // each reload replaces the whole list rather than extending it.
        NetWork.getInstance().requestMyCouponMessage(1, "0", new OkHttpClientManager.ResultCallback<CouponResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CouponResult response) {
                mDatas.clear();
                mDatas.addAll(response.getLists());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
