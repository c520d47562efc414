/*
 * Converts an object from and to JSONObject; building the JSONObject needs a Context.
 */
package com.norranex.gamebox.myinterface;

import android.content.Context;

import org.json.JSONObject;

public interface JsonParseInterface {

    void parseJson(JSONObject jsonObject);
    JSONObject buildJson(Context context);
    String getShotName();
}
