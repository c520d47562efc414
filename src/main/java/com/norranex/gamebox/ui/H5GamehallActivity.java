/*
 * Drives a ViewPager of four H5 list fragments, each built with argument 1, from a hand-made row
 * of four tabs. Clicking a tab moves the pager. Every page change, whether from a click or a
 * swipe, then calls select, which recolours the tabs and moves the slider bar. The five int arrays
 * are parallel: entry i of each belongs to page i, so they and the fragment list must keep the
 * same order and length. The starting page comes from the "index" extra and defaults to 0.
 */
package com.norranex.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.fragment.AllGameFragment;
import com.norranex.gamebox.fragment.FragmentAdapter;
import com.norranex.gamebox.fragment.HotGameFragment;
import com.norranex.gamebox.fragment.NewGameFragment;
import com.norranex.gamebox.fragment.WishesServerFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The H5 games hall: GameFragment's four tabs (all, hot, new, servers) for H5 games, opened at
 * the page given to startSelf.
 */
public class H5GamehallActivity extends AppCompatActivity {
    /**
     * Clickable tab containers. TEXTS and ICONS hold the label and icon views inside them, at the
     * same index.
     */
    private static final int[] TABS = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4};
    private static final int[] TEXTS = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};
    private static final int[] ICONS = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};
    /**
     * Icon for each tab when it is not chosen; SELECTED holds the chosen icon for the same
     * position.
     */
    private static final int[] NORMAL = {R.mipmap.wan_allgame_normal, R.mipmap.hot_normal, R.mipmap.top_normal, R.mipmap.server_normal};
    private static final int[] SELECTED = {R.mipmap.wan_allgame_selected, R.mipmap.hot_select, R.mipmap.top_select, R.mipmap.server_select};
    /**
     * Kept as a field so the tab click listeners can move it.
     */
    private ViewPager viewPager;

    /**
     * index is the page to open, from 0 for all games to 3 for servers.
     */
    public static void startSelf(Context context, int index) {
        Intent intent = new Intent(context, H5GamehallActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_game);
        List<Fragment> fragments = Arrays.asList(AllGameFragment.getInstance(1), HotGameFragment.getInstance(1),
                NewGameFragment.getInstance(1), WishesServerFragment.getInstance(1));
        viewPager = findViewById(R.id.vp_game);
        // A limit of 4 with four pages keeps every page alive, so switching tabs never rebuilds a
        // page or reloads its list.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of i, because the anonymous listener can only capture final locals.
            final int page = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        // Falls back to page 0 when the caller passed no index.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        // Called directly because the page listener is added only afterwards, and
        // setCurrentItem(0) on a fresh pager reports no change anyway.
        select(index);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Colours the chosen tab, swaps the icons and moves the slider under it once it is laid out.
     */
    private void select(int position) {
        // Walks every tab so the previously chosen one is reset. The chosen tab gets the green
        // title colour and its selected icon; all others get #333333 and their normal icon.
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TEXTS[i])).setTextColor(i == position ? getResources().getColor(R.color.common_green_title) : Color.parseColor("#333333"));
            ((ImageView) findViewById(ICONS[i])).setImageResource(i == position ? SELECTED[i] : NORMAL[i]);
        }
        final View tab = findViewById(TABS[position]);
        // Posted so it runs after the layout pass. During onCreate the tab has not been measured
        // and would report width and left as 0.
        tab.post(new Runnable() {
            @Override
            public void run() {
                View slider = findViewById(R.id.v_slider);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slider.getLayoutParams();
                // For a tab laid out at left 270 px and 270 px wide, the slider gets width 270 and
                // leftMargin 270. getLeft is measured from the tab's own parent, so the slider
                // lines up only while that parent starts at the same x as the slider's
                // FrameLayout.
                lp.width = tab.getWidth();
                lp.leftMargin = tab.getLeft();
                slider.setLayoutParams(lp);
            }
        });
    }
}
