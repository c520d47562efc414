/*
 * Shows four game lists as pages of a ViewPager under a row of four tabs, and keeps the tab
 * colors, icons and a slider bar in step with the page. Taps on a tab and swipes both end in
 * resetImgs, which recolors the labels, swaps the icons and moves the slider; a tap also sets the
 * page. onCreateView must run initView before initData, since initData uses the ViewPager that
 * initView finds. After the first layout a one-shot listener records the first tab's left edge and
 * sends a message so mHandler sizes the slider to the first tab.
 */
package com.norranex.gamebox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norranex.gamebox.R;
import com.norranex.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, so all four tab layouts land in onClick and are told
 * apart by view id.
 */
public class GameFragment extends BaseFragment implements View.OnClickListener {
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    public ViewPager viewPager;//设置viewpager
    private TextView tv1, tv2, tv3, tv4;//显示文字
    private ImageView iv_1, iv_2, iv_3, iv_4;//文字图标
    private LinearLayout ll_1, ll_2, ll_3, ll_4;//布局元素
    private ListView game_gv_sort;

    @Override//设置标签点击事件
    public void onClick(View v) {
        // Ids other than the four tabs do nothing. The tab is styled first; when the page really
        // changes, the ViewPager then fires onPageSelected, which runs resetImgs again with the
        // same index.
        switch (v.getId()) {//根据点击的标签id自动识别是几，给他加上选中的样式
            case R.id.ll_1:
                resetImgs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_2:
                resetImgs(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_3:
                resetImgs(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_4:
                resetImgs(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Nullable
    @Override//创建视图
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();//获取活动
        // context and fragment_view are not declared here, so they come from BaseFragment;
        // fragment_view must be set before initView, which looks up every view in it.
        fragment_view = inflater.inflate(R.layout.fragment_game, container, false);//将视图赋值
        initView();//初始化各类参数
        initData();//初始化数据
        return fragment_view;
    }

    private void initData() {//初始化数据
        // List order fixes each page's index, which onClick and resetImgs use too: 0 AllGame, 1
        // HotGame, 2 NewGame, 3 WishesServer.
        mFragments = new ArrayList<>();
        mFragments.add(new AllGameFragment());
        mFragments.add(new HotGameFragment());
        mFragments.add(new NewGameFragment());
        mFragments.add(new WishesServerFragment());
        // The child fragment manager nests the pages in this fragment; getItem hands back the
        // instance built above rather than making a new one.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);//定位到各个标签
            }

            @Override
            public int getCount() {
                return mFragments.size();//获取标签容器中的标签个数
            }
        };
        viewPager.setAdapter(mAdapter);//加载适配
        // A limit of 4 exceeds the greatest distance between pages, which is 3, so all four pages
        // stay alive and none is destroyed when switching.
        viewPager.setOffscreenPageLimit(4);//保持四个viewpager
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//viewpager的滑页事件
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);//更改当前所在标签
                // A swipe reaches the tabs only through this call.
                resetImgs(position);//改变显示的文字信息
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initView() {
        viewPager = fragment_view.findViewById(R.id.vp_game);

        tv1 = fragment_view.findViewById(R.id.tv_1);
        tv2 = fragment_view.findViewById(R.id.tv_2);
        tv3 = fragment_view.findViewById(R.id.tv_3);
        tv4 = fragment_view.findViewById(R.id.tv_4);

        iv_1 = fragment_view.findViewById(R.id.iv_1);
        iv_2 = fragment_view.findViewById(R.id.iv_2);
        iv_3 = fragment_view.findViewById(R.id.iv_3);
        iv_4 = fragment_view.findViewById(R.id.iv_4);

        ll_1 = fragment_view.findViewById(R.id.ll_1);
        ll_2 = fragment_view.findViewById(R.id.ll_2);
        ll_3 = fragment_view.findViewById(R.id.ll_3);
        ll_4 = fragment_view.findViewById(R.id.ll_4);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);

        game_gv_sort = fragment_view.findViewById(R.id.game_gv_sort);
        v_slider = fragment_view.findViewById(R.id.v_slider);
        //获取第一个标签的left值
        ll_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLeft is only set after layout, which is why it is read in this listener and
                // not in initView; it is measured within the tabs' parent.
                sliderLeftMargin = ll_1.getLeft();
                //在handler中刷新ui
                mHandler.sendEmptyMessage(0);
                //避免重复调用 当执行一次后移除监听
                ll_1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private View v_slider;//滑块对象
    /**
     * Written once by the layout listener and read only by mHandler; resetImgs works out its own
     * offset.
     */
    private int sliderLeftMargin;//滑块的起始位置


    /**
     * Created with no Looper, the Handler is bound to the Looper of the thread that constructs
     * this fragment; the message's what value is ignored, so any message resizes the slider.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //设置滑块的宽度及与左边的距离
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)
                    v_slider.getLayoutParams();
            //宽度与第一个标签的宽度一致
            lp.width = ll_1.getWidth();
            //距离左边为第一个标签的left值
            lp.leftMargin = sliderLeftMargin;
            v_slider.setLayoutParams(lp);
        }
    };

    /**
     * Assumes equal tab widths, taking ll_1's width for every tab. A position outside 0..3 skips
     * the switch, so colors and icons stay as they were, but the slider still moves.
     */
    public void resetImgs(int position) {
        int width = ll_1.getWidth();
        // The offset counts from 0, not from sliderLeftMargin. Example: tab width 270 and position
        // 2 give 270 × 2 + 1 = 541. Before the first layout the width is 0, so the slider gets
        // width 0 and margin 1.
        int left = width * position + 1;
        LogUtils.e("字符左边距离" + position + "---" + left);

        // In each case the chosen label gets common_green_title and the other three #333333, and
        // only the chosen icon takes its selected image.
        switch (position) {
            case 0:
                tv1.setTextColor(getResources().getColor(R.color.common_green_title));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));

                iv_1.setImageResource(R.mipmap.wan_allgame_selected);
                iv_2.setImageResource(R.mipmap.hot_normal);
                iv_3.setImageResource(R.mipmap.top_normal);
                iv_4.setImageResource(R.mipmap.server_normal);
                break;
            case 1:
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(getResources().getColor(R.color.common_green_title));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));

                iv_1.setImageResource(R.mipmap.wan_allgame_normal);
                iv_2.setImageResource(R.mipmap.hot_select);
                iv_3.setImageResource(R.mipmap.top_normal);
                iv_4.setImageResource(R.mipmap.server_normal);
                break;
            case 2:
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(getResources().getColor(R.color.common_green_title));
                tv4.setTextColor(Color.parseColor("#333333"));

                iv_1.setImageResource(R.mipmap.wan_allgame_normal);
                iv_2.setImageResource(R.mipmap.hot_normal);
                iv_3.setImageResource(R.mipmap.top_select);
                iv_4.setImageResource(R.mipmap.server_normal);
                break;
            case 3:
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(getResources().getColor(R.color.common_green_title));

                iv_1.setImageResource(R.mipmap.wan_allgame_normal);
                iv_2.setImageResource(R.mipmap.hot_normal);
                iv_3.setImageResource(R.mipmap.top_normal);
                iv_4.setImageResource(R.mipmap.server_select);
                break;
        }

        // The cast holds only while v_slider sits in a FrameLayout; under another parent it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v_slider
                .getLayoutParams();
        layoutParams.width = width;
        layoutParams.leftMargin = left;
        // Setting the params again is what makes the new width and margin take effect.
        v_slider.setLayoutParams(layoutParams);
    }

}
