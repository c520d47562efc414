/*
 * Read access to a banner's game id and URL text.
 */
package com.norranex.gamebox.myinterface;

public interface BannerDataInterface {

    String getGameIdContent();
    String getUrlContent();
}
