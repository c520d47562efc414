package com.norranex.gamebox.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norranex.gamebox.ServerCase;

import java.time.Duration;

/** Coupon, gift and login screens against data/coupon.json. */
abstract class CouponCase extends ServerCase {
    @Override
    protected String data() {
        return resource("data/coupon.json");
    }

    /** Page i of a pager fed by FragmentAdapter. */
    static Fragment page(FragmentManager fm, int pagerId, int i) {
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + i);
    }

    /** All texts shown under v, each followed by '|'. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Shows the end of the list, so it asks for more, and lets the 2 s delay pass. */
    static void scrollDown(RecyclerView rv) {
        rv.scrollToPosition(count(rv) - 1);
        layout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
