/*
 * Lists the user's deal records for one mode, taken from the "model" argument, with pull to
 * refresh, load-more paging and per-row actions. getDealRecord asks for page page_next and merges
 * the rows into allRecordData, skipping ids that are already present. It accepts a reply only when
 * the page the server returns is the one requested, and only then does it advance page_next and
 * copy in page_total. Load-more state changes go through the handler as delayed what-codes rather
 * than straight calls on the adapter. A row tap opens the detail screen in a mode chosen from the
 * row's status, and the child buttons open a help dialog, take a deal off the shelf, or open the
 * edit screen.
 */
package com.norranex.gamebox.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.DealRecordAdapter;
import com.norranex.gamebox.domain.ABCResult;
import com.norranex.gamebox.domain.DealRecordBean;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.ui.DealDetailActivity;
import com.norranex.gamebox.ui.DealSellActivity;
import com.norranex.gamebox.util.LogUtils;
import com.norranex.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//交易记录界面
public class DealRecordFragment extends Fragment {
    //记录最大页号
    private int page_total = 1;

    //下一个请求页的页号
    private int page_next = 1;

    //存储所有记录的数据集合
    private List<DealRecordBean.CBean.ListsBean> allRecordData;

    private DealRecordAdapter adapter;

    private RecyclerView recyclerView;

    //交易记录没找到时显示的布局
    private ConstraintLayout emptyLayout;

    //存在交易记录的布局
    private LinearLayout dealLayout;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Mode read from the arguments when the view is built and sent as a string with every record
     * request.
     */
    private int mModel;

