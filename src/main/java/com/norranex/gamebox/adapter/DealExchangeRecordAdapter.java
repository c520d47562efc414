// SKELETON: to be replaced by the real class
package com.norranex.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.domain.ExchangeRecordResult;

import java.util.List;

public class DealExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordResult.CBean.ListsBean, BaseViewHolder> {
    public DealExchangeRecordAdapter(int layoutResId, List<ExchangeRecordResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordResult.CBean.ListsBean item) {
    }
}
