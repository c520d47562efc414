/*
 * Shows a game's news titles as a plain list. getInstance stores the game id under "gid" in the
 * arguments bundle. onCreateView builds an empty adapter, then asks the server for that game's
 * news with the id, agent id and phone type. The reply's list goes to the adapter when it arrives
 * on the main thread.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.MessageNewsResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.MyApplication;

import okhttp3.Request;

/**
 * The game's news titles.
 */
public class GameDetialsMessageFragment extends BaseFragment {

    /**
     * This is the only place here that sets "gid". onCreateView reads getArguments() with no null
     * check, so a fragment made any other way fails when its view is first created.
     */
    public static Fragment getInstance(String gid) {
        GameDetialsMessageFragment fragment = new GameDetialsMessageFragment();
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
        // Each row shows only the item's title, and the adapter holds no data until the request
        // below answers.
        final BaseQuickAdapter<MessageNewsResult.ListsBean, BaseViewHolder> adapter = new BaseQuickAdapter<MessageNewsResult.ListsBean, BaseViewHolder>(R.layout.item_detail_row) {
            @Override
            protected void convert(BaseViewHolder helper, MessageNewsResult.ListsBean item) {
                helper.setText(R.id.detail_row_title, item.getTitle());
            }
        };
        recyclerView.setAdapter(adapter);
        NetWork.getInstance().getGameDetailsMessageUrl(getArguments().getString("gid"),
                APPUtil.getAgentId(getActivity()), MyApplication.phoneType,
                new OkHttpClientManager.ResultCallback<MessageNewsResult>() {
                    // A failed request leaves the list empty and shows no message.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(MessageNewsResult response) {
                        // setNewData replaces whatever list the adapter held, so a second reply
                        // would not append to the first.
                        adapter.setNewData(response.getLists());
                    }
                });
        return fragment_view;
    }
}
