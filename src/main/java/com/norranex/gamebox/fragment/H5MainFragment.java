/*
 * Builds the H5 home screen: a rotating banner plus three game lists (hot, new and a horizontal
 * recommended row), each filled by its own NetWork request. onCreate creates the backing lists.
 * onCreateView inflates the layout and calls initView, which wires the views and starts the hot,
 * new and recommended requests; onCreateView then requests the banner. Each adapter holds the same
 * list instance the fragment fills, so callbacks append to that list and call
 * notifyDataSetChanged. Pull-to-refresh clears and reloads the three lists but not the banner.
 */
package com.norranex.gamebox.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.AllGameAdapter;
import com.norranex.gamebox.adapter.ShouYeRecommendAdapter;
import com.norranex.gamebox.domain.AllGameResult;
import com.norranex.gamebox.domain.BannerBean;
import com.norranex.gamebox.domain.RecommendResult;
import com.norranex.gamebox.domain.RecommendedGameBean;
import com.norranex.gamebox.domain.SlideResult;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.ui.H5GameDetailsLIActivity;
import com.norranex.gamebox.ui.H5GamehallActivity;
import com.norranex.gamebox.ui.H5GiftActivity;
import com.norranex.gamebox.ui.MainActivity;
import com.norranex.gamebox.ui.MallActivity;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.AndroidVersionUtils;
import com.norranex.gamebox.util.LogUtils;
import com.norranex.gamebox.util.MyApplication;
import com.norranex.gamebox.util.RegisterDialogUtil;
import com.norranex.gamebox.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Request;

/**
 * Implements OnClickListener so initView can register this fragment on the header buttons and
 * arrows, and onClick routes them by view id.
 */
public class H5MainFragment extends BaseFragment implements View.OnClickListener{
    //轮播图
    private ConvenientBanner convenientBanner;
    /**
     * Banner image URLs in the order of the slide response, so a banner page position and an index
     * into that response refer to the same slide.
     */
    private List<String> networkImages;//网络获取的图片的地址
    private RecyclerView recyclerView,main_rv_newgame,game_rv_new;
    private AllGameAdapter mHotGameAdapter,mNewGameAdapter;
    /**
     * Backing lists shared with mHotGameAdapter and mNewGameAdapter; they are cleared and refilled
     * in place, because a new instance would not reach the adapters.
     */
    private List<AllGameResult.ListsBean> mHotGamedatas,mNewGameDatas;
    private LinearLayoutManager mLayoutManager,mNewGameLayoutManager,mLayoutManager2;
    private int positionItem;
    private RecommendedGameBean gameBean;
    //游戏列表
    private List<RecommendedGameBean.Bean> mRecommendData = new LinkedList<>();
    private BannerBean bannerData;
    private String gameName;
    private Button btn_recommend,btn_newserver,btn_tuijian,btn_gift,btn_mall,btn_hall;
    private TextView tv_customer_qqgroup,tv_more;
    private ImageView allgame_to,main_newgame_to;
    private ShouYeRecommendAdapter recommendAdapter;
    private List<RecommendResult> mRecommendListData;//推荐游戏数据
    public static Double downloadPercent = 0.0;
    public static Boolean isHotGame = true;
//下拉刷新
private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView img_match_parent;
    private MainActivity mActivity;
    private int lastVisibleItem = 0;
    boolean isRegister = false;

    protected ImageLoader imageLoader;
    private long lastDownloadId = 0;
    private DownloadManager downloadmanager = null;
    boolean isCompelete = false;


    private boolean isOverLollipop;
    public static String gid = "";//游戏id


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOverLollipop = AndroidVersionUtils.overLollipop();
        // Stores the host activity as context, which every request, adapter and toast in this
        // fragment uses.
        context = getActivity();
        LogUtils.e("onCraeate");
        // Lists are created here, before onCreateView, because initView hands these same instances
        // to the adapters.
        networkImages = new ArrayList<>();
        mHotGamedatas = new ArrayList<>();
        mNewGameDatas = new ArrayList<>();
        mRecommendListData = new ArrayList<>();
        imageLoader=ImageLoader.getInstance();
        // Initializes the global ImageLoader with its default configuration on each onCreate; the
        // banner itself loads its images through Glide.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's XML layout params are not resolved against
        // container.
        fragment_view = inflater.inflate(R.layout.fragment_h5main, null);

        initView();
        if (mHotGamedatas != null) {
            mHotGamedatas.clear();
        }
        // This is dismissed in getData's onResponse or onError, so it stays up until the
        // recommended-list request answers or fails.
        RegisterDialogUtil.showDialog(context,"页面正在初始化中，请稍后...");
        // The banner is requested after initView, which has already started the three list
        // requests.
        getSlideData();

