// SKELETON: to be replaced by the real class
package com.norranex.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.domain.DealRecordBean;

import java.util.List;

public class DealRecordAdapter extends BaseQuickAdapter<DealRecordBean.CBean.ListsBean, BaseViewHolder> {
    public DealRecordAdapter(int layoutResId, List<DealRecordBean.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealRecordBean.CBean.ListsBean item) {
    }
}
