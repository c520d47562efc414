/*
 * Shows one comment per row with author name, text and time, taken straight from the comment
 * entries.
 */
package com.norranex.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.CommentsResult;

import java.util.List;

/**
 * A game's comments: who wrote it, what and when.
 */
public class GameDetailsCommentsAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {

    public GameDetailsCommentsAdapter(int layoutResId, List<CommentsResult.CBean.ListsBean> data, String gid) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsResult.CBean.ListsBean item) {
        // Values are set as given, with no formatting, so the time text appears exactly as stored
        // in the entry.
        helper.setText(R.id.comments_username, item.getUsername())
                .setText(R.id.comments_content, item.getContent())
                .setText(R.id.comments_time, item.getTime());
    }
}
