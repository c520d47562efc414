/*
 * Binds coupon list items to rows that show the game name, coupon value, spending condition, time
 * and logo, and lets a logged-in user claim a coupon from the row's use button. convert styles the
 * button from getIs_get(), gray when the value is "1", and attaches a click handler. That handler
 * either opens the login screen or runs a background request through GetDataImpl. The result is
 * applied on the main thread: success turns the same button gray, and a toast with the result's
 * message shows either way.
 */
package com.norranex.gamebox.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.ABCResult;
import com.norranex.gamebox.domain.CouponResult;
import com.norranex.gamebox.network.GetDataImpl;
import com.norranex.gamebox.ui.LoginActivity;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.MyApplication;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponResult.ListsBean, BaseViewHolder> {
    
    List<String> apkNames = null;
    
    /**
     * Controls the use button: true shows it, and false makes it invisible while keeping its
     * space. Only the three-argument constructor changes it from true.
     */
    private Boolean isVisible = true;
    
    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }
    
    public CouponAdapter(int layoutResId, @Nullable List<CouponResult.ListsBean> data, boolean b) {
        super(layoutResId, data);
        this.isVisible = b;
    }
    
    public CouponAdapter(@Nullable List<CouponResult.ListsBean> data) {
        super(data);
    }
    
    @Override
    protected void convert(final BaseViewHolder helper, final CouponResult.ListsBean item) {
        
        // String concatenation turns each value, including null, into text before it reaches
        // setText.
        helper.setText(R.id.deduction_gamename, "" + item.getGamename());
        helper.setText(R.id.deduction_money, "" + item.getCoupon_money());
        helper.setText(R.id.deduction_conditions, "使用条件：满" + item.getPay_money());
        helper.setText(R.id.deduction_time, "" + item.getTime());
        helper.addOnClickListener(R.id.deduction_use);
        
        ImageView logo = helper.getView(R.id.deduction_logo);
        // Any exception from Glide is swallowed, so a failed load leaves the logo view as it was.
        try {
            Glide.with(mContext).load(item.getPic1()).into(logo);
        } catch (Exception e) {
        
        }
        
        final TextView tv = helper.getView(R.id.deduction_use);
        if (isVisible) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
        
        // getIs_get() must not be null here; the value "1" gets the gray background.
        if (item.getIs_get().equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.deduction_btn_bg_gray);
            // setBackground needs API 16, so older devices keep the background from the layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tv.setBackground(drawable);
            }
            tv.setText("");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.deduction_btn_bg);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tv.setBackground(drawable);
            }
            tv.setText("");
        }
        tv.setOnClickListener(new View.OnClickListener() {
            
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to the login screen, and no request is
                // made.
                if (!MyApplication.isLogined) {
                    LoginActivity.startSelf(mContext);
                } else {
                    // The request runs off the main thread in doInBackground. onPostExecute then
                    // runs on the main thread, where the views can be changed.
                    new AsyncTask<Void, Void, ABCResult>() {
                        
                        @Override
                        protected ABCResult doInBackground(Void... params) {
                            
                            // The coupon is identified by the item's cid together with the app's
                            // agent id.
                            return GetDataImpl.getInstance(mContext).requestCouponUrl(item.getCid(), APPUtil.getAgentId(mContext));
                        }
                        
                        @Override
                        protected void onPostExecute(ABCResult result) {
                            super.onPostExecute(result);
                            // A value of "1" from getA() marks success and turns the button gray,
                            // like an already claimed coupon; any other value only shows the
                            // toast.
                            if (result.getA().equals("1")) {
                                Drawable drawable = mContext.getResources().getDrawable(R.drawable.deduction_btn_bg_gray);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    tv.setBackground(drawable);
                                }
                                tv.setText("");
                                Toast.makeText(mContext, "" + result.getB(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "" + result.getB(), Toast.LENGTH_SHORT).show();
                            }
                            
                        }
                    }.execute();
                }
            }
        });
        
    }
}
