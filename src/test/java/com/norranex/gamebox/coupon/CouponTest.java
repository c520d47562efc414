/*
 * Drives the coupon page of MainActivity: its get-coupons list by category, with paging, refresh,
 * failure and claim paths, and the header that switches between the get page and the my-coupons
 * page. getCoupons() starts a fresh MainActivity, selects the coupon tab and waits for the first
 * category's rows. It sets the fields main and coupon, which view(), assertHeader() and the intent
 * checks then use, so it must run first in each test. Failures and slow replies come from
 * switching the server down or holding it.
 */
package com.norranex.gamebox.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.ui.GameDetailsLIActivity;
import com.norranex.gamebox.ui.LoginActivity;
import com.norranex.gamebox.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class CouponTest extends CouponCase {
    /**
     * The expected texts of the first coupon row, in the bar-joined form that texts() returns; the
     * claimed coupon in My Coupons must show the same texts.
     */
    private static final String ROW1 = "剑侠|使用条件：满100|2030-01-01|10||";
    private MainActivity main;
    private Fragment coupon;

    private View view(int page, int id) {
        // Page 0 of the coupon fragment's inner pager is the get-coupons page and page 1 is my
        // coupons.
        return page(coupon.getChildFragmentManager(), R.id.fragment_vp_coupon, page).getView().findViewById(id);
    }

    private static String first(RecyclerView rv) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        // Gives "" while row 0 is not bound, so waitFor conditions can poll without a null check.
        return h == null ? "" : ((TextView) h.itemView.findViewById(R.id.deduction_gamename)).getText().toString();
    }

    /** The get-coupons list of MainActivity's coupon page, once it shows the first category. */
    private RecyclerView getCoupons() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(2).select();
        coupon = page(main.getSupportFragmentManager(), R.id.vp_main, 2);
        RecyclerView rv = (RecyclerView) view(0, R.id.rv_newserver);
        // Waiting on the first game name as well as the count keeps the test from reading rows
        // before the first category's data is bound.
        waitFor(() -> count(rv) == 7 && first(rv).equals("剑侠"));
        return rv;
    }

    private View claimButton(int row) {
        // getCoupons() is called here, so every claim starts a new MainActivity.
        View use = row(getCoupons(), row).findViewById(R.id.deduction_use);
        use.performClick();
        return use;
    }

    private void assertHeader(int on, int onLine, int off, int offLine) {
        View v = coupon.getView();
        // The selected header shows black text and a visible underline; the other shows white text
        // and an invisible one.
        assertEquals(Color.BLACK, ((TextView) v.findViewById(on)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) v.findViewById(off)).getCurrentTextColor());
        assertEquals(View.VISIBLE, v.findViewById(onLine).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(offLine).getVisibility());
    }

    @Test
    public void headerClickAndSwipeTurnPagesAndMarkHeader() {
        getCoupons();
        ViewPager vp = coupon.getView().findViewById(R.id.fragment_vp_coupon);
        coupon.getView().findViewById(R.id.fragment_tv_mycoupon).performClick();
        layout();
        assertEquals(1, vp.getCurrentItem());
        assertHeader(R.id.fragment_tv_mycoupon, R.id.fragment_view_mycoupon, R.id.fragment_tv_getcoupon, R.id.fragment_view_getcoupon);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++)
            vp.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 20 + i * 50, 100, 0));
        layout();
        assertEquals(0, vp.getCurrentItem());
        assertHeader(R.id.fragment_tv_getcoupon, R.id.fragment_view_getcoupon, R.id.fragment_tv_mycoupon, R.id.fragment_view_mycoupon);
    }

    @Test
    public void getCouponsByCategoryWithPagingRefreshAndDetails() {
        RecyclerView rv = getCoupons();
        TabLayout tabs = (TabLayout) view(0, R.id.recycler_tab_layout);
        assertEquals("休闲", tabs.getTabAt(1).getText());
        assertEquals(ROW1, texts(row(rv, 0)));
        scrollDown(rv);
        // The second page adds one row, so 7 items become 8.
        waitFor(() -> count(rv) == 8);
        scrollDown(rv);
        // After the last page, row 7 is the end-of-data footer.
        assertEquals("没有更多数据|", texts(row(rv, 7)));
        // SwipeRefreshLayout does not call its listener when refreshing is set from code, so the
        // listener field is read and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view(0, R.id.refresh_layout), "mListener").onRefresh();
        // The refresh drops the list back to the first page's 7 items, and the next scroll loads
        // page 2 again, showing that paging restarted.
        waitFor(() -> count(rv) == 7);
        scrollDown(rv);
        waitFor(() -> count(rv) == 8);
        row(rv, 0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailsLIActivity.class.getName(), details.getComponent().getClassName());
        // The coupon's game id travels as the gid extra.
        assertEquals("11", details.getStringExtra("gid"));
        tabs.getTabAt(1).select();
        // Selecting the second category tab replaces the list with that category's two items.
        waitFor(() -> count(rv) == 2 && first(rv).equals("消消乐"));
    }

    @Test
    public void failedPageRetriesFromFooterAndFailedRefreshToasts() {
        RecyclerView rv = getCoupons();
        server().down(true);
        scrollDown(rv);
        // With the server down, the page request fails and row 6, the footer after the first page,
        // shows the failure text.
        waitFor(() -> texts(row(rv, 6)).equals("加载失败|"));
        server().down(false);
        // Tapping the failure footer retries the page once the server is back.
        row(rv, 6).performClick();
        scrollDown(rv);
        waitFor(() -> count(rv) == 8);
        server().down(true);
        SwipeRefreshLayout s = (SwipeRefreshLayout) view(0, R.id.refresh_layout);
        refresh(s);
        toast("网络错误");
        // The spinner is stopped after a failed refresh rather than left running.
        assertFalse(s.isRefreshing());
    }

    @Test
    public void rowTappedWhileRefreshingIsGone() {
        RecyclerView rv = getCoupons();
        View r = row(rv, 0);
        server().hold();
        // The held reply keeps the refresh pending.
        refresh(view(0, R.id.refresh_layout));
        r.performClick();
        layout();
        // The list has no children even though the reply is still held and a row from before the
        // refresh was tapped.
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void claimGreysButtonAndCouponShowsInMyCoupons() {
        login("7", "amy");
        View use = claimButton(0);
        toast("领取成功");
        // A claimed coupon's button switches to the grey background.
        assertEquals(R.drawable.deduction_btn_bg_gray, shadowOf(use.getBackground()).getCreatedFromResId());
        coupon.getView().findViewById(R.id.fragment_tv_mycoupon).performClick();
        RecyclerView mine = (RecyclerView) view(1, R.id.my_coupon_rv);
        waitFor(() -> count(mine) == 2);
        assertEquals(ROW1, texts(row(mine, 0)));
        // In My Coupons, the claimed coupon's use button is invisible.
        assertEquals(View.INVISIBLE, row(mine, 0).findViewById(R.id.deduction_use).getVisibility());
    }

    @Test
    public void secondClaimToastsServerFailure() {
        login("7", "amy");
        // The server refuses row 1 and its message is shown as a toast.
        claimButton(1);
        toast("您已经领取过了");
    }

    @Test
    public void claimLoggedOutOpensLogin() {
        claimButton(0);
        // When logged out, claiming starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
