/*
 * Response with a string a and a c object holding three strings: withdraw, ptb and zfb.
 */
package com.norranex.gamebox.domain;

public class GoldCoinResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String withdraw;
        /**
         * All three values are strings, so the caller must parse any amounts before doing
         * arithmetic on them.
         */
        private String ptb;
        private String zfb;

        public String getWithdraw() {
            return withdraw;
        }

        public String getPtb() {
            return ptb;
        }

        public String getZfb() {
            return zfb;
        }
    }
}
