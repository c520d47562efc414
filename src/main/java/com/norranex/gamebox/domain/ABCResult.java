/*
 * Holds two strings, a and b, each read through its getter.
 */
package com.norranex.gamebox.domain;

public class ABCResult {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
