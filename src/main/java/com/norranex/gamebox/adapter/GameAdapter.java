/*
 * Fills each game row from one list entry: name, welfare labels joined into one line, discount
 * text, and the icon loaded by URL.
 */
package com.norranex.gamebox.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.AllGameResult;

import java.util.List;

/**
 * Game rows: icon, name, welfare labels and discount.
 */
public class GameAdapter extends BaseQuickAdapter<AllGameResult.ListsBean, BaseViewHolder> {
    public GameAdapter(int layoutResId, List<AllGameResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGameResult.ListsBean item) {
        // A null welfare list shows as an empty line; otherwise labels are joined by single
        // spaces, so ["VIP", "gift"] becomes "VIP gift". The icon is set on the Fresco view by URL
        // string.
        helper.setText(R.id.tv_game_name, item.getGamename())
                .setText(R.id.tv_game_note, item.getFuli() == null ? "" : TextUtils.join(" ", item.getFuli()))
                .setText(R.id.tv_game_side, item.getBox_discount());
        ((SimpleDraweeView) helper.getView(R.id.game_item_sdv)).setImageURI(item.getPic1());
    }
}
