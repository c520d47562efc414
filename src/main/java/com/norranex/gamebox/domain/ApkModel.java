/*
 * Serializable record of an app package: id, name, package name, icon and download URLs, and
 * priority, all in public fields.
 */
package com.norranex.gamebox.domain;

import java.io.Serializable;

public class ApkModel implements Serializable {
    public String id;
    public String name;
    public String packagename;
    public String iconUrl;
    public String url;
    public int priority;
}
