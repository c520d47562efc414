/*
 * Switches between two coupon pages, one for getting coupons and one for the user's own coupons,
 * shown in a ViewPager under two tab labels. Tapping a label or scrolling the pager calls scoller,
 * which colours the active label black and the other white, and shows only the active label's
 * underline view.
 */
package com.norranex.gamebox.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norranex.gamebox.R;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvGetCoupon,tvMyCoupon;
    private View vGetCoupon,vMyCoupon;
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_coupon_redemption,null);
        initView();
        return fragment_view;
    }

    private void initView() {
        tvGetCoupon = fragment_view.findViewById(R.id.fragment_tv_getcoupon);
        tvMyCoupon= fragment_view.findViewById(R.id.fragment_tv_mycoupon);
        vGetCoupon=fragment_view.findViewById(R.id.fragment_view_getcoupon);
        vMyCoupon = fragment_view.findViewById(R.id.fragment_view_mycoupon);
        viewPager= fragment_view.findViewById(R.id.fragment_vp_coupon);
        tvGetCoupon.setOnClickListener(this);
        tvMyCoupon.setOnClickListener(this);

        // Page order fixes the indexes: 0 is GetCouponFragment and 1 is MyCouponFragment, matching
        // scoller's cases and the label clicks. The child fragment manager ties the pages to this
        // fragment's lifecycle.
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new GetCouponFragment());
        fragments.add(new MyCouponFragment());
        FragmentAdapter fragmentAdapter=new FragmentAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge during a scroll, so dragging from page 0
                // to 1 keeps position 0 until the pager settles on 1; the labels switch then.
                scoller(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any position other than 0 or 1 changes nothing.
     */
    public void scoller(int position) {
        switch (position){
            case 0:
                tvGetCoupon.setTextColor(getResources().getColor(R.color.common_black));
                tvMyCoupon.setTextColor(getResources().getColor(R.color.common_white));
                vGetCoupon.setVisibility(View.VISIBLE);
                vMyCoupon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvGetCoupon.setTextColor(getResources().getColor(R.color.common_white));
                tvMyCoupon.setTextColor(getResources().getColor(R.color.common_black));
                vGetCoupon.setVisibility(View.INVISIBLE);
                vMyCoupon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The labels update at once, then the pager moves; its scroll callbacks apply the same
        // position again as it lands.
        switch (v.getId()){
            case R.id.fragment_tv_getcoupon:
                scoller(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.fragment_tv_mycoupon:
                scoller(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
