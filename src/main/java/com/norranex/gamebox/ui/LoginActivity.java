/*
 * Turns a button click into a form POST of the typed user name and password, and reads the reply
 * as JSON with a result code a, a message b and a user object c. The message is toasted whatever
 * the code. Only code 1 copies the user's id and name into MyApplication's static fields, sets the
 * logged-in flag and closes the screen with RESULT_OK. Any other code, a malformed reply or a
 * failed request keeps the screen open for another try.
 */
package com.norranex.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norranex.gamebox.R;
import com.norranex.gamebox.network.HttpUrl;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Logs in with user name and password and keeps the user in MyApplication. Finishes with
 * RESULT_OK on success.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Both fields are read only when the button is pressed, so the request carries whatever is
     * typed at that moment.
     */
    private EditText etUsername, etPassword;

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.login_et_username);
        etPassword = findViewById(R.id.login_et_password);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sends its own request.
                login();
            }
        });
    }

    private void login() {
        Map<String, String> params = new HashMap<>();
        // The texts are sent as typed, without trimming; empty fields are sent as empty strings.
        params.put("username", etUsername.getText().toString());
        params.put("password", etPassword.getText().toString());
        OkHttpClientManager.postAsyn(HttpUrl.login_url, new OkHttpClientManager.ResultCallback<String>() {
            // A failed request shows nothing and leaves the screen open.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Toasted before the code is checked, so failure messages show too. optString
                    // yields "" when b is absent.
                    Toast.makeText(LoginActivity.this, json.optString("b"), Toast.LENGTH_SHORT).show();
                    // getInt throws JSONException when a is missing or not a number, and that path
                    // ends in the catch below without logging in.
                    if (json.getInt("a") == 1) {
                        JSONObject user = json.getJSONObject("c");
                        MyApplication.id = user.getString("id");
                        MyApplication.username = user.getString("username");
                        // The flag is set last, so it turns true only after both id and username
                        // were read from c.
                        MyApplication.isLogined = true;
                        // The result is set before finish so it reaches the caller.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
