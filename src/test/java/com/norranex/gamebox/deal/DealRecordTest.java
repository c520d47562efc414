/*
 * Checks the seller's trade record list on page 3 of MainActivity: paging to the end, refresh
 * after the served data changes, opening the detail and sell screens from a row, taking a trade
 * off shelf, the empty layout, and a page reply that comes too late. Rows are read through
 * column(), which collects one view's text from each laid-out row, so comparisons cover only rows
 * currently on screen.
 */
package com.norranex.gamebox.deal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.ui.DealDetailActivity;
import com.norranex.gamebox.ui.DealSellActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DealRecordTest extends DealCase {
    private View a;

    private void open(String uid, String name) {
        start(uid, name);
        a = page(3);
    }

    private RecyclerView list() {
        return a.findViewById(R.id.recycler_record);
    }

    private List<String> column(int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            TextView t = list().getChildAt(i).findViewById(id);
            // Rows without this view, such as the footer, are skipped.
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    private void waitTitles(String... titles) {
        // The titles must match in order and count, so an extra or duplicated row fails the wait.
        waitFor(() -> column(R.id.deal_record_title).equals(Arrays.asList(titles)));
    }

    private void click(int row, int id) {
        View v = list().getChildAt(row);
        (id == 0 ? v : v.findViewById(id)).performClick();
    }

    private Intent started(Class<?> c) {
        Intent i = shadowOf(main).getNextStartedActivity();
        // Reads and removes the next started intent, and fails if it targets another class.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private String footer() {
        // Scrolling to the last adapter position brings the footer on screen.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        // Three seconds of main looper time lets delayed loading and binding run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View v = list().getChildAt(list().getChildCount() - 1);
        // The footer is a bare TextView; a data row gives "".
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void listsPageByPageRefreshesAndOpensDetail() {
        open("1", "ann");
        waitTitles("满级号", "新手号", "小号");
        assertEquals("没有更多数据", footer());
        // serve() replaces the server data, so the refresh shows the renamed first trade.
        serve(data().replace("满级号", "满级号二"));
        refresh(a.findViewById(R.id.deal_record_root));
        waitTitles("满级号二", "新手号", "小号");

        click(0, 0);
        Intent i = started(DealDetailActivity.class);
        assertEquals("11", i.getStringExtra("id"));
        // The detail screen gets the trade id and a model value of 3.
        assertEquals(3, i.getIntExtra("model", -1));
        View d = Robolectric.buildActivity(DealDetailActivity.class, i).setup().get().getWindow().getDecorView();
        waitFor(() -> text(d, R.id.deal_detail_title).equals("满级号二"));
        // The detail screen loads the trade itself, showing the renamed title and its server.
        assertEquals("一区", text(d, R.id.deal_detail_server));
    }

    @Test
    public void rowActionsExplainTakeOffShelfAndModify() {
        open("1", "ann");
        waitTitles("满级号", "新手号", "小号");
        click(0, R.id.text_howtouse);
        // The how-to-use action shows a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        click(0, R.id.text_offshelf);
        toast("下架成功");
        // The first row's status changes to off-shelf without a reload.
        assertEquals("已下架", column(R.id.deal_record_status).get(0));

        click(0, R.id.text_modify);
        Intent i = started(DealSellActivity.class);
        assertEquals("11", i.getStringExtra("id"));
        View s = Robolectric.buildActivity(DealSellActivity.class, i).setup().get().getWindow().getDecorView();
        waitFor(() -> text(s, R.id.sell_title).equals("满级号"));
        // The sell form is filled from the trade, with its title and secondary code.
        assertEquals("9", text(s, R.id.sell_secondary_code));
        ((EditText) s.findViewById(R.id.sell_price)).setText("88");
        s.findViewById(R.id.sell_submit).performClick();
        toast("提交成功");
        refresh(a.findViewById(R.id.deal_record_root));
        // After the edit, a refresh shows the new price in the first row.
        waitFor(() -> column(R.id.deal_record_price).get(0).equals("￥88"));
    }

    @Test
    public void noRecordsKeepEmptyLayout() {
        open("2", "bob");
        SwipeRefreshLayout s = a.findViewById(R.id.deal_record_root);
        refresh(s);
        waitFor(() -> !s.isRefreshing());
        // Bob has no trades, so the empty layout shows and the list root is gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_root).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.deal_root).getVisibility());
    }

    @Test
    public void refusedOffShelfToastsServerMessage() {
        open("1", "ann");
        waitTitles("满级号", "新手号", "小号");
        click(1, R.id.text_offshelf);
        // The server refuses row 1 and its message is shown.
        toast("下架失败");
    }

    @Test
    public void latePageIsDropped() {
        open("1", "ann");
        waitTitles("满级号", "新手号", "小号");
        serve(data().replace("满级号", "满级号三"));
        // two page-1 requests race: the second reply no longer matches page_next and is dropped
        refresh(a.findViewById(R.id.deal_record_root));
        refresh(a.findViewById(R.id.deal_record_root));
        waitFor(() -> column(R.id.deal_record_title).contains("满级号三"));
        // Three more seconds give the dropped reply time to arrive; the titles must still be
        // exactly three, with no rows appended from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitTitles("满级号三", "新手号", "小号");
    }
}
