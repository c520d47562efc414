/*
 * Exercises the coin exchange page of MainActivity and its records page against the trade data,
 * logged in either as user 1, who has a balance, or as user 2, who has none. The payout label
 * reads in platform coins or in cash depending on the chosen channel. Cash needs a payee name and
 * account; the tests check each missing field's toast.
 */
package com.norranex.gamebox.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norranex.gamebox.R;

import org.junit.Test;

public class DealExchangeTest extends DealCase {
    private View a, records;

    private void open(String uid, String name) {
        start(uid, name);
        // The records view is taken before the exchange page, so page 4 is the page left shown
        // when each test begins.
        records = page(5);
        a = page(4);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private void type(int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private String payout() {
        // The text carries its unit, so the same balance reads 50平台币 on the coin channel and 5元 on
        // the cash channel, ten coins to one in this data.
        return text(a, R.id.dealexchange_tv_getmoney);
    }

    private String record(int row) {
        RecyclerView rv = records.findViewById(R.id.dealexchange_rv);
        // getChildAt counts laid-out children, so row means the n-th row on screen; a missing row
        // gives "".
        View v = rv.getChildAt(row);
        return v == null ? "" : ((TextView) v.findViewById(R.id.payment_money)).getText() + " "
                + ((TextView) v.findViewById(R.id.payment_type)).getText();
    }

    @Test
    public void exchangesCoinsInCash() {
        open("1", "ann");
        waitFor(() -> payout().equals("50平台币"));
        assertEquals("ann", text(a, R.id.tv_count_content));
        assertEquals("5", text(a, R.id.rl_goldcoin_tv_needgoldcoin));
        click(R.id.btn_zfb);
        assertEquals("5元", payout());
        // The cash channel shows the payee fields and the coin channel hides them.
        assertEquals(View.VISIBLE, a.findViewById(R.id.exchange_message).getVisibility());
        click(R.id.btn_ptb);
        assertEquals("50平台币", payout());
        assertEquals(View.GONE, a.findViewById(R.id.exchange_message).getVisibility());

        click(R.id.btn_zfb);
        type(R.id.exchange_deael_name, "安");
        type(R.id.exchange_deael_account, "ann@pay");
        click(R.id.ptb_btn_charge);
        toast("兑换成功");
        // After cashing out, the payout and the needed coins both drop to zero.
        waitFor(() -> payout().equals("0元"));
        assertEquals("0", text(a, R.id.rl_goldcoin_tv_needgoldcoin));
    }

    @Test
    public void recordsReloadWithNewExchange() {
        open("1", "ann");
        waitFor(() -> record(0).equals("20 平台币") && payout().equals("50平台币"));
        click(R.id.ptb_btn_charge);
        toast("兑换成功");
        refresh(records.findViewById(R.id.refresh_layout));
        // The new 50 coin exchange is listed first, ahead of the earlier 20, with no third row.
        waitFor(() -> record(0).equals("50 平台币") && record(1).equals("20 平台币") && record(2).isEmpty());
    }

    @Test
    public void refreshEmptiesRecordsAtOnce() {
        open("1", "ann");
        waitFor(() -> record(0).equals("20 平台币"));
        server().hold();
        refresh(records.findViewById(R.id.refresh_layout));
        layout();
        // The list empties as soon as the refresh starts, while the reply is still held.
        assertEquals("", record(0));
    }

    @Test
    public void failedRefreshStopsSpinnerAndToasts() {
        open("1", "ann");
        waitFor(() -> record(0).equals("20 平台币"));
        server().down(true);
        SwipeRefreshLayout s = records.findViewById(R.id.refresh_layout);
        refresh(s);
        toast("网络错误");
        assertFalse(s.isRefreshing());
    }

    @Test
    public void cashNeedsNameAndAccount() {
        open("1", "ann");
        waitFor(() -> payout().equals("50平台币"));
        click(R.id.btn_zfb);
        click(R.id.ptb_btn_charge);
        toast("收款姓名不能为空");
        type(R.id.exchange_deael_name, "安");
        click(R.id.ptb_btn_charge);
        // The name is checked before the account, and each missing field gives its own toast.
        toast("收款账号不能为空");
    }

    @Test
    public void zeroAmountIsRefused() {
        open("2", "bob");
        waitFor(() -> payout().equals("0平台币"));
        click(R.id.ptb_btn_charge);
        // Bob's payout is 0 and the exchange is refused with a toast.
        toast("你的提现金额不足");
    }
}
