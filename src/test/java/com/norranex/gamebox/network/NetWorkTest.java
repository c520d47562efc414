/*
 * Drives NetWork's request methods against a small data set: two categories, three games (two app,
 * one H5), one H5 gift and three trades. Each test checks which records come back, showing which
 * filter and which app or H5 address a call chose. Replies gathers typed results on the main
 * thread and turns an error into a failure, and each test waits until its replies have arrived.
 * asked shows the exact query a path received, and the last test flips HttpUrl.isDebug and then
 * restores it.
 */
package com.norranex.gamebox.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.norranex.gamebox.ServerCase;
import com.norranex.gamebox.domain.AllGameResult;
import com.norranex.gamebox.domain.DealRecordBean;
import com.norranex.gamebox.domain.NoviceResult;
import com.norranex.gamebox.domain.RecommendResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class NetWorkTest extends ServerCase {

    @Override
    protected String data() {
        return """
                {"categories": [{"id": "1", "name": "RPG"}, {"id": "2", "name": "SLG"}],
                 "games": [{"id": "1", "gamename": "App RPG", "gametype": "1", "h5": 0, "hot": 1, "new": 1},
                           {"id": "2", "gamename": "App SLG", "gametype": "2", "h5": 0, "new": 1},
                           {"id": "3", "gamename": "H5 RPG", "gametype": "1", "h5": 1, "hot": 1, "new": 1}],
                 "gifts": [{"id": "1", "gid": "3", "name": "H5 pack", "h5": 1, "kind": "hot", "codes": ["A"]}],
                 "trades": [{"id": "7", "uid": "5", "model": "0", "gid": "1", "title": "Lv.60", "status": "1"},
                            {"id": "8", "uid": "5", "model": "1", "gid": "1", "title": "Lv.10", "status": "-2"},
                            {"id": "9", "uid": "6", "model": "0", "gid": "1", "title": "Lv.30", "status": "1"}]}
                """;
    }

    /** Collects the replies, checking each arrives on the main thread. */
    private static class Replies<T> extends OkHttpClientManager.ResultCallback<T> {
        final List<T> replies = new ArrayList<>();

        @Override
        public void onError(Request request, Exception e) {
            // An error reply becomes an AssertionError carrying the cause.
            throw new AssertionError(e);
        }

        @Override
        public void onResponse(T response) {
            // Replies must be delivered on the main looper, not on the network thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            replies.add(response);
        }
    }

    private static List<String> names(AllGameResult result) {
        List<String> names = new ArrayList<>();
        for (AllGameResult.ListsBean game : result.getLists()) {
            names.add(game.getGamename());
        }
        return names;
    }

    @Test
    public void getListSendsItsParametersInTheQuery() {
        // The empty braces make an anonymous subclass, so the type argument is recorded in its
        // generic superclass and can be read at run time.
        Replies<AllGameResult> category = new Replies<AllGameResult>() {};
        NetWork.getInstance().requestAllGameMessage(0, 1, "", "2", category);
        waitFor(() -> !category.replies.isEmpty());
        // Category 2 holds only App SLG, and the reply reports page 1.
        assertEquals(List.of("App SLG"), names(category.replies.get(0)));
        assertEquals(1, category.replies.get(0).getNow_page());
    }

    @Test
    public void postWithTheSharedMapAndWithItsOwnMap() {
        Replies<AllGameResult> hot = new Replies<AllGameResult>() {};
        Replies<DealRecordBean> trades = new Replies<DealRecordBean>() {};
        NetWork.getInstance().requestH5HotGameUrl("android", "1", "", 1, hot);
        NetWork.getInstance().requestDealRecord("5", "0", "1", trades);
        waitFor(() -> !hot.replies.isEmpty() && !trades.replies.isEmpty());
        // The H5 hot request returns only H5 RPG, the one game flagged both H5 and hot.
        assertEquals(List.of("H5 RPG"), names(hot.replies.get(0)));
        List<DealRecordBean.CBean.ListsBean> rows = trades.replies.get(0).getC().getLists();
        // Only trade 7 matches user 5 with model 0; trade 8 has model 1 and trade 9 belongs to
        // user 6.
        assertEquals(1, rows.size());
        assertEquals("7", rows.get(0).getId());
    }

    @Test
    public void recommendListsSendTheirParameters() {
        Replies<List<RecommendResult>> app = new Replies<List<RecommendResult>>() {};
        Replies<List<RecommendResult>> h5 = new Replies<List<RecommendResult>>() {};
        NetWork.getInstance().requestRecommendUrl("android", "1", "im1", 1, app);
        waitFor(() -> !app.replies.isEmpty());
        NetWork.getInstance().requestH5RecommendUrl("android", "2", "im2", 1, h5);
        waitFor(() -> !h5.replies.isEmpty());
        // Each recommend request must send exactly these three parameters, type, cpsId and imei,
        // with no extras.
        assertEquals(Map.of("type", "android", "cpsId", "1", "imei", "im1"), server().asked("game/index"));
        assertEquals(Map.of("type", "android", "cpsId", "2", "imei", "im2"), server().asked("game/h5index"));
    }

    @Test
    public void flagsSwitchBetweenAppAndH5Addresses() {
        Replies<AllGameResult> newApp = new Replies<AllGameResult>() {};
        Replies<AllGameResult> newH5 = new Replies<AllGameResult>() {};
        Replies<AllGameResult> allH5 = new Replies<AllGameResult>() {};
        NetWork.getInstance().requestNewGameUrl(0, "android", "1", "", 1, newApp);
        NetWork.getInstance().requestNewGameUrl(2, "android", "1", "", 1, newH5);
        NetWork.getInstance().requestAllGameMessage(1, 1, "", "1", allH5);
        waitFor(() -> !newApp.replies.isEmpty() && !newH5.replies.isEmpty() && !allH5.replies.isEmpty());
        // Flag 0 picks app games, so both app games flagged new come back in data order.
        assertEquals(List.of("App RPG", "App SLG"), names(newApp.replies.get(0)));
        assertEquals(List.of("H5 RPG"), names(newH5.replies.get(0)));
        // Flag 2 for new games and flag 1 for category 1 both pick the H5 address and return only
        // H5 RPG.
        assertEquals(List.of("H5 RPG"), names(allH5.replies.get(0)));
    }

    @Test
    public void unknownGiftPageSendsNothing() throws InterruptedException {
        Replies<NoviceResult> unknown = new Replies<NoviceResult>() {};
        Replies<NoviceResult> hot = new Replies<NoviceResult>() {};
        NetWork.getInstance().requestH5GiftUrl("5", 5, 1, "1", unknown);
        NetWork.getInstance().requestH5GiftUrl("5", 1, 1, "1", hot);
        waitFor(() -> !hot.replies.isEmpty());
        // Gives any reply for the unknown gift kind time to arrive and be delivered before
        // checking that none came.
        Thread.sleep(200);
        waitFor(() -> true);
        // Kind 1 fetched the hot H5 gift list, whose single entry is the H5 pack.
        assertEquals("H5 pack", hot.replies.get(0).getLists().get(0).getName());
        assertEquals(0, unknown.replies.size());
    }

    @Test
    public void modeFollowsTheDebugFlag() {
        // The tests run with the debug address by default.
        assertEquals(HttpUrl.URL_DEBUG, HttpUrl.getMode());
        HttpUrl.isDebug = false;
        try {
            assertEquals(HttpUrl.URL_RELEASE, HttpUrl.getMode());
            assertFalse(HttpUrl.getLog());
        } finally {
            // Restored in finally so later tests still get the debug address even if an assertion
            // fails.
            HttpUrl.isDebug = true;
        }
    }
}
