/*
 * Holds CBean, a record of four strings: gamename, money, uptime and state. It has getters only,
 * and nothing in this code assigns its fields.
 */
package com.norranex.gamebox.fragment;

public class RebateRecord {
    public static class CBean {
        private String gamename;
        private String money;
        private String uptime;
        private String state;

        public String getGamename() {
            return gamename;
        }

        public String getMoney() {
            return money;
        }

        public String getUptime() {
            return uptime;
        }

        public String getState() {
            return state;
        }
    }
}
