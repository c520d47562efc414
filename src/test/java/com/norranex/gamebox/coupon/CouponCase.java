/*
 * Supplies the server data for its subclasses and a helper that reads a list's item count.
 */
package com.norranex.gamebox.coupon;


import android.support.v7.widget.RecyclerView;

import com.norranex.gamebox.ServerCase;


/** Coupon, gift and login screens against data/coupon.json. */
abstract class CouponCase extends ServerCase {
    @Override
    protected String data() {
        return resource("data/coupon.json");
    }

    /**
     * Counts every adapter item, so footer rows are included, as in the 8 items seen after paging.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }
}