   /**
    * Callbacks post codes here instead of calling the adapter: 101 ends load-more, 102 completes
    * the current load and 103 marks it failed.
    */
   private  Handler handler = new Handler(){
       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
           switch (msg.what)
           {
               case 101:
                   adapter.loadMoreEnd();
                   break;
               case 102:
                   adapter.loadMoreComplete();
                   break;
               case 103:
                   adapter.loadMoreFail();
                   break;
               default:
                   break;
           }
       }
   };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_deal_record, container, false);
        // The fragment must be created with an arguments bundle; if the key is missing,
        // Bundle.getInt gives 0.
        mModel = getArguments().getInt("model");
        allRecordData = new ArrayList<>();//存储所有记录的集合
        // Both counters are reset so that a recreated view starts again from page 1.
        page_next = 1;
        page_total = 1;
        initViews(root);
        getDealRecord();
        return root;
    }

    private void initViews(View root){
        dealLayout = root.findViewById(R.id.deal_root);
        emptyLayout = root.findViewById(R.id.empty_root);
        swipeRefreshLayout = root.findViewById(R.id.deal_record_root);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request, and resetting both counters, lets the page-1 reply
                // pass the page check and fill an empty list.
                allRecordData.clear();
                adapter.notifyDataSetChanged();
                page_next = 1;
                page_total = 1;
                getDealRecord();
            }
        });
        adapter = new DealRecordAdapter(R.layout.item_deal_record,allRecordData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //按记录状态映射详情页的模式
                Map<String,Integer> map = new HashMap<>();
                map.put("-2",0);
                map.put("-1",1);
                map.put("0",2);
                map.put("1",3);
                map.put("2",4);
                map.put("3",5);
                // The row's status string picks the detail mode, so status "0" opens the detail
                // with mode 2, and "-2" with mode 0.
                int model = map.get(allRecordData.get(position).getStatus());
                DealDetailActivity.startSelf(getActivity(),allRecordData.get(position).getId(),model);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.text_howtouse:
                        DialogDealHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        break;
                    case R.id.text_offshelf:
                        //下架请求
                        offShelf(allRecordData.get(position).getId());
                        break;
                    case R.id.text_modify:
                        //转到修改页面
                        DealSellActivity.startSelfModify(getActivity(),allRecordData.get(position).getId());
                        break;
                }
            }
        });

        recyclerView = root.findViewById(R.id.recycler_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Leaves a 5-pixel gap below each row, which the decoration fills with a line color.
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // More pages are fetched while page_next is at most page_total. After page 3 of 3,
                // page_next is 4, so code 101 ends loading one second later.
                if (page_next<=page_total)
                {
                    getDealRecord();
                }else
                {
                    handler.sendEmptyMessageDelayed(101,1000);
                }
            }
        },recyclerView);
    }

    private void getDealRecord()
    {
        NetWork.getInstance().requestDealRecord(MyApplication.id, String.valueOf(mModel), String.valueOf(page_next), new OkHttpClientManager.ResultCallback<DealRecordBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request marks load-more as failed after 100 ms and stops the refresh
                // spinner.
                handler.sendEmptyMessageDelayed(103,100);
                swipeRefreshLayout.setRefreshing(false);
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealRecordBean response) {
                // Every reply completes the current load-more and stops the spinner before its
                // content is looked at.
                handler.sendEmptyMessageDelayed(102,100);
                swipeRefreshLayout.setRefreshing(false);
                // A parses as an integer, and any positive value counts as success; otherwise only
                // a log line is written and the list is left alone.
                if (Integer.parseInt(response.getA()) > 0){
                    // When total_page is 0, neither layout's visibility is changed by this reply.
                    if (response.getC().getTotal_page()>0)
                    {
                        //总记录不为空
                        emptyLayout.setVisibility(View.GONE);
                        dealLayout.setVisibility(View.VISIBLE);
                        //当次请求返回的页号
                        int nextPage = response.getC().getNow_page();
                        // A reply for a page other than page_next, such as a late answer from
                        // before a refresh, is dropped and leaves both counters untouched.
                        if (page_next == nextPage){
                        //保证请求和返回的页号是同一页
                            //将返回的数据存储到allRecordData
                            for (int i = 0;i < response.getC().getLists().size();i++)
                            {
                                //判断集合中是否已有该元素
                                boolean isHasID;
                                //默认认为集合中没有该元素
                                isHasID = false;
                                // Linear scan of the stored rows for each incoming row, so a row
                                // whose id already appears in the list, for example after
                                // overlapping loads, is added only once.
                                for (int j = 0;j < allRecordData.size();j++)
                                {
                                    if (response.getC().getLists().get(i).getId().equals(allRecordData.get(j).getId()))
                                    {
                                        //若集合中有该id
                                        isHasID = true;
                                        break;
                                    }
                                }
                                if (!isHasID){
                                    allRecordData.add(response.getC().getLists().get(i));
                                }
                            }
                        adapter.notifyDataSetChanged();
                        // The page counter and the total move only for an accepted page, so the
                        // next load-more asks for the following page against the server's latest
                        // total.
                        page_next++;
                        page_total = response.getC().getTotal_page();


                        }

                    }
                }else
                {
                    //记录为空
                    LogUtils.e("获取交易记录返回数据失败");
                }
            }
        });
    }

    /**
     * An a code of zero or more counts as success. Every stored row with this id then gets status
     * "-2" and a new status text, and is redrawn on its own; in the row-tap table, "-2" now opens
     * the detail in mode 0.
     */
    private void offShelf(String id) {
        NetWork.getInstance().requestDealsellOff(id, MyApplication.id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(),"提交下架失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                if (Integer.parseInt(response.getA())>=0){
                    //下架成功
                    for (int i = 0;i < allRecordData.size();i++)
                    {
                        if (allRecordData.get(i).getId().equals(id)){
                            allRecordData.get(i).setStatus_str("已下架");
                            allRecordData.get(i).setStatus("-2");
                            adapter.notifyItemChanged(i);
                        }
                    }
                    Toast.makeText(getActivity(),"下架成功",Toast.LENGTH_SHORT).show();
                }else
                {
                    // A negative code shows the server's b message as a toast, and the rows are
                    // left unchanged.
                    Toast.makeText(getActivity(),response.getB(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 设置item之间的间隔
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int dividerHeight;

        private Paint dividerPaint;



        /**
         * space is the gap height in pixels, and the paint takes the common line-gray color from
         * the fragment's resources.
         */
        public SpacesItemDecoration(int space) {
            this.dividerHeight = space;
            dividerPaint = new Paint();
            dividerPaint.setColor(getResources().getColor(R.color.common_line_gray_l));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, so each row reserves dividerHeight pixels of space
            // below itself.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // The loop stops one before childCount, so no bar is drawn under the last attached
            // child; each bar fills the reserved gap between the padded left and right edges.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }

}
