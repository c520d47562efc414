/*
 * Opens GameDetailsLIActivity for a game id and checks its header, tabbed pages, share and comment
 * actions, and downloads through the OkDownload instance. open() waits until the game name is
 * filled, so each test starts from loaded data, and find() searches the view tree for a text in
 * pages that load later. Downloads need both storage permissions granted on the application
 * shadow. The task for game 1 is removed after each test, so one test's download does not carry
 * into the next; within a test, a screen opened later still sees the finished download.
 */
package com.norranex.gamebox.details;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okserver.OkDownload;
import com.norranex.gamebox.R;
import com.norranex.gamebox.ServerCase;
import com.norranex.gamebox.ui.CommentDetailActivity;
import com.norranex.gamebox.ui.GameDetailsLIActivity;
import com.norranex.gamebox.ui.GameDownloadActivity;
import com.norranex.gamebox.ui.LoginActivity;
import com.norranex.gamebox.ui.WriteCommentsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.stream.Stream;

/** The game details screen (data/details.json: game 1 with an apk, game 2 without). */
public class GameDetailsTest extends ServerCase {
    /**
     * Both storage permissions are granted or denied together before a download is tried.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected String data() {
        return resource("data/details.json");
    }

    @After
    public void dropDownload() {
        // OkDownload keeps tasks after an activity is gone, so a task left here would change the
        // button state in the next test.
        OkDownload.getInstance().removeTask("1");
    }

    private static ActivityController<GameDetailsLIActivity> open(String gid) {
        ActivityController<GameDetailsLIActivity> c = Robolectric.buildActivity(GameDetailsLIActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameDetailsLIActivity.class).putExtra("gid", gid)).setup();
        // An empty name means the details reply has not been bound yet.
        waitFor(() -> text(c.get(), R.id.detail_game_name).length() > 0);
        return c;
    }

    /** The view under v showing exactly this text, after a layout pass. */
    private static View find(View v, String text) {
        // Idling 20 ms at each visited view lets pending layout and binding run during the search,
        // so rows bound while it walks can still be found.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // Searches children depth-first and returns the first match; null means no view shows the
        // text now.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void download(Activity a) {
        shadowOf(a.getApplication()).grantPermissions(STORAGE);
        click(a, R.id.text_download);
        // The label changes to install once the file is complete.
        waitFor(() -> "安装".equals(text(a, R.id.text_download)));
    }