        return fragment_view;
    }

    public void initView(){
        tv_customer_qqgroup=fragment_view.findViewById(R.id.tv_customer_qqgroup);
        allgame_to=fragment_view.findViewById(R.id.allgame_to);
        tv_more=fragment_view.findViewById(R.id.tv_more);
        allgame_to.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        main_newgame_to=fragment_view.findViewById(R.id.main_newgame_to);
        main_newgame_to.setOnClickListener(this);
        btn_recommend=fragment_view.findViewById(R.id.btn_recommend);
        btn_newserver=fragment_view.findViewById(R.id.btn_newserver);
        btn_tuijian=fragment_view.findViewById(R.id.btn_tuijian);
        btn_tuijian.setOnClickListener(this);
        btn_gift=fragment_view.findViewById(R.id.btn_gift);
        btn_gift.setOnClickListener(this);
        btn_mall=fragment_view.findViewById(R.id.btn_mall);
        btn_hall=fragment_view.findViewById(R.id.btn_gamehall);
        btn_hall.setOnClickListener(this);
        btn_mall.setOnClickListener(this);
        btn_newserver.setOnClickListener(this);
        btn_recommend.setOnClickListener(this);
        convenientBanner = fragment_view.findViewById(R.id.cb_tab);//banner控件
        //热门游戏列表
        recyclerView = fragment_view.findViewById(R.id.game_rv);
        mLayoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        mHotGameAdapter = new AllGameAdapter(context,mHotGamedatas,3);
        recyclerView.setAdapter(mHotGameAdapter);
        // A row click opens H5GameDetailsLIActivity with the clicked bean's id, not with an index
        // into the list.
        mHotGameAdapter.setOnItemClickListener(new AllGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, AllGameResult.ListsBean bean) {
                H5GameDetailsLIActivity.startSelf(context,bean.getId());
            }
            });

        //新游列表
        mNewGameLayoutManager = new LinearLayoutManager(context);
        main_rv_newgame = fragment_view.findViewById(R.id.main_rv_newgame);
        main_rv_newgame.setLayoutManager(mNewGameLayoutManager);
        main_rv_newgame.setItemAnimator(null);
        mNewGameAdapter = new AllGameAdapter(context,mNewGameDatas,3);
        mNewGameAdapter.setOnItemClickListener(new AllGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, AllGameResult.ListsBean bean) {
                H5GameDetailsLIActivity.startSelf(context,bean.getId());
            }
        });

        swipeRefreshLayout = fragment_view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                // All three lists are emptied before the new requests because getNewgameData and
                // getData only append; without this a refresh would duplicate every row.
                mNewGameDatas.clear();
                mHotGamedatas.clear();
                mRecommendListData.clear();
                getHotGameData(1);
                getNewgameData();
                getData();
            }
        });
        // The new-game adapter is attached after its click listener is set and before
        // getNewgameData starts filling the list.
        main_rv_newgame.setAdapter(mNewGameAdapter);
        getHotGameData(1);
        getNewgameData();

        //推荐列表
        recommendAdapter = new ShouYeRecommendAdapter(mRecommendListData, context);
        recommendAdapter.setOnItemClickListener(new ShouYeRecommendAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // position indexes mRecommendListData, the list the recommend adapter was built
                // with.
                H5GameDetailsLIActivity.startSelf(context,mRecommendListData.get(position).getId());

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //推荐游戏列表
        game_rv_new = fragment_view.findViewById(R.id.game_rv_new);
        game_rv_new.setHasFixedSize(true);
        game_rv_new.setItemAnimator(null);
        mLayoutManager2 = new LinearLayoutManager(context);
        // Horizontal, so the recommended games scroll sideways as a single row.
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        game_rv_new.setLayoutManager(mLayoutManager2);
        game_rv_new.setAdapter(recommendAdapter);

        // Started last; its callback is what dismisses the dialog shown in onCreateView.
        getData();

    }

    //获取H5新游戏数据
    private void getNewgameData() {
        // Always requests page 1. Results are appended, so callers clear mNewGameDatas before a
        // reload. An error only stops the refresh spinner.
        NetWork.getInstance().requestH5NewGameUrl(MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, 1, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(AllGameResult response) {
                // A null response leaves the list and the refresh spinner as they were.
                if (response == null) {
                    return;
                }
                // Appends rows in server order: a page of 8 grows an empty list to 8, or an
                // uncleared list of 8 to 16.
                for (int i = 0; i < response.getLists().size(); i++) {
                    mNewGameDatas.add(response.getLists().get(i));
                }
                mNewGameAdapter.notifyDataSetChanged();
                // Whichever of the hot or new lists answers first stops the refresh spinner.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //获取H5轮播图片数据
    public void getSlideData(){
        // Cleared before the request so a second call does not append a second copy of the URLs.
        networkImages.clear();
        NetWork.getInstance().requestH5SlideUrl(new OkHttpClientManager.ResultCallback<List<SlideResult>>() {
            // On failure the banner gets no pages and no message is shown.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final List<SlideResult> response) {
                if(response==null){
                    return;
                }
                for (int i=0;i<response.size();i++){
                    networkImages.add(response.get(i).getSlide_pic());
                }

               // The creator makes one NetworkImageHolderView per page, and networkImages supplies
               // each page's URL.
               convenientBanner.setPages(new CBViewHolderCreator() {
                   @Override
                   public Object createHolder() {
                       return new NetworkImageHolderView();
                   }
               }, networkImages)

                       .setPointViewVisible(true)
                       .startTurning(2000)

                       .setPageIndicator(new int[]{R.mipmap.wancms_point_black, R.mipmap.wancms_point_bule})

                       .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

                       .setOnItemClickListener(new OnItemClickListener() {

                           @Override
                           public void onItemClick(int position) {

                               // Banner position p maps to response.get(p) because networkImages
                               // was built from response in the same order. A gid that is null or
                               // "0" shows a toast instead of opening the details screen.
                               if (response.get(position).getGid() == null) {
                                   Toast.makeText(context, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                               } else if (response.get(position).getGid().equals("0")) {
                                   Toast.makeText(context, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                               } else {
                                   H5GameDetailsLIActivity.startSelf(context,response.get(position).getGid());
                               }
                           }
                       })
                       .setManualPageable(true);
           }
        });
    }

    //轮播图片内部类
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * Set in createView and reused in UpdateUI, so each holder draws into the view it created.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is bound to the host activity; data is the URL from networkImages for this
            // page.
            Glide.with(getActivity()).load(data).into(imageView);
        }

    }

    //获取热门游戏
    private void getHotGameData(int page) {
        // Unlike getNewgameData, this clears its own list before requesting, so the page's rows
        // replace the old ones instead of extending them; both callers pass page 1.
        mHotGamedatas.clear();
        NetWork.getInstance().requestH5HotGameUrl(MyApplication.phoneType,APPUtil.getAgentId(context), MyApplication.imei, page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(AllGameResult response) {
                if (response == null) {
                    return;
                }
                for (int i = 0; i < response.getLists().size(); i++) {
                    mHotGamedatas.add(response.getLists().get(i));
                }
                mHotGameAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the recommended games. On any response, even null, or an error, the initialization
     * dialog from onCreateView is closed first.
     */
    private void getData() {
        // Always requests page 1 of the recommended list.
        NetWork.getInstance().requestH5RecommendUrl(MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, 1, new OkHttpClientManager.ResultCallback<List<RecommendResult>>() {
            @Override
            public void onResponse(List<RecommendResult> response) {
                // Checked with isShowing first because a pull-to-refresh call shows no dialog.
                if (RegisterDialogUtil.isShowing()) {
                    try {
                        RegisterDialogUtil.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response == null) {
                    return;
                }
                // Appends the whole response; a reload depends on onRefresh having cleared
                // mRecommendListData first.
                mRecommendListData.addAll(response);
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, Exception e) {
                if (RegisterDialogUtil.isShowing()) {
                    RegisterDialogUtil.dismissDialog();
                }
                // After an error the lists keep what they already had, and only the toast is
                // shown.
                Util.toast(context, "网络错误");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids with the same destination share a case: tv_more, allgame_to and btn_gamehall all
        // pass 0 to H5GamehallActivity.startSelf, btn_recommend and main_newgame_to pass 1,
        // btn_tuijian passes 2 and btn_newserver passes 3.
        switch (v.getId()){
            case R.id.tv_more:
            case R.id.allgame_to:
                H5GamehallActivity.startSelf(context,0);
            break;
            case R.id.btn_recommend:
            case R.id.main_newgame_to:
                H5GamehallActivity.startSelf(context,1);
            break;
            case R.id.btn_tuijian:
                H5GamehallActivity.startSelf(context,2);
            break;
            case R.id.btn_newserver:
                H5GamehallActivity.startSelf(context,3);
            break;
            case R.id.btn_gift:
                // Opens H5GiftActivity with a plain Intent that carries no extras.
                startActivity(new Intent(context, H5GiftActivity.class));
            break;
            case R.id.btn_mall:
                Util.skip(context, MallActivity.class);
            break;
            case R.id.btn_gamehall:
                H5GamehallActivity.startSelf(context,0);
            break;
        }
    }

}
