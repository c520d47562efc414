/*
 * Shows a game's server openings in a vertical list of two-text rows. getInstance puts the game id
 * into the arguments. onCreateView builds an inline adapter that shows server name and start time,
 * attaches it empty, then requests the openings from NetWork for that id and loads the returned
 * list into the adapter. Failed requests do nothing, so the list stays empty.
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
import com.norranex.gamebox.domain.NewServerResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;

import java.util.List;

import okhttp3.Request;

/**
 * The game's server openings: name and start time.
 */
public class GameDetailsNewServerFragment extends BaseFragment {

    /**
     * Only this factory sets the gid argument, which onCreateView reads with no fallback.
     */
    public static Fragment getInstance(String gid) {
        GameDetailsNewServerFragment fragment = new GameDetailsNewServerFragment();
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
        // The one-argument constructor gives no initial data, so the list is empty until the
        // response arrives. Each row uses item_detail_row, with the title holding the server name
        // and the text holding the start time.
        final BaseQuickAdapter<NewServerResult, BaseViewHolder> adapter = new BaseQuickAdapter<NewServerResult, BaseViewHolder>(R.layout.item_detail_row) {
            @Override
            protected void convert(BaseViewHolder helper, NewServerResult item) {
                helper.setText(R.id.detail_row_title, item.getServername())
                        .setText(R.id.detail_row_text, item.getStarttime());
            }
        };
        recyclerView.setAdapter(adapter);
        NetWork.getInstance().requestGameDetailServerUrl(getArguments().getString("gid"),
                new OkHttpClientManager.ResultCallback<List<NewServerResult>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(List<NewServerResult> response) {
                        // setNewData replaces the whole list rather than appending, so a repeated
                        // response would not duplicate rows.
                        adapter.setNewData(response);
                    }
                });
        return fragment_view;
    }
}
