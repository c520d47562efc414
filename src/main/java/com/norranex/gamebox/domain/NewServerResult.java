/*
 * One server opening: game name, server name and start time, shown as rows in
 * GameDetailsNewServerFragment.
 */
package com.norranex.gamebox.domain;

public class NewServerResult {
    private String gamename;
    private String servername;
    private String starttime;

    public String getGamename() {
        return gamename;
    }

    public String getServername() {
        return servername;
    }

    public String getStarttime() {
        return starttime;
    }
}
