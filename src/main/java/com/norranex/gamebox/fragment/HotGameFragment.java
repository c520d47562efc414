/*
 * Shows a paged, pull-to-refresh list of games from requestHotGameUrl, keyed by the edition value
 * read from the fragment arguments. onCreate fetches page 1, onCreateView builds the adapter over
 * the same datas list, and later pages come from the adapter's load-more callback. pagecode,
 * listSize and isDataOver are shared by getData, load-more and refresh: each response records its
 * page size and whether it was the last page, load-more reads both to decide whether to stop, and
 * refresh resets all of them to page 1.
 */
package com.norranex.gamebox.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.GameAdapter;
import com.norranex.gamebox.domain.AllGameResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.ui.GameDetailsLIActivity;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.LogUtils;
import com.norranex.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HotGameFragment extends BaseFragment {

    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The single list given to GameAdapter; responses append to it and refresh clears it in place.
     */
    private List<AllGameResult.ListsBean> datas;
    private GameAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    public int positionItem;
    private int lastVisibleItem = 0;
    /**
     * Set when the server reports that its current page equals its total page count; only refresh
     * clears it.
     */
    private boolean isDataOver =false;
    /**
     * Size of the most recently received page, read by load-more; a short page means no further
     * pages are requested.
     */
    private int listSize = 0;
    private DownloadManager downloadmanager = null;
    public static String gid = "";
    public static Double downloadPercent = 0.0;
    private String type = "re";
    private long lastDownloadId = 0;
    boolean isCompelete = false;
    boolean isRegister = false;
    /**
     * Page last requested: load-more increments it, refresh resets it to 1 and a failed page steps
     * it back.
     */
    private int pagecode = 1;
    /**
     * Used as the first argument of requestHotGameUrl. It stays 0 without an "edition" argument.
     */
    private int edition =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        datas = new ArrayList<>();
        // edition is set before getData so the first request already carries it.
        setEdition(editionArgument());
        getData(pagecode);

    }

    /**
     * edition is kept in the arguments Bundle, so a fragment recreated by the system keeps it.
     */
    public static HotGameFragment getInstance(int edition){
        return withEdition(new HotGameFragment(), edition);
    }

    public void setEdition(int edition){
        this.edition=edition;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view =inflater.inflate(R.layout.fragment_new_server,null);
        recyclerView = fragment_view.findViewById(R.id.rv_newserver);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new GameAdapter(R.layout.game_item, datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, which is the list instance the adapter was built with.
                GameDetailsLIActivity.startSelf(context, datas.get(position).getId());
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The end-of-data check runs 2000 ms after load-more is triggered.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The last page is detected by its size or by the server's page count. If
                        // the previous response had 4 items, loading ends. If it had 10, pagecode
                        // goes from 1 to 2 and page 2 is fetched.
                        if (listSize < 6 || isDataOver) {
                            adapter.loadMoreEnd();
                        } else {
                            pagecode++;
                            getData(pagecode);
                        }
                    }
                }, 2000);
            }
        });

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                isDataOver = false;
                pagecode =1;
                datas.clear();
                // Notified right after clearing so the emptied list shows while page 1 loads.
                adapter.notifyDataSetChanged();
                getData(pagecode);
            }
        });
        return fragment_view;
    }

    /**
     * page goes to the request and, on error, to pageFailed, whose result decides whether pagecode
     * steps back.
     */
    private void getData(int page) {
        NetWork.getInstance().requestHotGameUrl(edition,MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed later page is asked again when the footer is tapped.
                if (pageFailed(page, adapter, swipeRefreshLayout)) {
                    // Example: load-more raised pagecode to 3 and page 3 failed, so it returns to
                    // 2 and the next load-more asks for page 3 again.
                    pagecode--;
                }
            }

            @Override
            public void onResponse(AllGameResult response) {
                if (response == null) {
                    return;
                }
                // Example: total_page 5 with now_page 5 marks the end, while 5 with 2 leaves
                // isDataOver false.
                if (response.getTotal_page() == response.getNow_page()) {
                    isDataOver = true;
                }
                listSize = response.getLists().size();
                datas.addAll(response.getLists());
                adapter.notifyDataSetChanged();
                // Load-more is done once its page is in, so no second one starts while it is pending.
                adapter.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
