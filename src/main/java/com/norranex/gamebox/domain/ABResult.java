/*
 * Holds a single string b, read back through its getter.
 */
package com.norranex.gamebox.domain;

public class ABResult {
    private String b;

    public String getB() {
        return b;
    }
}
