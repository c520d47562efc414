/*
 * Binds each exchange record row to its amount, currency kind and time, through the list-adapter
 * library's convert callback.
 */
package com.norranex.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.ExchangeRecordResult;

import java.util.List;

/**
 * 兑换记录列表项
 */
public class DealExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordResult.CBean.ListsBean, BaseViewHolder> {
    public DealExchangeRecordAdapter(int layoutResId, List<ExchangeRecordResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordResult.CBean.ListsBean item) {
        // Any type other than "ptb", null included, shows as 现金, because equals is called on the
        // literal and so never fails on a null type.
        helper.setText(R.id.payment_money, item.getMoney())
                .setText(R.id.payment_type, "ptb".equals(item.getType()) ? "平台币" : "现金")
                .setText(R.id.payment_time, item.getTime());
    }
}
