/*
 * Keeps the code given at construction and builds its views in onCreate, which Dialog runs on the
 * first show. The copy button passes the code to doBind and the cancel button calls doCancel. The
 * dialog never dismisses itself, so the listener from setClicklistener decides what happens next
 * and must be set before either button is pressed.
 */
package com.norranex.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norranex.gamebox.R;

/**
 * Shows a gift code with a copy button (doBind with the code) and a cancel button.
 */
public class WancmsDialog extends Dialog {
    private String code;
    private ClickListenerInterface clickListenerInterface;

    /**
     * The dialog style is fixed; code is stored for onCreate to display.
     */
    public WancmsDialog(Context context, String code, int type) {
        super(context, R.style.style_dialog);
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from here on, after show has been called.
        setContentView(R.layout.dialog_gift_code);
        ((TextView) findViewById(R.id.dialog_tv_code)).setText(code);
        findViewById(R.id.dialog_btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code from construction is passed as doBind's argument.
                clickListenerInterface.doBind(code);
            }
        });
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doCancel();
            }
        });
    }

    /**
     * May be set before or after show, as long as it is set before a click.
     */
    public void setClicklistener(ClickListenerInterface listener) {
        this.clickListenerInterface = listener;
    }

    public interface ClickListenerInterface {
        void doCancel();

        void doBind(String newPwd);
    }
}
