/*
 * Exercises the games screen, MainActivity's second page, whose inner pager holds the all-games,
 * hot, new and server lists fed from HomeCase's data set. Each test builds MainActivity and
 * reaches a page through gamePage and list. It then drives the page by tab clicks, scrolls,
 * pull-to-refresh and row clicks, waiting for the asynchronous replies. The server() controls
 * shared with the base class fail requests with down, keep replies pending with hold until
 * release, and read back a path's query with asked. This lets tests check retries and replies that
 * arrive after the screen has moved on.
 */
package com.norranex.gamebox.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.ui.GameDetailsLIActivity;
import com.norranex.gamebox.ui.MainActivity;

import org.junit.Test;

public class GameScreensTest extends HomeCase {
    @Test
    public void tabClickOrSwipeTurnsPage() {
        MainActivity a = main();
        // Page 1 of vp_main is the games fragment; its view holds the four tab headers, the slider
        // and the inner vp_game pager.
        View v = page(a.getSupportFragmentManager(), R.id.vp_main, 1).getView();
        ViewPager pager = v.findViewById(R.id.vp_game);
        // Layout must run before reading the first header's width, since assertTab derives the
        // slider position from it.
        layout();
        int width = v.findViewById(R.id.ll_1).getWidth();
        // Clicking a header must turn the pager; setting the pager page next checks the other
        // direction, where the headers follow the swipe.
        v.findViewById(R.id.ll_3).performClick();
        assertTab(v, pager, 2, R.id.tv_3, R.id.iv_3, R.mipmap.top_select, width);
        pager.setCurrentItem(3);
        assertTab(v, pager, 3, R.id.tv_4, R.id.iv_4, R.mipmap.server_select, width);
        // Tab 3 must also lose its highlight when another page is chosen, going back to the plain
        // grey text colour.
        assertEquals(0xFF333333, ((TextView) v.findViewById(R.id.tv_3)).getCurrentTextColor());
    }

    /**
     * Checks one selected tab: pager page, label colour, the selected icon resource and the
     * slider's left margin. The margin is one tab width per page plus one, so with headers 120
     * wide, page 3 needs a margin of 361.
     */
    private static void assertTab(View v, ViewPager pager, int page, int text, int icon, int art, int width) {
        assertEquals(page, pager.getCurrentItem());
        assertEquals(v.getResources().getColor(R.color.common_green_title), ((TextView) v.findViewById(text)).getCurrentTextColor());
        assertEquals(art, shadowOf(((ImageView) v.findViewById(icon)).getDrawable()).getCreatedFromResId());
        assertEquals(width * page + 1, ((FrameLayout.LayoutParams) v.findViewById(R.id.v_slider).getLayoutParams()).leftMargin);
    }

