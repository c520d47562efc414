/*
 * Gives a text view a generated background whose corner radius equals the text size and whose
 * outline is one density unit wide. The outline takes the text colour read once at construction,
 * so a later setTextColor leaves it unchanged.
 */
package com.norranex.gamebox.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label with a rounded outline in its text colour.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        // With 14 sp text at density 2, getTextSize is 28 px, and that becomes the corner radius.
        background.setCornerRadius(getTextSize());
        // At density 1.5, Math.round gives a 2 px stroke.
        background.setStroke(Math.round(getResources().getDisplayMetrics().density), getCurrentTextColor());
        setBackground(background);
    }
}
