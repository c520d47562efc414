/*
 * Plain RecyclerView adapter for the recommended games list: each row shows a game icon over its
 * name. Taps and long presses are passed, with the row position, to one listener set from outside.
 * Click handlers are attached once per holder when it is created, while data is read by position
 * at bind time from the list given to the constructor.
 */
package com.norranex.gamebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.RecommendResult;

import java.util.List;

/**
 * The home page's horizontal list of recommended games: icon over name.
 */
public class ShouYeRecommendAdapter extends RecyclerView.Adapter<ShouYeRecommendAdapter.ItemViewHolder> {
    /**
     * The same list object the caller passed; later changes to it show only after the adapter is
     * notified.
     */
    private List<RecommendResult> mData;
    private Context context;
    /**
     * Must be set before the user taps a row, since both handlers call it with no null check.
     */
    private OnItemClickListener mOnItemClickListener;

    public ShouYeRecommendAdapter(List<RecommendResult> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so a holder reused for another row
                // reports the row it shows now.
                mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.simpleDraweeView.setImageURI(mData.get(position).getPic1());
        holder.textView.setText(mData.get(position).getGamename());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView simpleDraweeView;
        private TextView textView;

        ItemViewHolder(View view) {
            super(view);
            simpleDraweeView = view.findViewById(R.id.game_item_sdv);
            textView = view.findViewById(R.id.tv_game_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
