/*
 * Shows the user's exchange records as a refreshable list. A RecyclerView draws mData through
 * DealExchangeRecordAdapter, and getData asks the server for the page in pagecode, adding the rows
 * it returns to the end of mData. The first load runs when the view is built. A pull to refresh
 * sets the page back to 1, empties the list and loads again, so the fresh rows are not appended
 * after the stale ones.
 */
package com.norranex.gamebox.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.DealExchangeRecordAdapter;
import com.norranex.gamebox.domain.ExchangeRecordResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealExchangeRecordFragment extends BaseFragment {
    private RecyclerView rv;
    private DealExchangeRecordAdapter adapter;
    /**
     * Page number sent with each request; refresh resets it to 1, and it is passed to pageFailed
     * on errors.
     */
    private int pagecode = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter holds this very list, so the code only mutates it and calls
     * notifyDataSetChanged; replacing the object would break the display.
     */
    private List<ExchangeRecordResult.CBean.ListsBean> mData=new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.dealrecord_fragment, null);
        context = getActivity();
        initView();
        return fragment_view;
    }

    private void initView() {
        rv = fragment_view.findViewById(R.id.dealexchange_rv);
        // With no item animator, the full-list notifications after a clear or an append redraw the
        // rows without change animations.
        rv.setItemAnimator(null);
        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );
       // The listener refers to adapter before the adapter is assigned below, which works because
       // it can only run after a user pull, once initView has finished.
       swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               pagecode = 1;//更新数据之后记得恢复页数为1
               // Clearing and notifying before the request removes the old rows right away, so the
               // reply fills an empty list instead of duplicating rows.
               mData.clear();
               adapter.notifyDataSetChanged();
               getData();
           }
       });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        adapter = new DealExchangeRecordAdapter(R.layout.payment_item, mData);
        rv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // The request carries the phone type, the agent id from APPUtil and the current page, and
        // its callbacks come back through OkHttpClientManager.
        NetWork.getInstance().requestExchangeRecordUrl(MyApplication.phoneType, APPUtil.getAgentId(context), pagecode, new OkHttpClientManager.ResultCallback<ExchangeRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                pageFailed(pagecode, adapter, swipeRefreshLayout);
            }


            @Override
            public void onResponse(ExchangeRecordResult result) {
                // Every reply stops the refresh spinner, a null one too.
                swipeRefreshLayout.setRefreshing(false);
                // A null reply stops only the spinner and leaves the list unchanged.
                if (result == null) {
                    return;
                }
                // Rows are appended.
                mData.addAll(result.getC().getLists());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
