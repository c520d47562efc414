/*
 * Lists new games of one edition, with pull-to-refresh and paged loading. getData sends the
 * edition, phone type, agent id, IMEI and page; a page-1 reply replaces the list and later pages
 * append to it. listSize and pagecode are shared between the listeners and the reply. The reply
 * records how many rows the last page held, and load-more uses that count to decide whether to
 * fetch the next page or show the end.
 */
package com.norranex.gamebox.fragment;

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
import com.norranex.gamebox.ui.H5GameDetailsLIActivity;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * New games of one edition (0 native, 1 H5), paged like HotGameFragment.
 */
public class NewGameFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private List<AllGameResult.ListsBean> datas = new ArrayList<>();
    private GameAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of rows in the most recent reply, read by the delayed load-more check.
     */
    private int listSize = 0;
    /**
     * The last page requested. Load-more raises it, refresh resets it to 1, and a failed later
     * page lowers it again.
     */
    private int pagecode = 1;
    private int edition = 0;

    public static NewGameFragment getInstance(int edition) {
        return withEdition(new NewGameFragment(), edition);
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Set before any request, because getData and the click handler both read edition.
        setEdition(editionArgument());
        fragment_view = inflater.inflate(R.layout.fragment_new_server, container, false);
        recyclerView = fragment_view.findViewById(R.id.rv_newserver);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GameAdapter(R.layout.game_item, datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Edition 0 opens the native detail screen and any other value opens the H5 one,
                // each with the row's id.
                if (edition == 0) {
                    GameDetailsLIActivity.startSelf(context, datas.get(position).getId());
                } else {
                    H5GameDetailsLIActivity.startSelf(context, datas.get(position).getId());
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check runs after 2000 ms and reads listSize at that moment, not at the
                // moment load-more fired.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a page of 4 rows leaves listSize at 4, so the footer shows the
                        // end. A page of 10 moves pagecode from 1 to 2 and requests page 2.
                        if (listSize < 6) {
                            adapter.loadMoreEnd();
                        } else {
                            pagecode++;
                            getData(pagecode);
                        }
                    }
                }, 2000);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1, and that reply clears datas before adding, so
                // the refreshed rows replace the old ones instead of piling up.
                pagecode = 1;
                getData(pagecode);
            }
        });
        getData(pagecode);
        return fragment_view;
    }

    private void getData(final int page) {
        NetWork.getInstance().requestNewGameUrl(edition, MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed later page is asked again when the footer is tapped.
                if (pageFailed(page, adapter, swipeRefreshLayout)) {
                    // Stepping back makes the next load-more ask for the same page. If page 3
                    // fails, pagecode drops to 2 and the next increment requests 3 again.
                    pagecode--;
                }
            }

            @Override
            public void onResponse(AllGameResult response) {
                if (response == null) {
                    return;
                }
                if (page == 1) {
                    datas.clear();
                }
                listSize = response.getLists().size();
                datas.addAll(response.getLists());
                adapter.notifyDataSetChanged();
                // Both indicators stop on every handled reply, whichever of refresh or load-more
                // started the request.
                adapter.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
