/*
 * Detail of one trade listing: a and b strings, plus a c object with the listing's ids, game name,
 * title, price, description, server, secondary_code and status text, all as strings.
 */
package com.norranex.gamebox.domain;

public class DealDetail {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    /**
     * Shares gamename, title, prices and status_str with a trade record row, and adds gid,
     * xiaohao_id, describe, server and secondary_code.
     */
    public static class CBean {
        private String id;
        private String gid;
        private String xiaohao_id;
        private String gamename;
        private String title;
        /**
         * The price stays text; a display prefix such as the ￥ used in the record list is added by
         * the view.
         */
        private String prices;
        private String describe;
        private String server;
        private String secondary_code;
        private String status_str;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getXiaohao_id() {
            return xiaohao_id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getTitle() {
            return title;
        }

        public String getPrices() {
            return prices;
        }

        public String getDescribe() {
            return describe;
        }

        public String getServer() {
            return server;
        }

        public String getSecondary_code() {
            return secondary_code;
        }

        public String getStatus_str() {
            return status_str;
        }
    }
}
