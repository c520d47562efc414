/*
 * Holds only an empty nested Bean type; neither declares any fields.
 */
package com.norranex.gamebox.domain;

public class RecommendedGameBean {
    public static class Bean {

    }
}
