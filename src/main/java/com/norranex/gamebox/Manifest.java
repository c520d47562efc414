/*
 * Holds the app's custom permission string for JPush message delivery.
 */
package com.norranex.gamebox;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.norranex.gamebox.permission.JPUSH_MESSAGE";
    }
}
