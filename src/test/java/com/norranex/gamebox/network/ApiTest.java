/*
 * Calls each upload method of API's Retrofit interface synchronously against ServerCase's server,
 * with a data set holding user 5. Each answer must be a JSON object whose a field is 1 and whose c
 * field lists the saved file names. The test checks that single parts, part arrays, a map of
 * bodies and the trade-sell form all reach the server with their file names.
 */
package com.norranex.gamebox.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norranex.gamebox.ServerCase;

import org.junit.Test;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class ApiTest extends ServerCase {

    @Override
    protected String data() {
        return "{\"users\": [{\"id\": \"5\", \"username\": \"alice\"}]}";
    }

    private static MultipartBody.Part part(String name) {
        // Every part uses the form field file, and its file name also serves as its body text.
        return MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.get("image/png"), name));
    }

    /** Runs the call and returns the saved names the server answers. */
    private static String saved(Call<String> call) throws IOException {
        JsonObject answer = JsonParser.parseString(call.execute().body()).getAsJsonObject();
        assertEquals(1, answer.get("a").getAsInt());
        // c is returned as raw JSON text, so callers compare the exact array, quotes included.
        return answer.get("c").toString();
    }

    @Test
    public void uploadsPostTheirPartsAndGetTheSavedNames() throws IOException {
        API.RetrofitAPI api = API.Retrofit();
        RequestBody png = RequestBody.create(MediaType.get("image/png"), "map");
        // The map key carries the file name, so the saved name map.png comes from the key while
        // the body holds only map.
        assertEquals("[\"map.png\"]", saved(api.uploadFiles(Map.of("file\"; filename=\"map.png", png))));
        assertEquals("[\"one.png\"]", saved(api.uploadFile(part("one.png"))));
        assertEquals("[\"a.png\",\"b.png\"]", saved(api.uploadFile(new MultipartBody.Part[]{part("a.png"), part("b.png")})));
        assertEquals("[\"image.png\"]", saved(api.uploadImage(part("image.png"))));
        // The avatar upload sends the user id 5 as a plain-text part beside the image part.
        assertEquals("[\"avatar.png\"]", saved(api.uploadAvatar(RequestBody.create(MediaType.get("text/plain"), "5"), part("avatar.png"))));
        // The trade form sends its fields with one screenshot part, and only that file's name
        // comes back.
        assertEquals("[\"shot.png\"]", saved(api.dealSell("1", "9", "5", "android", "100", "alipay", "Lv.60", "max", "",
                "S1", "1", "1234", new MultipartBody.Part[]{part("shot.png")})));
    }
}
