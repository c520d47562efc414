/*
 * Edits a trade listing. onCreate takes the trade id from the intent, wires the submit button and
 * requests the trade's detail; the reply fills five fields and keeps the detail. submit sends the
 * edited fields, with ids from that detail, through Retrofit and toasts the B text of the server's
 * reply. Loading must finish before a submit can go out, because submit needs the stored detail.
 */
package com.norranex.gamebox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.ABResult;
import com.norranex.gamebox.domain.DealDetail;
import com.norranex.gamebox.network.API;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.LogUtils;
import com.norranex.gamebox.util.MyApplication;
import com.norranex.gamebox.util.Util;

import okhttp3.MultipartBody;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改出售中的小号：先载入详情填入表单，提交后显示服务器的回复
 */
public class DealSellActivity extends AppCompatActivity {
    private String id;
    /**
     * Null until the detail request succeeds; submit reads gid and xiaohao_id from here.
     */
    private DealDetail.CBean detail;
    private EditText etTitle, etPrice, etDescribe, etServer, etSecondaryCode;

    public static void startSelfModify(Activity activity, String id) {
        Intent intent = new Intent(activity, DealSellActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_sell);
        id = getIntent().getStringExtra("id");
        etTitle = findViewById(R.id.sell_title);
        etPrice = findViewById(R.id.sell_price);
        etDescribe = findViewById(R.id.sell_describe);
        etServer = findViewById(R.id.sell_server);
        etSecondaryCode = findViewById(R.id.sell_secondary_code);
        findViewById(R.id.sell_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // On failure the error is only logged, so the form stays empty and submit keeps returning
        // early.
        NetWork.getInstance().requestDealDetail(MyApplication.id, id, new OkHttpClientManager.ResultCallback<DealDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealDetail response) {
                // A reply without C shows its B text as a toast and leaves detail null.
                if (response.getC() == null) {
                    Util.toast(DealSellActivity.this, response.getB());
                    return;
                }
                detail = response.getC();
                etTitle.setText(detail.getTitle());
                etPrice.setText(detail.getPrices());
                etDescribe.setText(detail.getDescribe());
                etServer.setText(detail.getServer());
                etSecondaryCode.setText(detail.getSecondary_code());
            }
        });
    }

    private void submit() {
        // A tap before the detail has loaded, or after a failed load, sends nothing.
        if (detail == null) {
            return;
        }
        // The text fields are read at tap time, so the edits made after loading are what get sent.
        // The empty Part array sends no files.
        API.Retrofit().dealSellModify(detail.getGid(), detail.getXiaohao_id(), MyApplication.id, MyApplication.phoneType,
                etPrice.getText().toString(), "", etTitle.getText().toString(), etDescribe.getText().toString(),
                etSecondaryCode.getText().toString(), etServer.getText().toString(), "an", "", id,
                new MultipartBody.Part[0]).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit delivers this on the main thread. The String body is parsed with Gson
                // as ABResult, and its B message is shown.
                Util.toast(DealSellActivity.this, new Gson().fromJson(response.body(), ABResult.class).getB());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network and call failures show a fixed failure toast.
                Util.toast(DealSellActivity.this, "提交失败");
            }
        });
    }
}
