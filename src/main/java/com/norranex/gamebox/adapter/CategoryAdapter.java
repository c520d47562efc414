/*
 * Shows the name of each game category in a navigation row through BaseQuickAdapter.
 */
package com.norranex.gamebox.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.GameTypeResult;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<GameTypeResult.CBean,BaseViewHolder> {
    public CategoryAdapter(int layoutResId, @Nullable List<GameTypeResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTypeResult.CBean item) {

            // Registering the text view as a clickable child sends taps on it to the listener set
            // with setOnItemChildClickListener.
            helper.setText(R.id.navigation_item_text,item.getName()).addOnClickListener(R.id.navigation_item_text);

    }
}
