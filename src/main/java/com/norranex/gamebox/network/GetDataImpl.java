/*
 * Sends blocking form POSTs for a few actions and returns each reply parsed by Gson into its
 * result class. Each public method builds a LinkedHashMap of fields, often from MyApplication's id
 * and username. It passes that map and an HttpUrl address to post, which calls
 * OkHttpClientManager.postSync. Callers must run off the main thread, because postSync executes
 * the call on the calling thread.
 */
package com.norranex.gamebox.network;

import android.content.Context;

import com.norranex.gamebox.domain.ABCResult;
import com.norranex.gamebox.domain.ABResult;
import com.norranex.gamebox.domain.CommentsResult;
import com.norranex.gamebox.domain.GiftCode;
import com.norranex.gamebox.domain.GoldCoinResult;
import com.norranex.gamebox.util.MyApplication;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Blocking requests for AsyncTasks. Each returns the parsed reply, or null when the request fails.
 */
public class GetDataImpl {
    private static GetDataImpl instance;

    private GetDataImpl() {
    }

    /**
     * Creates the single instance on the first call; the context argument is not used.
     */
    public static GetDataImpl getInstance(Context context) {
        if (instance == null) {
            instance = new GetDataImpl();
        }
        return instance;
    }

    /**
     * Only IOException becomes null; any other exception thrown by postSync reaches the caller.
     */
    private <T> T post(String url, Map<String, String> params, Class<T> type) {
        try {
            return OkHttpClientManager.postSync(url, params, type);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ABCResult requestCouponUrl(String cid, String agentId) {
        // A LinkedHashMap keeps insertion order, so fields are sent in the order they are put. A
        // null value, such as an unset username, goes out as an empty string through
        // OkHttpClientManager.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cid", cid);
        params.put("type", "android");
        params.put("username", MyApplication.username);
        params.put("agent", agentId);
        return post(HttpUrl.get_GETCOUPON, params, ABCResult.class);
    }

    public CommentsResult getCommentUrl(String gid) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gid", gid);
        return post(HttpUrl.get_gamedetailcomments_url, params, CommentsResult.class);
    }

    public GoldCoinResult getCoinUrl() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", MyApplication.id);
        params.put("username", MyApplication.username);
        return post(HttpUrl.get_mall_coin_url, params, GoldCoinResult.class);
    }

    public ABResult getexchangedealUrl(String account, int isptb, String name) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", MyApplication.id);
        params.put("username", MyApplication.username);
        params.put("account", account);
        params.put("name", name);
        // An isptb of 1 selects the ptb deal address, and any other value, such as 0, selects the
        // zfb one.
        return post(isptb == 1 ? HttpUrl.get_exchange_ptbdeal_url : HttpUrl.get_exchange_zfbdeal_url, params, ABResult.class);
    }

    public GiftCode geth5CodeUrl(String giftId, String uid) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gid", giftId);
        params.put("uid", uid);
        return post(HttpUrl.geth5Code, params, GiftCode.class);
    }
}
