/*
 * Shows the comments of one game in a list and opens a comment's detail screen on tap.
 * onCreateView reads the game id from the arguments, then initData starts a background fetch and
 * wires up the list. The fetch's result is appended to mCommentsDatas, the list the adapter holds.
 * Only one fetch is made per view, so load-more only reports whether that fetch marked the end.
 */
package com.norranex.gamebox.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.GameDetailsCommentsAdapter;
import com.norranex.gamebox.domain.CommentsResult;
import com.norranex.gamebox.network.GetDataImpl;
import com.norranex.gamebox.ui.CommentDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentsFragment extends BaseFragment {

    private RecyclerView rvComments;
    private GameDetailsCommentsAdapter adapter;
    private List<CommentsResult.CBean.ListsBean> mCommentsDatas;
    /**
     * The game of this page, read from the "gid" argument, so each instance keeps its own across
     * recreation.
     */
    private String gid;
    /**
     * Set true when the fetched list has fewer than 4 comments; read by load-more.
     */
    private boolean isEnd = false;

    public static Fragment getInstance(String gid) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching, so the layout's root parameters apply and
        // the fragment manager adds the view itself.
        fragment_view = inflater.inflate(R.layout.fragment_comments, container, false);
        context = getActivity();
        gid = getArguments().getString("gid");
        initView();
        initData();
        return fragment_view;
    }

    private void initData() {
        mCommentsDatas = new ArrayList<>();

        // The fetch starts before the adapter exists. This order holds because onPostExecute runs
        // on the main thread only after this method returns, and by then adapter is set.
        getCommentsData();

        adapter = new GameDetailsCommentsAdapter(R.layout.rv_comments_item, mCommentsDatas,gid);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(manager);
        rvComments.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //跳转到评论详情界面
                EventBus.getDefault().postSticky(mCommentsDatas.get(i));
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("gid", gid);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No further page is ever fetched: the footer either shows the end or just closes.
                if (isEnd) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }, rvComments);
    }

    private void initView() {
        rvComments = fragment_view.findViewById(R.id.fragment_comments);
    }

    private void getCommentsData() {
        new AsyncTask<Void, Void, CommentsResult>() {
            @Override
            protected CommentsResult doInBackground(Void... params) {
                // Runs off the main thread; onPostExecute ignores a null result.
                return GetDataImpl.getInstance(context).getCommentUrl(gid);
            }

            @Override
            protected void onPostExecute(CommentsResult data) {
                super.onPostExecute(data);
                if (data != null) {
                    // Only a reply whose getA() equals SUCCEED is used; any other reply leaves the
                    // list unchanged.
                    if (data.getA().equals(SUCCEED)) {
                        if (data.getC().getLists().size() < 4) {//小于4时表示数据已经取完
                            isEnd = true;
                        }
                        // Appends to the adapter's own list, so notifyDataSetChanged shows the new
                        // rows.
                        mCommentsDatas.addAll(data.getC().getLists());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }.execute();
    }
}
