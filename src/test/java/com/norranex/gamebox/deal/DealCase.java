package com.norranex.gamebox.deal;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norranex.gamebox.R;
import com.norranex.gamebox.ServerCase;
import com.norranex.gamebox.fragment.FragmentAdapter;
import com.norranex.gamebox.ui.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** Reaches the trade pages of MainActivity, logged in, against data/deal.json. */
abstract class DealCase extends ServerCase {
    MainActivity main;

    /** The shipped data with the users, trades and exchanges of data/deal.json. */
    @Override
    protected String data() {
        try {
            JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(resource("data/deal.json")).getAsJsonObject().entrySet()) {
                d.add(e.getKey(), e.getValue());
            }
            return d.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void start(String uid, String name) {
        login(uid, name);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows page index of the main pager and gives its view. */
    View page(int index) {
        ViewPager vp = main.findViewById(R.id.vp_main);
        vp.setCurrentItem(index, false);
        return ((FragmentAdapter) vp.getAdapter()).getItem(index).getView();
    }
}
