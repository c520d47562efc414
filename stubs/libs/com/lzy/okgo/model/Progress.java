// Stand-in for OkGo (not served by any registry): the state of one download.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String filePath;
    public float fraction;
    public volatile int status = NONE;
    public Serializable extra1;
    public Throwable exception;
}
