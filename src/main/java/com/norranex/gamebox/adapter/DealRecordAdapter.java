/*
 * Fills each trade record row with game name, title, price and status text, and registers three
 * action buttons as child clicks for an outside listener to handle.
 */
package com.norranex.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.DealRecordBean;

import java.util.List;

/**
 * 交易记录列表项
 */
public class DealRecordAdapter extends BaseQuickAdapter<DealRecordBean.CBean.ListsBean, BaseViewHolder> {
    public DealRecordAdapter(int layoutResId, List<DealRecordBean.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealRecordBean.CBean.ListsBean item) {
        // The price gets a ￥ prefix, so "30" shows as ￥30. The three buttons only fire the
        // adapter's child-click listener, so their actions live wherever that listener is set.
        helper.setText(R.id.deal_record_gamename, item.getGamename())
                .setText(R.id.deal_record_title, item.getTitle())
                .setText(R.id.deal_record_price, "￥" + item.getPrices())
                .setText(R.id.deal_record_status, item.getStatus_str())
                .addOnClickListener(R.id.text_howtouse)
                .addOnClickListener(R.id.text_offshelf)
                .addOnClickListener(R.id.text_modify);
    }
}
