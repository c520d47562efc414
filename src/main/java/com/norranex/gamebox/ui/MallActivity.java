/*
 * Shows the points mall as a vertical list built entirely in code, with no layout file for the
 * screen. onCreate shows the empty list first and then requests the mall items. When a reply
 * arrives, an adapter binds each item into the shared game_item row: name, price in points and
 * picture. A failed request or a null reply leaves the list empty.
 */
package com.norranex.gamebox.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.MallResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;

import okhttp3.Request;

/**
 * The points mall: its items with picture, name and price in points.
 */
public class MallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecyclerView is the whole content view and is final so the callback can give it an
        // adapter.
        final RecyclerView recyclerView = new RecyclerView(this);
        // The layout manager is set before any adapter, since a RecyclerView lays out nothing
        // without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        NetWork.getInstance().getMallUrl(new OkHttpClientManager.ResultCallback<MallResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MallResult response) {
                // A null reply keeps the empty list.
                if (response == null) {
                    return;
                }
                // The game_item row is reused for mall items, and each reply installs a fresh
                // adapter over response.getC().
                recyclerView.setAdapter(new BaseQuickAdapter<MallResult.CBean, BaseViewHolder>(R.layout.game_item, response.getC()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MallResult.CBean item) {
                        // A score of 500 shows as "500积分". Each setText returns the holder, so the
                        // calls chain.
                        helper.setText(R.id.tv_game_name, item.getName())
                                .setText(R.id.tv_game_side, item.getScore() + "积分");
                        ((SimpleDraweeView) helper.getView(R.id.game_item_sdv)).setImageURI(item.getPic());
                    }
                });
            }
        });
    }
}
