/*
 * Getters for a recommended game's id, name, image URL and welfare text.
 */
package com.norranex.gamebox.myinterface;

public interface RecommendGameInterface {

    String getGameIdContent();

    String getGameNameContent();

    String getImageUrlContent();

    String getWelfareContent();
}
