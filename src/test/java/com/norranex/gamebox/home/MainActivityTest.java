/*
 * Checks that MainActivity's six tabs hold the expected fragment kinds and stay in step with the
 * pager. It then tests the first page, the H5 home: its loading dialog, its three game lists and
 * banner, and a refresh after the data changes. It also checks the buttons that open the hall at a
 * given page, the gift screen or the mall. Two more tests cover a failed home request, which
 * closes the dialog and shows the network-error toast, and a banner slide with no game.
 */
package com.norranex.gamebox.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norranex.gamebox.R;
import com.norranex.gamebox.fragment.*;
import com.norranex.gamebox.ui.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's pages, then its first page, the H5 home. */
public class MainActivityTest extends HomeCase {
    @Test
    public void opensOnSixPagesEachReachable() {
        MainActivity a = main();
        ViewPager pager = a.findViewById(R.id.vp_main);
        TabLayout tabs = a.findViewById(R.id.tl_main);
        Class<?>[] kinds = {H5MainFragment.class, GameFragment.class, CouponFragment.class,
                DealRecordFragment.class, DealExchangeFragment.class, DealExchangeRecordFragment.class};
        assertEquals(6, tabs.getTabCount());
        // Each page must have the expected class and a view, and selecting its tab must move the
        // pager to it.
        for (int i = 5; i >= 0; i--) {
            Fragment f = page(a.getSupportFragmentManager(), R.id.vp_main, i);
            assertEquals(kinds[i], f.getClass());
            assertNotNull(f.getView());
            tabs.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
        }
        // Page 3, the trade records, gets model 0 in its arguments; the default of -1 would show
        // the argument was missing.
        assertEquals(0, page(a.getSupportFragmentManager(), R.id.vp_main, 3).getArguments().getInt("model", -1));
        // Setting the pager page must also move the tab selection.
        pager.setCurrentItem(4);
        assertEquals(4, tabs.getSelectedTabPosition());
    }

    @Test
    public void homeShowsH5GamesAndOpensThem() {
        MainActivity a = main();
        // The dialog is shown during setup, before the lists fill, and must be closed once they
        // have data.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("页面正在初始化中，请稍后...", shadowOf(dialog).getMessage());
        RecyclerView hot = a.findViewById(R.id.game_rv), fresh = a.findViewById(R.id.main_rv_newgame), rec = a.findViewById(R.id.game_rv_new);
        // The recommended list holds every H5 game, the hot list only h1 and the new list only h2.
        waitFor(() -> names(rec).equals("h1 h2") && names(hot).equals("h1") && names(fresh).equals("h2"));
        assertFalse(dialog.isShowing());

        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.cb_tab)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // Slide 0 is bound to game 21.
        assertEquals("21", started(a, H5GameDetailsLIActivity.class).getStringExtra("gid"));
        click(fresh, 0);
        assertEquals("22", started(a, H5GameDetailsLIActivity.class).getStringExtra("gid"));
        click(rec, 0);
        assertEquals("21", started(a, H5GameDetailsLIActivity.class).getStringExtra("gid"));

        // Adds h3, flagged hot, new and recommended, at the head of the games array. After the
        // refresh h3 leads all three lists, so the lists are rebuilt from the new reply.
        serve(data().replace("\"games\":[", "\"games\":[{\"id\":\"23\",\"gamename\":\"h3\",\"h5\":1,\"hot\":1,\"new\":1,\"recommend\":1},"));
        refresh(a.findViewById(R.id.swipe_container));
        waitFor(() -> names(rec).equals("h3 h1 h2") && names(hot).equals("h3 h1") && names(fresh).equals("h3 h2"));

        int[] buttons = {R.id.tv_more, R.id.allgame_to, R.id.btn_gamehall, R.id.btn_recommend, R.id.main_newgame_to, R.id.btn_tuijian, R.id.btn_newserver};
        // Page index each button must pass to the hall: three open page 0, two page 1, one page 2
        // and one page 3.
        int[] pages = {0, 0, 0, 1, 1, 2, 3};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(pages[i], started(a, H5GamehallActivity.class).getIntExtra("index", -1));
        }
        a.findViewById(R.id.btn_gift).performClick();
        started(a, H5GiftActivity.class);
        a.findViewById(R.id.btn_mall).performClick();
        started(a, MallActivity.class);
    }

    @Test
    public void failedHomeClosesItsDialogAndSays() {
        // Only the h5index path fails, so the home request fails while others still answer.
        server().down("game/h5index");
        main();
        toast("网络错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unboundSlideOnlyToasts() {
        MainActivity a = main();
        ViewGroup banner = (ViewGroup) ((ViewGroup) a.findViewById(R.id.cb_tab)).getChildAt(0);
        // Waits for both slides; slide 1 is not bound to a game, so a click shows the unbound-game
        // toast.
        waitFor(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        assertEquals("未绑定游戏！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
