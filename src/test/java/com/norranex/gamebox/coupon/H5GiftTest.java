/*
 * Tests the gift pack screen, whose four tab pages each list packs with their own paging. hot()
 * opens the screen directly and waits for the first page of the hot list, and claim() taps a row's
 * button on that list. Claims need a login set by login(); without one, the screen starts
 * LoginActivity with a request code.
 */
package com.norranex.gamebox.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.ui.H5GiftActivity;
import com.norranex.gamebox.ui.LoginActivity;
import com.norranex.gamebox.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class H5GiftTest extends CouponCase {
    private H5GiftActivity a;

    private RecyclerView list(int i) {
        // Each page of h5gift_vp holds its own gift_rv list.
        return page(a.getSupportFragmentManager(), R.id.h5gift_vp, i).getView().findViewById(R.id.gift_rv);
    }

    /** The hot packs page, once its first page of rows is shown. */
    private RecyclerView hot() {
        a = Robolectric.buildActivity(H5GiftActivity.class).setup().get();
        waitFor(() -> count(list(0)) == 7);
        return list(0);
    }

    private void claim(int row) {
        row(hot(), row).findViewById(R.id.btn_download).performClick();
    }

    @Test
    public void fourPagesListTheirPacksPageByPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_gift).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        a = Robolectric.buildActivity(H5GiftActivity.class, started).setup().get();
        TabLayout tabs = a.findViewById(R.id.h5gift_tab);
        String[] first = {"剑侠|热1|钻石x10|领取|", "消消乐|新1||领取|", "消消乐|大1||领取|", "消消乐|新大1||领取|"};
        // Tabs are selected from last to first, so each page is shown and loads before its rows
        // are read; page 0 is read last and is reused below.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            RecyclerView rv = list(i);
            waitFor(() -> count(rv) > 1);
            assertEquals(first[i], texts(row(rv, 0)));
        }
        assertEquals("新游大R礼包", tabs.getTabAt(3).getText());
        RecyclerView hot = list(0);
        assertEquals(7, count(hot));
        scrollDown(hot);
        waitFor(() -> count(hot) == 8);
        // substring(3, 6) skips the game name of two characters and its bar, leaving the seventh
        // pack's name and its bar.
        assertEquals("热7|", texts(row(hot, 6)).substring(3, 6));
        scrollDown(hot);
        assertEquals("没有更多数据|", texts(row(hot, 7)));
    }

    @Test
    public void failedPageIsAskedAgainAndFailedFirstPageToasts() {
        RecyclerView hot = hot();
        server().down(true);
        scrollDown(hot);
        // Row 6 is the footer after the first page, and a failed request shows the failure text
        // there.
        waitFor(() -> texts(row(hot, 6)).equals("加载失败|"));
        server().down(false);
        row(hot, 6).performClick();
        scrollDown(hot);
        waitFor(() -> count(hot) == 8);
        // The retried page brings in the seventh pack at row 6.
        assertEquals("热7|", texts(row(hot, 6)).substring(3, 6));
        server().down(true);
        // A new screen opened while the server is down fails its first page and shows a toast.
        Robolectric.buildActivity(H5GiftActivity.class).setup();
        toast("网络错误");
    }

    @Test
    public void claimShowsCodeAndCopiesIt() {
        login("7", "amy");
        claim(0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("AB12", ((TextView) dialog.findViewById(R.id.dialog_tv_code)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_copy).performClick();
        ClipboardManager clip = a.getSystemService(ClipboardManager.class);
        // Copying puts the code on the clipboard as the first item of the primary clip.
        assertEquals("AB12", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，请尽快使用", ShadowToast.getTextOfLatestToast());
        // The claimed row's button label changes to the claimed text.
        assertEquals("已领取", ((Button) row(list(0), 0).findViewById(R.id.btn_download)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void packWithNoCodesLeftToastsServerMessage() {
        login("7", "amy");
        claim(1);
        // Row 1's pack has no codes left, and the server's message is shown as a toast.
        toast("礼包已领完");
    }

    @Test
    public void claimLoggedOutOpensLoginForResult() {
        claim(0);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Masking keeps only the low 16 bits, so any bits a FragmentActivity adds above them for a
        // fragment's request are ignored.
        assertEquals(100, login.requestCode & 0xffff);
    }
}
