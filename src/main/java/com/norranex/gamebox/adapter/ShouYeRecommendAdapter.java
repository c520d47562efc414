// SKELETON: to be replaced by the real class
package com.norranex.gamebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norranex.gamebox.domain.RecommendResult;

import java.util.List;

public class ShouYeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ShouYeRecommendAdapter(List<RecommendResult> data, Context context) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
