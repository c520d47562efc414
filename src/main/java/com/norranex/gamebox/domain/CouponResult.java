/*
 * Coupon list that DetailsCouponFragment loads for a game. Each entry carries ids, the game name,
 * money amounts, a time, a picture URL and an is_get value, all as strings.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class CouponResult {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String cid;
        private String gid;
        private String gamename;
        private String coupon_money;
        private String pay_money;
        private String time;
        private String pic1;
        /**
         * Kept as a string, so callers compare text rather than a boolean.
         */
        private String is_get;

        public String getCid() {
            return cid;
        }

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getTime() {
            return time;
        }

        public String getPic1() {
            return pic1;
        }

        public String getIs_get() {
            return is_get;
        }
    }
}
