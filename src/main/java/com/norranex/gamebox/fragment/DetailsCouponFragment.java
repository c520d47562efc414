/*
 * Shows a game's coupons in a vertical list. getInstance stores the game id in the arguments;
 * onCreateView builds the list and attaches a CouponAdapter made with a null list. It then asks
 * NetWork for the coupons and swaps them in when the answer arrives. Errors are ignored, so a
 * failed request leaves the list as it was.
 */
package com.norranex.gamebox.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import okhttp3.Request;

/**
 * The game's coupons, each with its claim button.
 */
public class DetailsCouponFragment extends BaseFragment {

    /**
     * The gid is kept in the arguments bundle, which survives fragment recreation, and
     * onCreateView reads it back. Create this fragment only through this method.
     */
    public static Fragment getInstance(String gid) {
        DetailsCouponFragment fragment = new DetailsCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_detail_list, container, false);
        RecyclerView recyclerView = fragment_view.findViewById(R.id.detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final CouponAdapter adapter = new CouponAdapter(R.layout.wancms_deduction_layout, null, true);
        recyclerView.setAdapter(adapter);
        // The request starts after the adapter is attached. The final adapter is captured by the
        // callback, which replaces its data with the response's lists.
        NetWork.getInstance().requestGameCouponMessage(1, getArguments().getString("gid"),
                new OkHttpClientManager.ResultCallback<CouponResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(CouponResult response) {
                        adapter.setNewData(response.getLists());
                    }
                });
        return fragment_view;
    }
}
