/*
 * Trade record response. The c object holds one page of records with now_page and total_page, and
 * each record carries an id, game name, title, price, and a status code with its display text.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class DealRecordBean {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private int total_page;
        private int now_page;
        private List<ListsBean> lists;

        public int getTotal_page() {
            return total_page;
        }

        public int getNow_page() {
            return now_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Unlike most response rows, status and status_str have setters, so code can change a
         * row's state in place and redraw it without fetching again.
         */
        public static class ListsBean {
            private String id;
            private String gamename;
            private String title;
            private String prices;
            /**
             * status and status_str are set separately; DealRecordAdapter shows only status_str,
             * so updating just status leaves the row's text unchanged.
             */
            private String status;
            private String status_str;

            public String getId() {
                return id;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_str() {
                return status_str;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }
        }
    }
}
