/*
 * Lists the download tasks known to OkDownload, one row per task, each showing the task's name,
 * its state and its percent done.
 */
package com.norranex.gamebox.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.ApkModel;

import java.util.ArrayList;

/**
 * The download tasks: each game's name, state and how much is done.
 */
public class GameDownloadActivity extends AppCompatActivity {
    // indexed by Progress.status: NONE, WAITING, LOADING, PAUSE, ERROR, FINISH
    private static final String[] STATES = {"未开始", "等待", "下载中", "已暂停", "下载出错", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detail_list);
        RecyclerView recyclerView = findViewById(R.id.detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is a copy of the task map's values taken in onCreate, and nothing here rebinds
        // the rows when progress changes later.
        recyclerView.setAdapter(new BaseQuickAdapter<DownloadTask, BaseViewHolder>(R.layout.item_detail_row,
                new ArrayList<>(OkDownload.getInstance().getTaskMap().values())) {
            @Override
            protected void convert(BaseViewHolder helper, DownloadTask item) {
                // extra1 must hold an ApkModel, or the cast throws. status indexes STATES, so a
                // value outside 0 to 5 throws. A fraction of 0.4567 prints as 45.67%, with two
                // decimals.
                helper.setText(R.id.detail_row_title, ((ApkModel) item.progress.extra1).name)
                        .setText(R.id.detail_row_text, String.format("%s %.2f%%", STATES[item.progress.status], item.progress.fraction * 100));
            }
        });
    }
}
