/*
 * Fills each gift pack row with game name, pack name, content and picture, and reports taps on the
 * claim button to the adapter's child-click listener.
 */
package com.norranex.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.NoviceResult;

import java.util.List;

/**
 * Gift pack rows; the claim button (btn_download) is reported as a child click.
 */
public class GiftListAdapter extends BaseQuickAdapter<NoviceResult.ListsBean, BaseViewHolder> {
    public GiftListAdapter(int layoutResId, List<NoviceResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceResult.ListsBean item) {
        helper.setText(R.id.gift_gamename, item.getGamename())
                .setText(R.id.gift_name, item.getName())
                .setText(R.id.gift_content, item.getContent())
                .addOnClickListener(R.id.btn_download);
        // Glide loads the picture by URL with the adapter's context, so the image may appear after
        // the text; a recycled row's new request targets the same ImageView.
        Glide.with(mContext).load(item.getPic1()).into((ImageView) helper.getView(R.id.gift_pic));
    }
}
