// Stand-in for ImmersionBar (not served by any registry): nothing to release, the app tints bars itself.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public void destroy() {
    }
}
