/*
 * Two click callbacks: one for a button, one for a positioned item.
 */
package com.norranex.gamebox.myinterface;

public interface RecyclerViewOnClick {
    void OnButtonClick();
    void OnItemClick(int position);
}
