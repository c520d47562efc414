/*
 * Detail for one game in its c object: id, name, download count, size, icon URL, welfare labels,
 * apkname and a content text.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class GameDetail {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String gamename;
        /**
         * Download count and size are strings, so no arithmetic or unit handling happens here.
         */
        private String downloadnum;
        private String gamesize;
        private String pic1;
        /**
         * A list of label strings, the same shape as in AllGameResult rows.
         */
        private List<String> fuli;
        private String apkname;
        private String content;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public String getGamesize() {
            return gamesize;
        }

        public String getPic1() {
            return pic1;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getApkname() {
            return apkname;
        }

        public String getContent() {
            return content;
        }
    }
}
