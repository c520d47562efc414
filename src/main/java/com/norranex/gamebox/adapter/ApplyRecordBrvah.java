/*
 * Binds each RebateRecord.CBean to a rebate-record row through BaseQuickAdapter, writing the game
 * name, money, upload time and state into fixed text views. The status text is set from getState()
 * first, and the chained checks after it can then replace that text or its color.
 */
package com.norranex.gamebox.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.fragment.RebateRecord;

import java.util.List;

public class ApplyRecordBrvah extends BaseQuickAdapter<RebateRecord.CBean,BaseViewHolder>{

    public ApplyRecordBrvah(int layoutResId, @Nullable List<RebateRecord.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateRecord.CBean item) {

        helper.setText(R.id.text_rebate_game_name,item.getGamename());
        helper.setText(R.id.text_rebate_money,item.getMoney());
        // Concatenation turns the uptime value into a String whatever its type, so setText treats
        // it as text.
        helper.setText(R.id.text_rebate_time,item.getUptime()+"");
        helper.setText(R.id.text_apply_status,item.getState());
        if (item.getState().equals("")){
            helper.setText(R.id.text_apply_status,"");
            ((TextView) helper.getView(R.id.text_apply_status)).setTextColor(Color.parseColor(""));
        } else if (item.getState().equals("")){
            helper.setText(R.id.text_apply_status,"");
        }else if (item.getState().equals("")){
            helper.setText(R.id.text_apply_status,"");
        }

    }
}
