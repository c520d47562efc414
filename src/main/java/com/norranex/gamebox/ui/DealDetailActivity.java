/*
 * Shows one trade's details. startSelf puts the trade id and a model value into the intent.
 * onCreate requests the detail for the current user id and that trade id. On a reply with a C
 * part, it writes the game name, title, price, status text, server and description into six text
 * views.
 */
package com.norranex.gamebox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.DealDetail;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.LogUtils;
import com.norranex.gamebox.util.MyApplication;

import okhttp3.Request;

/**
 * 交易详情（extras：id 交易号，model 由记录状态映射的模式）
 */
public class DealDetailActivity extends AppCompatActivity {

    public static void startSelf(Activity activity, String id, int model) {
        Intent intent = new Intent(activity, DealDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        NetWork.getInstance().requestDealDetail(MyApplication.id, getIntent().getStringExtra("id"), new OkHttpClientManager.ResultCallback<DealDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
            }

            // Runs on the main thread through OkHttpClientManager's Handler, so the views can be
            // set directly.
            @Override
            public void onResponse(DealDetail response) {
                // A reply without C is logged with its B text, and the page stays unfilled.
                if (response.getC() == null) {
                    LogUtils.e(response.getB());
                    return;
                }
                // The price is shown as the yuan sign followed by the getPrices text, so 30
                // becomes ￥30.
                DealDetail.CBean c = response.getC();
                ((TextView) findViewById(R.id.deal_detail_gamename)).setText(c.getGamename());
                ((TextView) findViewById(R.id.deal_detail_title)).setText(c.getTitle());
                ((TextView) findViewById(R.id.deal_detail_price)).setText("￥" + c.getPrices());
                ((TextView) findViewById(R.id.deal_detail_status)).setText(c.getStatus_str());
                ((TextView) findViewById(R.id.deal_detail_server)).setText(c.getServer());
                ((TextView) findViewById(R.id.deal_detail_describe)).setText(c.getDescribe());
            }
        });
    }
}
