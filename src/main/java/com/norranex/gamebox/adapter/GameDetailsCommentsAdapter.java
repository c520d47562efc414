// SKELETON: to be replaced by the real class
package com.norranex.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.domain.CommentsResult;

import java.util.List;

public class GameDetailsCommentsAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {
    public GameDetailsCommentsAdapter(int layoutResId, List<CommentsResult.CBean.ListsBean> data, String gid) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsResult.CBean.ListsBean item) {
    }
}
