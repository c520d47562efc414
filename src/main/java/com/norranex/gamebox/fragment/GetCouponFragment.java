/*
 * Lists coupons for one game type at a time, with the types as tabs, pull-to-refresh and a
 * load-more footer. getTypeData fills the tabs from the server; selecting a tab, refreshing or
 * reaching the footer changes pagecode or gameTypeId and calls getCouponData, which adds the reply
 * to mDatas, the list given to CouponAdapter. Each request keeps the type it was sent for, and its
 * reply is dropped once gameTypeId has moved on. Tapping a coupon opens the game details for its
 * gid.
 */
package com.norranex.gamebox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.CouponAdapter;
import com.norranex.gamebox.domain.CouponResult;
import com.norranex.gamebox.domain.GameTypeResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.ui.GameDetailsLIActivity;
import com.norranex.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GetCouponFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;//recycler视图
    private TabLayout tabLayout;//选项卡
    private CouponAdapter adapter;//优惠券适配器
    /**
     * Index matches tab position, since tabs are added in this list's order.
     */
    private List<GameTypeResult.CBean> CategoryDatas = new ArrayList<>();//游戏类型
    private List<CouponResult.ListsBean> mDatas = new ArrayList<>();//优惠券
    /**
     * "0" is the type of the first request, sent from initView before any types have arrived.
     */
    private String gameTypeId = "0";//游戏类型id
    /**
     * listSize is the item count of the last page received; the footer stops when it is below 6.
     */
    private int pagecode = 1, listSize = 0;
    private boolean isDataOver = false;//数据加载未完成

    @Nullable
    @Override//创建视图
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_coupon_layout, null);//获取视图
        initView();//初始化
        getTypeData();//获取类型数据
        context = getActivity();//获取活动
        return fragment_view;
    }

    private void initView() {
        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current gameTypeId and starts again from page 1; clearing and
                // notifying empties the screen before the reply comes.
                isDataOver = false;
                pagecode = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getCouponData();
            }
        });
        tabLayout = fragment_view.findViewById(R.id.recycler_tab_layout);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagecode = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                // gameTypeId changes before the request, so replies still due for the old type
                // fail their type check.
                gameTypeId = CategoryDatas.get(tab.getPosition()).getId();
                getCouponData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recyclerView = fragment_view.findViewById(R.id.rv_newserver);
        recyclerView.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws without change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//线性垂直
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CouponAdapter(R.layout.wancms_deduction_layout, mDatas, true);//设置适配器
        recyclerView.setAdapter(adapter);//加载适配器
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//加载更多事件
            @Override
            public void onLoadMoreRequested() {//请求加载更多
                recyclerView.postDelayed(new Runnable() {//延迟执行
                    @Override
                    public void run() {
                        // Example: a last page of 4 coupons ends loading, while a page of 6 or
                        // more moves on to the next page. The decision uses only the size of the
                        // latest page.
                        if (listSize < 6) adapter.loadMoreEnd();//加载结束
                        else {
                            pagecode++;//下一页
                            getCouponData();//获取优惠信息
                        }
                    }
                }, 2000);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatas, the list the adapter shows.
                GameDetailsLIActivity.startSelf(context, mDatas.get(position).getGid());
            }
        });

        getCouponData();//获取优惠信息
    }

    private void getTypeData() {//获取类型数据
        NetWork.getInstance().getGameType(0, new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "网络错误");
            }

            @Override
            public void onResponse(GameTypeResult response) {
                if (response == null) {
                    return;
                }
                // A of 1 means success with the types in C; any other value shows B as a toast.
                if (response.getA() == 1) {
                    CategoryDatas.clear();
                    // The first type becomes the current one at once.
                    gameTypeId = response.getC().get(0).getId();
                    pagecode = 1;//初始化
                    // CategoryDatas is filled before the tabs are added: adding the first tab to
                    // an empty TabLayout selects it, and onTabSelected then reads CategoryDatas by
                    // position and requests page 1 of that type.
                    CategoryDatas.addAll(response.getC());//填充类型信息
                    for (int i = 0; i < CategoryDatas.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(CategoryDatas.get(i).getName()));//显示游戏类型
                    }
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    // The tabs are added even when detached; only the colors, which need
                    // getResources, wait on isAdded.
                    if (isAdded()) {//已添加到活动时才取资源
                        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.colorPrimary));
                        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    Util.toast(getActivity(), response.getB());
                }
            }
        });
    }

    public void getCouponData() {//请求获取优惠信息
        // Captured at send time, so each callback compares the type this request was for with the
        // one current when the reply comes.
        final String type = gameTypeId;//请求的游戏类型
        NetWork.getInstance().requestAllCouponMessage(pagecode, gameTypeId,
                new OkHttpClientManager.ResultCallback<CouponResult>() {
                    @Override
                    public void onError(Request request, Exception e) {//请求失败
                        // A failure for a type the user has left is ignored. A failed later page
                        // steps back so the footer's retry asks for it again.
                        if (!type.equals(gameTypeId)) return;
                        // Example: page 3 fails and pageFailed returns true, so pagecode goes back
                        // to 2, and the next footer pass increments it to 3 again.
                        if (pageFailed(pagecode, adapter, swipeRefreshLayout)) pagecode--;
                    }

                    @Override
                    public void onResponse(CouponResult response) {
                        // A reply for a type the user has left is ignored. Page 1 replaces the
                        // list, which also drops anything added by a request sent before a refresh.
                        if (!type.equals(gameTypeId)) return;
                        if (pagecode == 1) mDatas.clear();
                        // Every reply stops the refresh spinner, a null one too.
                        swipeRefreshLayout.setRefreshing(false);
                        if (response == null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // listSize takes the count of this page only, not the total so far.
                        listSize = response.getLists().size();
                        mDatas.addAll(response.getLists());
                        adapter.notifyDataSetChanged();
                        // The page has arrived, so the footer may ask for the next one. This also
                        // clears the end state of a previous type or refresh.
                        adapter.loadMoreComplete();//加载完成
                    }
                });
    }

}
