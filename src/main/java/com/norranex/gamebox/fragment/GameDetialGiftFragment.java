/*
 * Shows a game's gift packs as two-text rows of name and content. getInstance stores the game id,
 * and onCreateView attaches an empty inline adapter. It then asks NetWork for the packs, passing
 * the static MyApplication.id and phoneType, the agent id from APPUtil and the stored game id. The
 * adapter is filled with the response's c list. Errors are ignored, leaving the list empty.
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
import com.norranex.gamebox.domain.GameDetialGiftBag;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.MyApplication;

import okhttp3.Request;

/**
 * The game's gift packs: name and content.
 */
public class GameDetialGiftFragment extends BaseFragment {

    /**
     * The gid argument set here is the only place onCreateView gets the game id from.
     */
    public static Fragment getInstance(String gid) {
        GameDetialGiftFragment fragment = new GameDetialGiftFragment();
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
        final BaseQuickAdapter<GameDetialGiftBag.CBean, BaseViewHolder> adapter = new BaseQuickAdapter<GameDetialGiftBag.CBean, BaseViewHolder>(R.layout.item_detail_row) {
            @Override
            protected void convert(BaseViewHolder helper, GameDetialGiftBag.CBean item) {
                helper.setText(R.id.detail_row_title, item.getName())
                        .setText(R.id.detail_row_text, item.getContent());
            }
        };
        recyclerView.setAdapter(adapter);
        // MyApplication.id and phoneType are static values read when the request is made, so they
        // must already be set when this view is created; the agent id is looked up from the
        // activity.
        NetWork.getInstance().getGameDetailsGiftBagUrl(MyApplication.id, getArguments().getString("gid"),
                APPUtil.getAgentId(getActivity()), MyApplication.phoneType,
                new OkHttpClientManager.ResultCallback<GameDetialGiftBag>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(GameDetialGiftBag response) {
                        // The bean's c list becomes the rows; setNewData replaces the list rather
                        // than appending to it.
                        adapter.setNewData(response.getC());
                    }
                });
        return fragment_view;
    }
}
