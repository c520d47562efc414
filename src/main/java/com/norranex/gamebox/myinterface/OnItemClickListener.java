/*
 * Item callbacks by index or binding-state string, plus a long press.
 */
package com.norranex.gamebox.myinterface;

public interface OnItemClickListener {

    void onItemClick(int i);
    void onItemClick(String bindingState);
    void onItemLongClick();

}
