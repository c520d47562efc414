// SKELETON: to be replaced by the real class
package com.norranex.gamebox.view;

import android.app.Dialog;
import android.content.Context;

public class WancmsDialog extends Dialog {
    public WancmsDialog(Context context, String code, int type) {
        super(context);
    }

    public void setClicklistener(ClickListenerInterface listener) {
    }

    public interface ClickListenerInterface {
        void doCancel();

        void doBind(String newPwd);
    }
}
