/*
 * Comment list response: a string a plus a c object holding the comment entries, each with id,
 * author name, content and time.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class CommentsResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * One comment as GameDetailsCommentsAdapter shows it; id is kept here but is not displayed
         * there.
         */
        public static class ListsBean {
            private String id;
            private String username;
            private String content;
            private String time;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
