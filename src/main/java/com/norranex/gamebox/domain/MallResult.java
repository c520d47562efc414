/*
 * Mall item list: c holds entries with a name, a score string and a picture URL.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class MallResult {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String name;
        /**
         * Kept as text; parse it before comparing or summing scores.
         */
        private String score;
        private String pic;

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getPic() {
            return pic;
        }
    }
}
