/*
 * Builds one Retrofit service bound to a shared OkHttpClient on the first request and returns that
 * same instance afterwards. The scalars converter handles conversion, so every call yields the raw
 * response body as a String, and String parts are sent as plain text. The nested interface
 * declares only multipart POST endpoints: file and image uploads, avatar upload, and listing
 * submissions. Callers obtain the service through Retrofit() and then execute or enqueue the
 * returned Call.
 */
package com.norranex.gamebox.network;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class API {

    /**
     * Shared by every call of the service; the connect, read and write timeouts are each set to
     * 10000 seconds, not milliseconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.SECONDS)
            .readTimeout(10000, TimeUnit.SECONDS)
            .writeTimeout(10000, TimeUnit.SECONDS)
            .build();

    /**
     * Holds the created service; it stays null until Retrofit() first runs, and every later call
     * reuses it.
     */
    private static RetrofitAPI retrofitAPI;

    /**
     * The base URL is read once. Later changes to HttpUrl.URL_DEBUG do not affect an already built
     * service.
     */
    public static RetrofitAPI Retrofit() {

        if (retrofitAPI == null) {

            // Uses URL_DEBUG directly, not getMode(), so isDebug has no effect here. Retrofit
            // requires the base URL to end in "/".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.URL_DEBUG)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(client)
                    .build();

            // create returns a proxy that turns each annotated interface method into an HTTP
            // request against the base URL.
            retrofitAPI = retrofit.create(RetrofitAPI.class);
        }
        return retrofitAPI;
    }

    /**
     * No path has a leading slash, so each is appended to the base URL's path; for example, the
     * array form of uploadFile posts to the base plus GoldBox/transaction/submit. The two submit
     * methods post the same fields to transaction/submit and differ only by the extra id part.
     */
    public interface RetrofitAPI {

        /**
         * Each map entry becomes one part, named by its key.
         */
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFiles(@PartMap() Map<String, RequestBody> maps);

        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFile(@Part MultipartBody.Part avatar);

        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadImage(@Part MultipartBody.Part files);

        @Multipart
        @POST("file/uploadavart")
        Call<String> uploadAvatar(@Part("uid") RequestBody id, @Part MultipartBody.Part files);

        /**
         * 提交出售
         */
        @Multipart
        @POST("transaction/submit")
        Call<String> dealSell(@Part("gid") String gid,
                              @Part("xiaohao_id") String named,
                              @Part("uid") String uid,
                              @Part("deviceType") String deviceType,
                              @Part("prices") String prices,
                              @Part("gathering") String gathering,
                              @Part("title") String title,
                              @Part("describe") String describe,
                              @Part("secondary_code") String secondary_code,
                              @Part("server") String server,
                              @Part("type") String type,
                              @Part("yzm") String yzm,
                              @Part MultipartBody.Part[] files);

        /**
         * 提交编辑
         */
        @Multipart
        @POST("transaction/submit")
        Call<String> dealSellModify(@Part("gid") String gid,
                                    @Part("xiaohao_id") String named,
                                    @Part("uid") String uid,
                                    @Part("deviceType") String deviceType,
                                    @Part("prices") String prices,
                                    @Part("gathering") String gathering,
                                    @Part("title") String title,
                                    @Part("describe") String describe,
                                    @Part("secondary_code") String secondary_code,
                                    @Part("server") String server,
                                    @Part("type") String type,
                                    @Part("yzm") String yzm,
                                    @Part("id") String id,
                                    @Part MultipartBody.Part[] files);
        /**
         * 上传图片
         */
        @Multipart
        @POST("GoldBox/transaction/submit")
        Call<String> uploadFile(@Part MultipartBody.Part[] files);

    }
}
