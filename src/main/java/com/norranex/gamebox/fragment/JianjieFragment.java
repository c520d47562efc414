/*
 * Shows a game's introduction text. getInstance puts the game id in the arguments. onCreateView
 * inflates the page, requests the game's details with that id, the device IMEI and the phone type,
 * and writes the content field of the reply into one text view.
 */
package com.norranex.gamebox.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.GameDetail;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.MyApplication;

import okhttp3.Request;

/**
 * The game's introduction text.
 */
public class JianjieFragment extends BaseFragment {

    /**
     * Fragments must be made here, because onCreateView reads "gid" straight from getArguments().
     */
    public static Fragment getInstance(String gid) {
        JianjieFragment fragment = new JianjieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_jianjie, container, false);
        final TextView tvContent = fragment_view.findViewById(R.id.jianjie_content);
        // The reply reaches onResponse on the main thread through OkHttpClientManager's Handler,
        // so the text can be set there without posting.
        NetWork.getInstance().getGameDetailsUrl(getArguments().getString("gid"), MyApplication.imei,
                MyApplication.phoneType, false, new OkHttpClientManager.ResultCallback<GameDetail>() {
                    // On failure the text view keeps whatever text the layout gave it.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(GameDetail response) {
                        tvContent.setText(response.getC().getContent());
                    }
                });
        return fragment_view;
    }
}
