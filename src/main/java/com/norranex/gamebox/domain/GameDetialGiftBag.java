/*
 * Gift packs for one game: c is a list of entries, each with a name and content, shown as rows by
 * GameDetialGiftFragment.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class GameDetialGiftBag {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