    @Test
    public void headerShowsGame() {
        GameDetailsLIActivity a = open("1").get();
        assertEquals("Star Saga", text(a, R.id.detail_game_name));
        // The describe line joins the download count and the size.
        assertEquals("321次下载 · 45M", text(a, R.id.detail_game_describe));
        assertEquals("礼包", text(a, R.id.game_item_label3));
        assertEquals(View.VISIBLE, a.findViewById(R.id.game_item_label3).getVisibility());
        ((AppBarLayout) a.findViewById(R.id.game_detail_appbar)).setExpanded(false, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        // With the app bar collapsed, the toolbar shows the game name as its title.
        assertEquals("Star Saga", ((CollapsingToolbarLayout) a.findViewById(R.id.collapsingtoolbar)).getTitle());
        click(a, R.id.tv_back);
        // The back view finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagesShowGameDataAndSelectTabs() {
        login("7", "ann");
        GameDetailsLIActivity a = open("1").get();
        View root = a.findViewById(R.id.vp_game_details);
        // These texts come from different pager pages, so the wait passes only when all of those
        // pages have loaded their data.
        waitFor(() -> Stream.of("A space game.", "S1 Dawn", "Newbie Pack", "Patch 1.2 out", "Great game", "使用条件：满100")
                .allMatch(t -> find(root, t) != null));
        ViewPager pager = (ViewPager) root;
        click(a, R.id.tv_3);
        // Tabs are numbered from 1, so tv_3 selects pager item 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.colorPrimary), ((TextView) a.findViewById(R.id.tv_3)).getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_slider_3).getVisibility());
        pager.setCurrentItem(5);
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_slider_6).getVisibility());
        // Turning the pager moves the slider marker: item 5 shows slider 6 and hides slider 3.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.v_slider_3).getVisibility());
        click(a, R.id.deduction_use);
        // The coupon claim relies on the login above.
        toast("领取成功");
    }

    @Test
    public void downloadsThenOffersInstall() {
        GameDetailsLIActivity a = open("1").get();
        assertEquals("下载", text(a, R.id.text_download));
        download(a);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent points at the downloaded file, 74 bytes in this data.
        assertEquals(74, new File(install.getData().getPath()).length());
        // A newly opened screen for game 1 reads the finished task and shows install at once.
        assertEquals("安装", text(open("1").get(), R.id.text_download));
    }

    @Test
    public void sharesToChosenPlatform() {
        login("7", "ann");
        GameDetailsLIActivity a = open("1").get();
        click(a, R.id.gamedetail_iv_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.invate_moments).performClick();
        // Picking a platform dismisses the share dialog.
        assertFalse(dialog.isShowing());
        toast("分享成功");
    }

    @Test
    public void commentsOpenAndNewOneIsListed() {
        GameDetailsLIActivity a = open("1").get();
        RecyclerView list = a.findViewById(R.id.fragment_comments);
        waitFor(() -> find(list, "Great game") != null && find(list, "没有更多数据") != null);
        // Opening game 2 in between shows that the first screen's row keeps its own game, since
        // the comment intent still carries gid 1.
        open("2");
        row(list, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("gid"));
        // The comment detail screen shows the commenter from the data.
        assertEquals("bob", text(Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get(), R.id.comments_username));

        login("7", "ann");
        click(a, R.id.gamedetail_iv_comment);
        WriteCommentsActivity write = Robolectric.buildActivity(WriteCommentsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.write_comments_content)).setText("Nice ships");
        click(write, R.id.write_comments_send);
        // Sending finishes the write screen.
        waitFor(write::isFinishing);
        View again = open("1").get().findViewById(R.id.fragment_comments);
        // A new screen for game 1 lists the posted comment.
        waitFor(() -> find(again, "Nice ships") != null);
    }

    @Test
    public void downloadListShowsTaskState() {
        GameDetailsLIActivity a = open("1").get();
        download(a);
        // Clearing drops the install intent, so the next started activity is the download list.
        shadowOf(a).clearNextStartedActivities();
        click(a, R.id.gamedetail_iv_download);
        GameDownloadActivity list = Robolectric.buildActivity(GameDownloadActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View rows = list.findViewById(R.id.detail_list);
        assertNotNull(find(rows, "Star Saga"));
        // The finished task shows its name and full progress.
        assertNotNull(find(rows, "已完成 100.00%"));
    }

    @Test
    public void noApkToastsServerMessage() {
        GameDetailsLIActivity a = open("2").get();
        shadowOf(a.getApplication()).grantPermissions(STORAGE);
        click(a, R.id.text_download);
        toast("该游戏暂无下载");
        // No task is created for game 2, which has no apk.
        assertNull(OkDownload.getInstance().getTask("2"));
        // The download controls stay clickable after the refused request.
        assertTrue(Stream.of(R.id.layout_download, R.id.progress_download, R.id.text_download)
                .allMatch(id -> a.findViewById(id).isClickable()));
    }

    @Test
    public void noPermissionToastsClose() {
        GameDetailsLIActivity a = open("1").get();
        shadowOf(a.getApplication()).denyPermissions(STORAGE);
        click(a, R.id.text_download);
        toast("用户关闭权限申请");
        // A denied permission gives a toast and creates no task.
        assertNull(OkDownload.getInstance().getTask("1"));
    }

    @Test
    public void waitingDownloadPausesAndResumes() throws Exception {
        ActivityController<GameDetailsLIActivity> c = open("1");
        GameDetailsLIActivity a = c.get();
        shadowOf(a.getApplication()).grantPermissions(STORAGE);
        click(a, R.id.text_download);
        // Half a second of real time lets the address reply arrive before the server is held.
        Thread.sleep(500);
        // The address reply is in; holding the stand-in server keeps the file back, so the task waits.
        synchronized (server()) {
            waitFor(() -> OkDownload.getInstance().getTask("1") != null);
            // Pausing and resuming makes the screen show the task's waiting state.
            c.pause().resume();
            assertEquals("等待", text(a, R.id.text_download));
            click(a, R.id.text_download);
            // A tap on a waiting task pauses it, and the label then offers to continue.
            waitFor(() -> "继续下载".equals(text(a, R.id.text_download)));
        }
        click(a, R.id.text_download);
        // Outside the synchronized block the file is served again, so resuming completes the
        // download.
        waitFor(() -> "安装".equals(text(a, R.id.text_download)));
    }

    @Test
    public void shareAndWriteAskForLogin() {
        GameDetailsLIActivity a = open("1").get();
        click(a, R.id.gamedetail_iv_share);
        // When logged out, share starts LoginActivity instead of showing the share dialog, and so
        // does the comment button.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.gamedetail_iv_comment);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
