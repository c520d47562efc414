/*
 * Holds three strings a, b and c, each read through its getter.
 */
package com.norranex.gamebox.domain;

public class NewDownloadBean {
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
