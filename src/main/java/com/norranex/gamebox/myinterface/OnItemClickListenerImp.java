/*
 * Gives every callback an empty body so subclasses override only what they handle.
 */
package com.norranex.gamebox.myinterface;

public abstract  class OnItemClickListenerImp implements OnItemClickListener{

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onItemClick(String bindingState) {

    }

    @Override
    public void onItemLongClick() {

    }
}
