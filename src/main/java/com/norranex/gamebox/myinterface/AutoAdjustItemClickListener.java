/*
 * Callback receiving the clicked View together with the item's position.
 */
package com.norranex.gamebox.myinterface;

import android.view.View;

public interface AutoAdjustItemClickListener {
    void onItemClick(View v, int position);
}
