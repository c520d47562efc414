// SKELETON: to be replaced by the real class
package com.norranex.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class DealDetailActivity extends AppCompatActivity {
    public static void startSelf(Activity activity, String id, int model) {
    }
}
