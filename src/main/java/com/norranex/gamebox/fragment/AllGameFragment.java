/*
 * Shows a paged, category-tabbed list of games and opens a game's detail screen on tap. onCreate
 * reads the edition argument into isH5, which picks both the list type asked of the server and the
 * detail screen to open. onCreateView builds the views, then requests the categories; their reply
 * fills the tabs. Tab selection, load-more and refresh all go through getAllGameData, which
 * appends each reply to mAllGameData, the same list the adapter shows. gameTypeId names the
 * category on screen, pagecode the last page asked for, and listSize the size of the last reply,
 * which decides whether another page is fetched.
 */
package com.norranex.gamebox.fragment;

import android.app.DownloadManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.AllGameAdapter;
import com.norranex.gamebox.adapter.GameAdapter;
import com.norranex.gamebox.domain.AllGameResult;
import com.norranex.gamebox.domain.GameTypeResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.ui.GameDetailsLIActivity;
import com.norranex.gamebox.ui.H5GameDetailsLIActivity;
import com.norranex.gamebox.util.LogUtils;
import com.norranex.gamebox.util.MyApplication;
import com.norranex.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AllGameFragment extends BaseFragment {
    private LinearLayoutManager mLayoutManager;

    private List<AllGameResult.ListsBean> mAllGameData;
    private AllGameAdapter adapter;
    private List<GameTypeResult.CBean> CategoryDatas;
    private RelativeLayout allgame_relativelayout;
    private ListView allgame_lv_nav;

    private GameAdapter gameAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView categoryRecyclerView;
    private TextView tvCategory;
    private NavigationView navigationView;

    private int pagecode = 1;

    private int lastVisibleItem = 0;

    boolean isRegister = false;

    private long lastDownloadId = 0;
    private DownloadManager downloadmanager = null;
    boolean isCompelete = false;
    public static String gid = "";
    public int positionItem;
    private TabLayout tabLayout;
    private String gameTypeId = "";
    private boolean isDataOver = false;
    private String edition = "0";
    private int isH5 = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateView, where the layout manager and the detail-screen launches use it.
        context = getActivity();
        LogUtils.e("onCraeate");
        mAllGameData = new ArrayList<AllGameResult.ListsBean>();
        CategoryDatas = new ArrayList<GameTypeResult.CBean>();
        // Must run before onCreateView, because getTypeData and every list request pass isH5.
        setEdition(editionArgument());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_allgeme_layout, null);
        initView();
        getTypeData();
        pagecode = 1;
        return fragment_view;
    }

    private void getTypeData() {
        NetWork.getInstance().getGameType(isH5, new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onResponse(GameTypeResult data) {
                if (data == null) {
                    return;
                }
                // Only a reply whose getA() is 1 is used; any other reply has getB() shown in a
                // toast.
                if (data.getA() == 1) {
                    CategoryDatas.clear();
                    // gameTypeId takes the first category before the tabs exist. Adding the first
                    // tab to the empty TabLayout selects it, which fires onTabSelected and loads
                    // page 1 of that category, so this is how the list first fills.
                    gameTypeId = data.getC().get(0).getId();
                    pagecode = 1;
                    CategoryDatas.addAll(data.getC());
                    // Tabs are added in CategoryDatas order, so in onTabSelected the tab at
                    // position i maps to CategoryDatas.get(i).
                    for (int i = 0; i < CategoryDatas.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(CategoryDatas.get(i).getName()));
                    }
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    // getResources() needs the fragment attached, and the reply may arrive after
                    // it is detached, so the colors are set only when isAdded().
                    if (isAdded()) {
                        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.colorPrimary));
                        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    Util.toast(getActivity(), data.getB());
                }
            }
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(getActivity(), "网络错误");
            }
        });
    }

    public void initView() {

        recyclerView = fragment_view.findViewById(R.id.rv_newserver);
        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        // The layout starts disabled, so a pull does not trigger the listener below while that
        // holds.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                isDataOver = false;
                // Reloads page 1 of the current category; getAllGameData clears the list first.
                getAllGameData(1, gameTypeId);
                pagecode = 1;
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        mLayoutManager = new LinearLayoutManager(context);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter holds mAllGameData itself, so adding to that list and then calling
        // notifyDataSetChanged updates the screen.
        gameAdapter = new GameAdapter(R.layout.game_item, mAllGameData);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mAllGameData, which is the same list the adapter shows.
                if (isH5==0) {
                    GameDetailsLIActivity.startSelf(context,mAllGameData.get(position).getId());
                } else {
                    H5GameDetailsLIActivity.startSelf(context,mAllGameData.get(position).getId());

                }
            }
        });

        tabLayout = fragment_view.findViewById(R.id.recycler_tab_layout);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Requests page 1 of the chosen category and sets gameTypeId to match it;
                // getAllGameData then ignores replies for any other type id.
                getAllGameData(1, CategoryDatas.get(tab.getPosition()).getId());
                gameTypeId = CategoryDatas.get(tab.getPosition()).getId();
                pagecode = 1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Load-more fires once the user scrolls to within 3 items of the end of the list.
        gameAdapter.setPreLoadNumber(3);
        gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // listSize is the item count of the last reply, and fewer than 6 means
                        // that page was the last. For example, a reply of 4 items ends loading,
                        // while a reply of 10 moves pagecode from 1 to 2 and fetches page 2, after
                        // the 2000 ms delay.
                        if (listSize<6){

                            gameAdapter.loadMoreEnd();
                        }else {
                            pagecode++;
                            getAllGameData(pagecode, gameTypeId);
                        }}
                }, 2000);
            }
        }, recyclerView);


    }

    /**
     * Size of the most recent accepted list reply, read by the load-more check.
     */
    private int listSize;

    /**
     * Requests one page of games for typeId. Page 1 first clears the list and redraws, so a new
     * category or a refresh starts from empty; later pages are appended. The parameter pagecode
     * shadows the field, so the field is reached as AllGameFragment.this.pagecode.
     */
    private void getAllGameData(final int pagecode, final String typeId) {
        if (pagecode == 1) {
            if (mAllGameData != null) {
                mAllGameData.clear();
                gameAdapter.notifyDataSetChanged();
            }
        }
        NetWork.getInstance().requestAllGameMessage(isH5,pagecode, MyApplication.imei, typeId, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onResponse(AllGameResult data) {
                // A reply for a category the user has left is dropped.
                if (data == null || !typeId.equals(gameTypeId)) {
                    return;
                }
                // Counted before the items are added, so the load-more check sees only this page's
                // size.
                listSize = data.getLists().size();

                mAllGameData.addAll(data.getLists());

                if (pagecode == 1) {
                    gameAdapter.setNewData(mAllGameData);
                }
                gameAdapter.notifyDataSetChanged();
                // Load-more is done once its page is in, so no second one starts while it is pending.
                gameAdapter.loadMoreComplete();
                // Stops the refresh spinner whether or not a refresh started this request.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                // Failures for a category no longer shown are ignored, as their replies are.
                if (!typeId.equals(gameTypeId)) {
                    return;
                }
                // A failed later page is asked again when the footer is tapped.
                if (pageFailed(pagecode, gameAdapter, swipeRefreshLayout)) {
                    // Steps the counter back so the retry asks for the same page. If page 3 fails,
                    // pagecode goes from 3 to 2, and the next load-more raises it to 3 again.
                    AllGameFragment.this.pagecode--;
                }
            }
        });
    }


    /**
     * The type is kept in the arguments, so an instance recreated by the system keeps it. onCreate
     * reads it before onCreateView, which sends the first request.
     */
    public static AllGameFragment getInstance(int type) {
        return withEdition(new AllGameFragment(), type);
    }

    /**
     * isH5 chooses both the list type sent to the server and which detail screen a tap opens;
     * onCreate sets it from the argument.
     */
    public void setEdition(int isH5) {

        this.isH5 = isH5;
    }
}
