/*
 * One page of past server openings with current and total page numbers. Each entry has the game
 * id, name and icon, plus server name and start time.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class OldServerResult {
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
     * Carries gid and pic1 beyond what NewServerResult has, so a row can show an icon and identify
     * its game.
     */
    public static class ListsBean {
        private String gid;
        private String gamename;
        private String pic1;
        private String servername;
        private String starttime;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getServername() {
            return servername;
        }

        public String getStarttime() {
            return starttime;
        }
    }
}
