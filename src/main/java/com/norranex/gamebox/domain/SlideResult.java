/*
 * One slide: a picture URL and a gid string.
 */
package com.norranex.gamebox.domain;

public class SlideResult {
    private String slide_pic;
    private String gid;

    public String getSlide_pic() {
        return slide_pic;
    }

    public String getGid() {
        return gid;
    }
}
