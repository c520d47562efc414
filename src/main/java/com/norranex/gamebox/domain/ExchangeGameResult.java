/*
 * Holds only an empty nested CBean type; neither declares any fields.
 */
package com.norranex.gamebox.domain;

public class ExchangeGameResult {
    public static class CBean {

    }
}
