/*
 * One-method callback whose bindService call receives a single String value.
 */
package com.norranex.gamebox.myinterface;

public interface VersionUpdateImpl {
    void bindService(String s);
}