    @Test
    public void allGamesByCategoryPageBySix() {
        MainActivity a = main();
        TabLayout tabs = gamePage(a, 0).getView().findViewById(R.id.recycler_tab_layout);
        RecyclerView rv = list(gamePage(a, 0));
        // Seven items are six game rows plus a footer row. The first category has seven games, so
        // the next page adds one row and the count becomes eight.
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("角色", tabs.getTabAt(0).getText());
        assertEquals("卡牌", tabs.getTabAt(1).getText());
        scrollDown(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        scrollDown(rv);
        // The second page was short, so the footer now reads no more data after the last game, n7.
        assertTrue(texts(rv).endsWith("n7|||没有更多数据|"));
        // Selecting the second category starts again from its first page, so the earlier rows are
        // replaced rather than appended.
        tabs.getTabAt(1).select();
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        scrollDown(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        scrollDown(rv);
        assertEquals("n8 n9 n10 n11 n12 n13 n14", rows(rv));
        click(rv, 0);
        // Row 0 of the second category is n8, and the details screen gets its id as the string
        // "8".
        assertEquals("8", started(a, GameDetailsLIActivity.class).getStringExtra("gid"));
    }

    @Test
    public void allGamesAskAFailedPageAgainAndDropALeftCategory() {
        MainActivity a = main();
        RecyclerView rv = list(gamePage(a, 0));
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        server().down(true);
        scrollDown(rv);
        // With the server down, the page 2 request fails and the footer shows the load-failed
        // text.
        waitFor(() -> texts(rv).endsWith("加载失败|"));
        server().down(false);
        server().hold();
        // Position 6 is the footer after six rows; clicking it retries while hold keeps the reply
        // pending.
        row(rv, 6).performClick();
        scrollDown(rv);
        // The retried request asks for page 2 again rather than skipping to page 3, even after a
        // further scroll.
        assertEquals("2", server().asked("game/allTypeGame").get("pagecode"));
        View first = row(rv, 0);
        ((TabLayout) gamePage(a, 0).getView().findViewById(R.id.recycler_tab_layout)).getTabAt(1).select();
        first.performClick();
        // A row kept from the old category must open nothing once another category is selected.
        assertNull(shadowOf(a).getNextStartedActivity());
        server().release();
        // Six rows means only the new category's first page is shown.
        waitFor(() -> rows(rv).equals("n8 n9 n10 n11 n12 n13"));
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        // After a further 300 ms the rows are unchanged, so the held reply for the old category
        // was not added to the new list.
        assertEquals("n8 n9 n10 n11 n12 n13", rows(rv));
    }

    @Test
    public void hotListWaitsForItsRepliesAndShowsFailures() {
        MainActivity a = main();
        Fragment f = gamePage(a, 1);
        RecyclerView hot = list(f);
        waitFor(() -> hot.getAdapter().getItemCount() == 7);
        server().down(true);
        scrollDown(hot);
        waitFor(() -> texts(hot).endsWith("加载失败|"));
        server().down(false);
        View first = row(hot, 0);
        server().hold();
        // Refreshing while replies are held leaves the list mid-reload; a click on the old first
        // row then must start nothing.
        refresh(f.getView());
        layout();
        first.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        server().release();
        waitFor(() -> hot.getAdapter().getItemCount() == 7);
        server().hold();
        // Two scrolls while page 2 is pending must not add a third page.
        scrollDown(hot);
        scrollDown(hot);
        server().release();
        waitFor(() -> rows(hot).equals("n1 n2 n3 n4 n5 n6 n7"));
        // The last hot-list query still asks for page 2, and the rows after release are n1 to n7,
        // one copy each.
        assertEquals("2", server().asked("game/hotgame").get("pagecode"));
        server().down(true);
        refresh(f.getView());
        toast("网络错误");
        // A failed refresh shows the network-error toast and also stops the refresh spinner.
        assertFalse(((SwipeRefreshLayout) f.getView()).isRefreshing());
    }

    /** Game names of every row, each scrolled into view in turn. */
    private static String rows(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        // Unlike HomeCase.names, this walks adapter positions, so rows off screen count. Positions
        // without a game name view, such as the footer, are skipped.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView name = row(rv, i).findViewById(R.id.tv_game_name);
            if (name != null) b.append(name.getText()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void hotNewAndServerListsPageRefreshAndOpen() {
        MainActivity a = main();
        RecyclerView hot = list(gamePage(a, 1)), fresh = list(gamePage(a, 2)), servers = list(gamePage(a, 3));
        // The server list has one entry, so its names read just n1.
        waitFor(() -> hot.getAdapter().getItemCount() == 7 && fresh.getAdapter().getItemCount() == 7 && names(servers).equals("n1"));
        // Each server row shows the game name, then the server name and its time, joined by the
        // bar that texts puts between fields.
        assertTrue(texts(servers).startsWith("n1|一服|10:00|"));
        scrollDown(fresh);
        waitFor(() -> fresh.getAdapter().getItemCount() == 8);
        refresh(gamePage(a, 2).getView());
        // Refresh drops the second page, bringing the count back from eight to seven.
        waitFor(() -> fresh.getAdapter().getItemCount() == 7);
        click(fresh, 1);
        assertEquals("2", started(a, GameDetailsLIActivity.class).getStringExtra("gid"));
        click(servers, 0);
        assertEquals("1", started(a, GameDetailsLIActivity.class).getStringExtra("gid"));
    }

    @Test
    public void shortPageEndsServerList() {
        RecyclerView servers = list(gamePage(main(), 3));
        // Two items are the single server row and the footer.
        waitFor(() -> servers.getAdapter().getItemCount() == 2);
        scrollDown(servers);
        // One short page ends the list, so the footer shows no more data straight after the only
        // row.
        assertEquals("n1|一服|10:00|没有更多数据|", texts(servers));
    }
}
