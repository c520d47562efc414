/*
 * One recommended game with id, name and icon URL; ShouYeRecommendAdapter shows the icon and the
 * name.
 */
package com.norranex.gamebox.domain;

public class RecommendResult {
    private String id;
    private String gamename;
    private String pic1;

    public String getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPic1() {
        return pic1;
    }
}
