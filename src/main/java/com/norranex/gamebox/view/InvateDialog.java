/*
 * Sets its layout in the constructor and registers itself as the click listener of five buttons;
 * onClick maps each button id to one method of ClickListenerInterface. The dialog neither shares
 * nor closes itself. The listener given to setClicklistener decides what each choice does, and it
 * must be set before any button is pressed.
 */
package com.norranex.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.norranex.gamebox.R;

/**
 * Share choices (QQ, QZone, WeChat, Moments) and cancel, reported to the listener.
 */
public class InvateDialog extends Dialog implements View.OnClickListener {
    private ClickListenerInterface clickListenerInterface;

    /**
     * theme goes straight to Dialog. The views exist as soon as the constructor returns.
     */
    public InvateDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_invate);
        findViewById(R.id.invate_qq).setOnClickListener(this);
        findViewById(R.id.invate_qzone).setOnClickListener(this);
        findViewById(R.id.invate_wechat).setOnClickListener(this);
        findViewById(R.id.invate_moments).setOnClickListener(this);
        findViewById(R.id.invate_cancel).setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setClicklistener(ClickListenerInterface listener) {
        clickListenerInterface = listener;
    }

    @Override
    public void onClick(View v) {
        // Ids outside the five buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.invate_qq:
                clickListenerInterface.doQQShare();
                break;
            case R.id.invate_qzone:
                clickListenerInterface.doQQZoneShare();
                break;
            case R.id.invate_wechat:
                clickListenerInterface.doWechatShare();
                break;
            case R.id.invate_moments:
                // The Moments button reports through doWechatZoneShare.
                clickListenerInterface.doWechatZoneShare();
                break;
            case R.id.invate_cancel:
                clickListenerInterface.doCancel();
                break;
        }
    }

    /**
     * One method per button; cancel is reported like the share choices.
     */
    public interface ClickListenerInterface {
        void doCancel();

        void doQQShare();

        void doQQZoneShare();

        void doWechatShare();

        void doWechatZoneShare();
    }
}
