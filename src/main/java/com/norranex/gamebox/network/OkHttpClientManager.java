/*
 * Sends GET and POST form requests through one shared OkHttp client. The async methods build a
 * request and hand it to deliver. deliver enqueues the call, reads and parses the body on OkHttp's
 * thread, and posts either onResponse or onError to the main thread through one Handler.
 * ResultCallback records its own type argument when it is constructed, and deliver uses that type
 * to choose raw text or Gson parsing. postSync builds the same form request but runs it on the
 * caller's thread.
 */
package com.norranex.gamebox.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests on OkHttp's threads and hands the reply, parsed with Gson into the callback's
 * type argument (String stays raw), to the callback on the main thread.
 */
public class OkHttpClientManager {
    /**
     * Connect and read both time out after 15 seconds, and the timeout then reaches onError.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Gson gson = new Gson();
    private static final Handler delivery = new Handler(Looper.getMainLooper());

    public static void getAsyn(String url, ResultCallback callback) {
        getAsyn(url, callback, new HashMap<String, String>());
    }

    public static void getAsyn(String url, ResultCallback callback, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for an unparsable URL on the caller's
        // thread, before anything is enqueued. Each map entry becomes a query parameter.
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), value(entry.getValue()));
        }
        deliver(new Request.Builder().url(builder.build()).build(), callback);
    }

    public static void postAsyn(String url, ResultCallback callback) {
        postAsyn(url, callback, new HashMap<String, String>());
    }

    public static void postAsyn(String url, ResultCallback callback, Map<String, String> params) {
        deliver(postRequest(url, params), callback);
    }

    /**
     * Blocking POST for callers that already run off the main thread.
     */
    static <T> T postSync(String url, Map<String, String> params, Class<T> type) throws IOException {
        // try-with-resources closes the response after the body has been read in full.
        try (Response response = client.newCall(postRequest(url, params)).execute()) {
            return gson.fromJson(response.body().string(), type);
        }
    }

    private static Request postRequest(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), value(entry.getValue()));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    /**
     * Maps null to an empty string, so every entry can be added to a query or form body.
     */
    private static String value(String value) {
        return value == null ? "" : value;
    }

    private static void deliver(final Request request, final ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailed(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A failure to read the body or to parse it lands in the catch and goes to
                    // onError, so each request posts exactly one of onResponse or onError.
                    String body = response.body().string();
                    // A String callback matches String.class by identity, because canonicalize
                    // returns plain classes unchanged, so that callback gets the body text as is.
                    final Object result = callback.mType == String.class ? body : gson.fromJson(body, callback.mType);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    sendFailed(request, e, callback);
                }
            }
        });
    }

    private static void sendFailed(final Request request, final Exception e, final ResultCallback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public static abstract class ResultCallback<T> {
        final Type mType;

        /**
         * This needs a subclass that fixes T. For new ResultCallback<GameDetail>() {...}, mType is
         * GameDetail. A raw subclass has no ParameterizedType superclass, so the cast throws.
         */
        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
