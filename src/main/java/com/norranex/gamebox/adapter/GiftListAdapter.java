// SKELETON: to be replaced by the real class
package com.norranex.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.domain.NoviceResult;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<NoviceResult.ListsBean, BaseViewHolder> {
    public GiftListAdapter(int layoutResId, List<NoviceResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceResult.ListsBean item) {
    }
}
