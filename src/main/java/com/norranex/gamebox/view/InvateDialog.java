// SKELETON: to be replaced by the real class
package com.norranex.gamebox.view;

import android.app.Dialog;
import android.content.Context;

public class InvateDialog extends Dialog {
    public InvateDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setClicklistener(ClickListenerInterface listener) {
    }

    public interface ClickListenerInterface {
        void doCancel();

        void doQQShare();

        void doQQZoneShare();

        void doWechatShare();

        void doWechatZonehare();
    }
}
