package com.norranex.gamebox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norranex.gamebox.server.StubServer;
import com.norranex.gamebox.util.MyApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: each test starts logged out, against the data its class gives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

    /** The JSON data (stand-in server format) this test class runs against. */
    protected abstract String data();

    @Before
    public void resetState() {
        MyApplication.isLogined = false;
        MyApplication.id = "";
        MyApplication.username = "";
        serve(data());
    }

    protected static void serve(String json) {
        TestApp.server.load(json);
    }

    protected static void login(String id, String username) {
        MyApplication.isLogined = true;
        MyApplication.id = id;
        MyApplication.username = username;
    }

    /** Text of a resource under src/test/resources. */
    protected static String resource(String name) {
        try (InputStream in = ServerCase.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; replies come in on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The stand-in server of this sandbox. */
    protected static StubServer server() {
        return TestApp.server;
    }

    /** Page i of a pager fed by a FragmentPagerAdapter. */
    protected static Fragment page(FragmentManager fm, int pagerId, int i) {
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + i);
    }

    /** All texts shown under v, each followed by '|'. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Pulls a SwipeRefreshLayout down as a finger would. */
    protected static void refresh(View swipe) {
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Shows the list's end, so it asks for more, and lets the 2 s delay pass. */
    protected static void scrollDown(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    protected static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row at position, scrolled into view. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast shows text. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
