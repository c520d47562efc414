// SKELETON: to be replaced by the real class
package com.norranex.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class H5GiftActivity extends AppCompatActivity {
}
