package com.norranex.gamebox.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.ServerCase;
import com.norranex.gamebox.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Home screens against data/home.json, reached from MainActivity as a user would. */
abstract class HomeCase extends ServerCase {
    @Override
    protected String data() {
        return resource("data/home.json");
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment page(FragmentManager fm, int pagerId, int i) {
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + i);
    }

    /** Page i of the games screen (MainActivity's page 1). */
    static Fragment gamePage(FragmentActivity a, int i) {
        return page(page(a.getSupportFragmentManager(), R.id.vp_main, 1).getChildFragmentManager(), R.id.vp_game, i);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_newserver);
    }

    /** All texts shown under v, each followed by '|'. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Game names of the rows shown, in order. */
    static String names(RecyclerView rv) {
        layout();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_game_name);
            if (name != null) b.append(name.getText()).append(' ');
        }
        return b.toString().trim();
    }

    static Intent started(Activity a, Class<?> c) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void refresh(View swipe) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Shows the list's end, so it asks for more, and lets the 2 s delay pass. */
    static void scrollDown(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
