/*
 * Feeds a RecyclerView with game rows built from AllGameResult.ListsBean items. When type is 0 and
 * the list is not empty, it adds one footer row after the last game. getItemCount and
 * getItemViewType together place that footer at the final position, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills in the cover image, name, discount badge and up
 * to six fuli labels. The list given to the constructor is kept by reference, so changes to it
 * show once the adapter is notified. Row clicks go to the listener from setOnItemClickListener,
 * which must be set before rows are bound to take effect.
 */
package com.norranex.gamebox.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.AllGameResult;
import com.norranex.gamebox.view.RoundTextView;

import java.util.List;

public class AllGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a game row; getItemViewType returns it for every position except the footer.
     */
    private static final int TYPE_ITEM = 0;
    
    /**
     * View type for the footer row, returned only when type is 0.
     */
    private static final int TYPE_FOOTER = 1;
    
    private static final String TAG = "AllGameAdapter";
    
    /**
     * Shared with the caller; the adapter reads from this list but never modifies it.
     */
    private List<AllGameResult.ListsBean> mAllGameData;
    
    /**
     * Used to look up the white drawable shown behind cover images.
     */
    private Context context;
    
    /**
     * A value of 0 turns on the footer row; any other value shows game rows only.
     */
    private int type;
    
    /**
     * Null until set; rows bound while it is null get no click handler.
     */
    private OnItemClickListener mOnItemClickListener;
    
    List<String> apkNames = null;
    
    //点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        
    }
    
    /**
     * allGameData must not be null, because getItemCount calls size() on it directly.
     */
    public AllGameAdapter(Context context, List<AllGameResult.ListsBean> allGameData, int type) {
        this.context = context;
        this.mAllGameData = allGameData;
        this.type = type;
    }
    
    @Override
    public int getItemCount() {
        // Example: 10 games with type 0 give 11 rows, with positions 0 to 9 for games and 10 for
        // the footer. An empty list gives 0 rows and no footer.
        if (type == 0) {
            return mAllGameData.size() != 0 ? mAllGameData.size() + 1 : 0;
        }
        return mAllGameData.size() != 0 ? mAllGameData.size() : 0;
    }
    
    @Override
    public int getItemViewType(int position) {//这里设置判断消息是否是底部
        // The footer is the last position, so with 11 rows only position 10 returns TYPE_FOOTER.
        if (getItemCount() == position + 1 && type == 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
            
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflating with a null parent drops the layout's root parameters, so full-width,
            // wrap-height parameters are set by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_game_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER && type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        return null;
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are not reused for other positions. The image and the fuli labels are written
        // only on some paths (non-null pic1, non-null fuli), so a reused holder would otherwise
        // keep the previous game's values.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            // With no pic1, the image view is left as it is.
            if (mAllGameData.get(position).getPic1() != null) {
                ((ItemViewHolder) holder).simpleDraweeView.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
                ((ItemViewHolder) holder).simpleDraweeView.setImageURI(Uri.parse(mAllGameData.get(position).getPic1()));
            }
            ((ItemViewHolder) holder).textView.setText(mAllGameData.get(position).getGamename());
            String discount = mAllGameData.get(position).getBox_discount();
            // A null or empty discount hides the badge; any other value is shown exactly as given.
            if (discount == null || "".equals(discount)) {
                ((ItemViewHolder) holder).rtv_discount.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).rtv_discount.setText(discount);
                ((ItemViewHolder) holder).rtv_discount.setVisibility(View.VISIBLE);
            }
            // When getFuli() is null, the six labels keep their layout defaults.
            if (mAllGameData.get(position).getFuli() != null) {
                // Sizes 1 to 6 fill that many labels in order and hide the rest. For example, 3
                // entries show labels 1 to 3 and hide 4 to 6.
                switch (mAllGameData.get(position).getFuli().size()) {
                    case 1:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllGameData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label4.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label5.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label6.setVisibility(View.GONE);
                        break;
                    case 2:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllGameData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label2.setText(mAllGameData.get(position).getFuli().get(1));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label4.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label5.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label6.setVisibility(View.GONE);
                        
                        break;
                    case 3:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllGameData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label2.setText(mAllGameData.get(position).getFuli().get(1));
                        ((ItemViewHolder) holder).rtv_label3.setText(mAllGameData.get(position).getFuli().get(2));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label4.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label5.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label6.setVisibility(View.GONE);
                        
                        break;
                    case 4:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllGameData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label2.setText(mAllGameData.get(position).getFuli().get(1));
                        ((ItemViewHolder) holder).rtv_label3.setText(mAllGameData.get(position).getFuli().get(2));
                        ((ItemViewHolder) holder).rtv_label4.setText(mAllGameData.get(position).getFuli().get(3));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label4.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label5.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label6.setVisibility(View.GONE);
                        
                        break;
                    case 5:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllGameData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label2.setText(mAllGameData.get(position).getFuli().get(1));
                        ((ItemViewHolder) holder).rtv_label3.setText(mAllGameData.get(position).getFuli().get(2));
                        ((ItemViewHolder) holder).rtv_label4.setText(mAllGameData.get(position).getFuli().get(3));
                        ((ItemViewHolder) holder).rtv_label5.setText(mAllGameData.get(position).getFuli().get(4));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label4.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label5.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label6.setVisibility(View.GONE);
                        
                        break;
                    case 6:
                        ((ItemViewHolder) holder).rtv_label1.setText(mAllGameData.get(position).getFuli().get(0));
                        ((ItemViewHolder) holder).rtv_label2.setText(mAllGameData.get(position).getFuli().get(1));
                        ((ItemViewHolder) holder).rtv_label3.setText(mAllGameData.get(position).getFuli().get(2));
                        ((ItemViewHolder) holder).rtv_label4.setText(mAllGameData.get(position).getFuli().get(3));
                        ((ItemViewHolder) holder).rtv_label5.setText(mAllGameData.get(position).getFuli().get(4));
                        ((ItemViewHolder) holder).rtv_label6.setText(mAllGameData.get(position).getFuli().get(5));
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label4.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label5.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).rtv_label6.setVisibility(View.VISIBLE);
                        
                        break;
                    // Reached for an empty list or for more than six entries; all six labels are
                    // hidden.
                    default:
                        ((ItemViewHolder) holder).rtv_label1.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label2.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label3.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label4.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label5.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).rtv_label6.setVisibility(View.GONE);
                        break;
                }
            }
            //进行一些绑定view的操作
            if (mOnItemClickListener != null) {
                // The click reports the holder's current layout position, but the data item comes
                // from the position captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition(), mAllGameData.get(position));
                    }
                });
            }
        }
        // The footer is bound only for type 0 with data, so position - 1 is then the last game
        // row.
        if (holder instanceof FooterViewHolder && type == 0 && mAllGameData.size() != 0) {
            // When the last loaded game's id equals the lastid carried by the first item, the
            // footer switches to the end-of-list message; otherwise it keeps the layout's default
            // text. Example: with 10 games, the footer at position 10 compares item 9's id with
            // item 0's lastid.
            if (mAllGameData.get(0).getLastid().equals(mAllGameData.get(position - 1).getId())) {
                ((FooterViewHolder) holder).textView.setText("没有更多的游戏了");
            }
        }
    }
    
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Adds nothing to the default handling.
        super.onViewRecycled(holder);
    }
    
    /**
     * Looks up every child view once per inflated row, so binding needs no further lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        
        private SimpleDraweeView simpleDraweeView;
        private TextView textView;
        private Button button;
        private RoundTextView rtv_label1;
        
        private RoundTextView rtv_label2;
        
        private RoundTextView rtv_label3;
        
        private RoundTextView rtv_label4;
        
        private RoundTextView rtv_label5;
        
        private RoundTextView rtv_label6;
        
        private RoundTextView rtv_discount;
        
        public ItemViewHolder(View view) {
            super(view);
            simpleDraweeView = view.findViewById(R.id.game_item_sdv);
            textView = view.findViewById(R.id.tv_game_name);
            button = view.findViewById(R.id.btn_download);
            rtv_label1 = view.findViewById(R.id.game_item_label1);
            rtv_label2 = view.findViewById(R.id.game_item_label2);
            rtv_label3 = view.findViewById(R.id.game_item_label3);
            rtv_label4 = view.findViewById(R.id.game_item_label4);
            rtv_label5 = view.findViewById(R.id.game_item_label5);
            rtv_label6 = view.findViewById(R.id.game_item_label6);
            rtv_discount = view.findViewById(R.id.game_item_discount);
            
        }
    }

    /**
     * Holds the footer's text view, whose text changes only at the end of the list.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        
        public FooterViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_refresh);
        }
    }
    
    /**
     * Receives the clicked row view, its layout position and the bound game item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, AllGameResult.ListsBean data);//自己定义的参数
    }
}
