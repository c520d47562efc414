/*
 * One page of the game list: the games shown as rows, plus the current and total page numbers for
 * paging through it.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class AllGameResult {
    private List<ListsBean> lists;
    private int total_page;
    private int now_page;

    public List<ListsBean> getLists() {
        return lists;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getNow_page() {
        return now_page;
    }

    /**
     * One game row: id, name, icon URL, discount text, welfare labels and lastid.
     */
    public static class ListsBean {
        private String id;
        private String gamename;
        private String pic1;
        private String box_discount;
        /**
         * May be null; GameAdapter then shows an empty label line instead of joining.
         */
        private List<String> fuli;
        private String lastid;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getBox_discount() {
            return box_discount;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getLastid() {
            return lastid;
        }
    }
}
