package com.norranex.gamebox.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.norranex.gamebox.R;
import com.norranex.gamebox.fragment.FragmentAdapter;
import com.norranex.gamebox.fragment.H5GiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 gift packs: hot, new, big and big-new packs, one H5GiftFragment page (type 1 to 4) each.
 */
public class H5GiftActivity extends AppCompatActivity {
    private static final String[] TITLES = {"热门礼包", "新游礼包", "大R礼包", "新游大R礼包"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5gift);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 1; i <= TITLES.length; i++) {
            fragments.add(H5GiftFragment.getInstance(i));
        }
        ViewPager viewPager = findViewById(R.id.h5gift_vp);
        // H5GiftFragment appends its first page again whenever its view is rebuilt: keep all alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.h5gift_tab);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
    }
}
