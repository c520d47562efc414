/*
 * Builds the six top-level fragments in a fixed order and shows them in a pager that keeps all six
 * alive. The tab layout is filled by hand from TITLES rather than from the adapter. Two listeners
 * then link tabs and pager in both directions. Fragment i is labelled by TITLES[i], so the two
 * lists must keep the same length and order.
 */
package com.norranex.gamebox.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.norranex.gamebox.R;
import com.norranex.gamebox.fragment.CouponFragment;
import com.norranex.gamebox.fragment.DealExchangeFragment;
import com.norranex.gamebox.fragment.DealExchangeRecordFragment;
import com.norranex.gamebox.fragment.DealRecordFragment;
import com.norranex.gamebox.fragment.FragmentAdapter;
import com.norranex.gamebox.fragment.GameFragment;
import com.norranex.gamebox.fragment.H5MainFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The start: the app's top-level pages as tabs over a pager, all kept alive.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Labels in page order: home, games, coupons, trade records, exchange and exchange records.
     */
    private static final String[] TITLES = {"首页", "游戏", "代金券", "交易记录", "兑换", "兑换记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment dealRecord = new DealRecordFragment();
        Bundle args = new Bundle();
        // The trade-record page receives "model" 0 through its arguments. They are set here,
        // before the adapter attaches the fragment, because a fragment's arguments can't be
        // replaced once it is added and its state saved.
        args.putInt("model", 0);
        dealRecord.setArguments(args);
        List<Fragment> fragments = Arrays.asList(new H5MainFragment(), new GameFragment(), new CouponFragment(),
                dealRecord, new DealExchangeFragment(), new DealExchangeRecordFragment());
        ViewPager viewPager = findViewById(R.id.vp_main);
        // With a limit of 6 for six pages, no page is destroyed when the user moves away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.tl_main);
        // Tabs are added one by one, so their text comes only from TITLES.
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // A tap on a tab moves the pager to the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // A swipe selects the matching tab. Both listeners are needed because the tabs are not set
        // up with the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
