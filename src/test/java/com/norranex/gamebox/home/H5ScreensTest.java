/*
 * Starts the H5 game hall, the H5 game details screen and the mall directly with the extras the
 * home passes, against HomeCase's data set. The hall test checks that the index extra picks the
 * opening page and that each of the four pages lists the expected H5 games. It also checks that
 * these lists survive recreating the activity. The details tests look a game up by gid: a known
 * one fills its name, note and image, and an unknown one leaves the name blank.
 */
package com.norranex.gamebox.home;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norranex.gamebox.R;
import com.norranex.gamebox.ui.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Screens the H5 home opens, each started as the home starts it. */
public class H5ScreensTest extends HomeCase {
    @Test
    public void hallOpensAtGivenPageWithH5GamesAndKeepsThemWhenRebuilt() {
        ActivityController<H5GamehallActivity> c = Robolectric.buildActivity(H5GamehallActivity.class, new Intent().putExtra("index", 2)).setup();
        H5GamehallActivity a = c.get();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_game)).getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.common_green_title), ((TextView) a.findViewById(R.id.tv_3)).getCurrentTextColor());
        showsH5Games(a);
        // The controller rebuilds the activity as on a configuration change, so the second check
        // covers pages rebuilt after that.
        a = c.recreate().get();
        showsH5Games(a);
        assertEquals(1, ((TabLayout) a.findViewById(R.id.recycler_tab_layout)).getTabCount());
        // Row 1 on page 0 is h2, whose id is 22; page 3 lists only h1, id 21.
        click(list(page(a.getSupportFragmentManager(), R.id.vp_game, 0)), 1);
        assertEquals("22", started(a, H5GameDetailsLIActivity.class).getStringExtra("gid"));
        click(list(page(a.getSupportFragmentManager(), R.id.vp_game, 3)), 0);
        assertEquals("21", started(a, H5GameDetailsLIActivity.class).getStringExtra("gid"));
    }

    private static void showsH5Games(H5GamehallActivity a) {
        // Expected names by page index: page 0 lists both H5 games and pages 1 to 3 one each.
        String[] rows = {"h1 h2", "h1", "h2", "h1"};
        for (int i = 0; i < 4; i++) {
            RecyclerView rv = list(page(a.getSupportFragmentManager(), R.id.vp_game, i));
            String want = rows[i];
            // The lambda needs an effectively final copy of the loop's row string.
            waitFor(() -> names(rv).equals(want));
        }
    }

    @Test
    public void detailsAndMallShowTheirData() {
        Activity d = details("21");
        waitFor(() -> text(d, R.id.tv_game_name).equals("h1"));
        assertEquals("好玩", text(d, R.id.tv_game_note));
        assertTrue(((SimpleDraweeView) d.findViewById(R.id.game_item_sdv)).hasController());
        Activity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        // The mall's content view has the item list as its first child.
        RecyclerView items = (RecyclerView) ((ViewGroup) mall.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> items.getAdapter() != null && names(items).equals("杯子"));
        assertEquals("杯子||100积分|", texts(items));
    }

    @Test
    public void unknownGameLeavesDetailsBlank() {
        Activity d = details("99");
        // Waits half a second so a late reply would have reached the screen before the name is
        // checked.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("", text(d, R.id.tv_game_name));
    }

    private static Activity details(String gid) {
        return Robolectric.buildActivity(H5GameDetailsLIActivity.class, new Intent().putExtra("gid", gid)).setup().get();
    }
}
