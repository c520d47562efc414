/*
 * Loads one H5 game's details by the id that startSelf stores under the "gid" extra, and fills the
 * name, picture and description views from the reply's c part. onCreate sets the layout first and
 * then sends the request, which also carries the device imei and phone type kept in MyApplication.
 * The reply comes back through a ResultCallback. A failed request, or a reply without c, leaves
 * the views as the layout defines them.
 */
package com.norranex.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.GameDetail;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.MyApplication;

import okhttp3.Request;

/**
 * An H5 game's name, picture and description.
 */
public class H5GameDetailsLIActivity extends AppCompatActivity {

    /**
     * The id travels as a String extra, which onCreate reads back with getStringExtra. If the
     * extra is missing, the request is sent with null.
     */
    public static void startSelf(Context context, String gid) {
        Intent intent = new Intent(context, H5GameDetailsLIActivity.class);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the request starts, because the callback finds its
        // three views with findViewById.
        setContentView(R.layout.activity_h5_details);
        NetWork.getInstance().geth5GameDetailsUrl(getIntent().getStringExtra("gid"), MyApplication.imei, MyApplication.phoneType, new OkHttpClientManager.ResultCallback<GameDetail>() {
            // Failures are dropped without a message, and the screen stays as laid out.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GameDetail response) {
                // An unknown game is answered without c.
                if (response == null || response.getC() == null) {
                    return;
                }
                ((TextView) findViewById(R.id.tv_game_name)).setText(response.getC().getGamename());
                ((SimpleDraweeView) findViewById(R.id.game_item_sdv)).setImageURI(response.getC().getPic1());
                ((TextView) findViewById(R.id.tv_game_note)).setText(response.getC().getContent());
            }
        });
    }
}
