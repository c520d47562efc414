/*
 * Base class for the home tests. It serves data/home.json through ServerCase and builds
 * MainActivity fully. Its helpers reach nested pages and their lists, read the game names shown,
 * check which activity was started and click rows. gamePage and list let a test go from the
 * activity to a list in one call, and started consumes one recorded start per call, so tests check
 * starts in the order they happen.
 */
package com.norranex.gamebox.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.ServerCase;
import com.norranex.gamebox.ui.MainActivity;

import org.robolectric.Robolectric;


/** Home screens against data/home.json, reached from MainActivity as a user would. */
abstract class HomeCase extends ServerCase {
    @Override
    protected String data() {
        return resource("data/home.json");
    }

    static MainActivity main() {
        // setup drives the activity through create, start and resume to visible, as a launch
        // would.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Page i of the games screen (MainActivity's page 1). */
    static Fragment gamePage(FragmentActivity a, int i) {
        // The games screen's pages belong to the games fragment's child fragment manager, not the
        // activity's, so the second lookup must use it.
        return page(page(a.getSupportFragmentManager(), R.id.vp_main, 1).getChildFragmentManager(), R.id.vp_game, i);
    }

    static RecyclerView list(Fragment f) {
        // Every list page holds its list under the same id, rv_newserver.
        return f.getView().findViewById(R.id.rv_newserver);
    }

    /** Game names of the rows shown, in order. */
    static String names(RecyclerView rv) {
        // Layout runs first so the attached rows match the adapter's data. Only attached children
        // are read, so rows scrolled off screen are left out.
        layout();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_game_name);
            if (name != null) b.append(name.getText()).append(' ');
        }
        return b.toString().trim();
    }

    static Intent started(Activity a, Class<?> c) {
        // The next started intent is consumed, so two calls check two separate starts. When
        // nothing was started this fails at getComponent, so tests expecting no start use
        // assertNull instead.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(RecyclerView rv, int position) {
        row(rv, position).performClick();
    }
}
