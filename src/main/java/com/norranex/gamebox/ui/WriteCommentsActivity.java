/*
 * Collects the game id from the starting intent, the user id from MyApplication and the typed
 * text, and posts them as a form when the send button is pressed. The reply is read as an
 * ABCResult. Its message b is always toasted, and only a result code "1" closes the screen. The
 * activity does no login check of its own: uid is whatever MyApplication.id holds, which is ""
 * until a login stores one.
 */
package com.norranex.gamebox.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.ABCResult;
import com.norranex.gamebox.network.HttpUrl;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.MyApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Posts the signed-in user's comment on the game given as extra "gid"; finishes once it is stored.
 */
public class WriteCommentsActivity extends AppCompatActivity {
    /**
     * The text is read only at send time, so it is sent as typed when the button is pressed.
     */
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comments);
        etContent = findViewById(R.id.write_comments_content);
        findViewById(R.id.write_comments_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        Map<String, String> params = new HashMap<>();
        // gid is read from the starting intent on every send; it is null if the caller put no
        // "gid" extra.
        params.put("gid", getIntent().getStringExtra("gid"));
        params.put("uid", MyApplication.id);
        params.put("content", etContent.getText().toString());
        OkHttpClientManager.postAsyn(HttpUrl.send_gamedetailcomments_url, new OkHttpClientManager.ResultCallback<ABCResult>() {
            // A failed request shows nothing, and the typed text stays so the user can send again.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ABCResult response) {
                Toast.makeText(WriteCommentsActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                // Comparing from the constant side copes with a null code. Any code other than "1"
                // keeps the screen and its text.
                if ("1".equals(response.getA())) {
                    finish();
                }
            }
        }, params);
    }
}
