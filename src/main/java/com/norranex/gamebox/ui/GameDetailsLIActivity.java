/*
 * Shows one game's details page, keyed by the "gid" extra. onCreate reads the id, then initView
 * wires the header, six tab labels and a six-page ViewPager. initData then fetches a GameDetail
 * and fills the header, labels and blurred background. The download area's label text doubles as
 * the download state: updateProgress writes it from OkDownload's Progress, and onClickDownload
 * reads it back to choose pause, open, start, resume or install. Every OkDownload call uses gid as
 * the task tag, so a task started here is found again on later visits, and its listener is dropped
 * in onDestroy.
 */
package com.norranex.gamebox.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.barlibrary.ImmersionBar;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.ApkModel;
import com.norranex.gamebox.domain.GameDetail;
import com.norranex.gamebox.domain.NewDownloadBean;
import com.norranex.gamebox.fragment.CommentsFragment;
import com.norranex.gamebox.fragment.DetailsCouponFragment;
import com.norranex.gamebox.fragment.GameDetailsNewServerFragment;
import com.norranex.gamebox.fragment.GameDetialGiftFragment;
import com.norranex.gamebox.fragment.GameDetialsMessageFragment;
import com.norranex.gamebox.fragment.JianjieFragment;
import com.norranex.gamebox.network.HttpUrl;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.LogUtils;
import com.norranex.gamebox.util.MyApplication;
import com.norranex.gamebox.util.Util;
import com.norranex.gamebox.view.InvateDialog;
import com.norranex.gamebox.view.RoundTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

public class GameDetailsLIActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView gamedetail_background;
    /**
     * Game name from the loaded details; stays null until initData's response arrives, so a share
     * opened before then carries a null title.
     */
    private String gamename = null;
    private ImageView gamedetail_iv_share;
    /**
     * Game id from the launching intent; passed to every fragment and to the detail request, and
     * used as the OkDownload task tag for getTask, removeTask, register and unRegister.
     */
    private String gid;
    private RelativeLayout headlayout;

    private RoundTextView lab1;
    private RoundTextView lab2;
    private RoundTextView lab3;

    private ImageView gameIcon;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private View v_slider1;
    private View v_slider2;
    private View v_slider3;
    private View v_slider4;
    private View v_slider5;
    private View v_slider6;

    private ViewPager viewPager;
    private TextView mTvGameName;

    private TextView mTvdescribe;

    private ImageView gamedetail_iv_download;

    private List<Fragment> mFragments;

    private FragmentPagerAdapter mAdapter;

    private Context context;

    /**
     * Loaded details, null until initData succeeds; updateUIDownload, onClickDownload and
     * startDownload return early while it is null, and the collapsing title stays empty.
     */
    private GameDetail mGameDetail;

    /**
     * Stores the activity as context for the anonymous callbacks, then reads gid before initView
     * because the fragments and the detail request are built with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_newdetails);
       context=this;

        gid = getIntent().getStringExtra("gid");
        initView();
        APPUtil.settoolbar(getWindow(),this);

    }



    /**
     * Refreshes the download area each time the page comes back to the front. On the first resume
     * the details are not loaded yet, so this returns at once, and initData's response makes the
     * same call later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateUIDownload();
    }




    /**
     * Drops the listener registered under tag gid so the task no longer drives this activity's
     * views; the task itself is not paused or removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        DownloadTask task = OkDownload.getInstance().getTask(gid);
        if (task != null) task.unRegister(gid);
    }

    /**
     * On API 19 and up makes the status bar translucent and paints a colorPrimary tint behind it
     * with SystemBarTintManager; below that it changes nothing.
     */
    public void settoolbar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            setTranslucentStatus(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves every other window flag as it
     * was, then reapplies the attributes so the change takes effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Left edge of the first tab label within its parent, captured once after the first layout
     * pass.
     */
    private int tabLeftOffset;
    private TextView mTextViewDownload;
    private ProgressBar mProgressDownload;
    private RelativeLayout mLayoutDownload;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView imageView;
    private ImageView iv_write;
    private ImageView imgTopBackGround;
    /**
     * URL of the game's first picture from the details, used as the share image URL and as the
     * source of the image data set in doShare.
     */
    private String shareImageUrl;
    private View navigation;

    /**
     * Looks up and wires every view, builds the six pages, then starts the detail request. The
     * collapsing-title listener checks mGameDetail itself, so it copes with the response arriving
     * at any time.
     */
    private void initView() {

        setSupportActionBar(findViewById(R.id.game_detail_toolbar));

        appBarLayout = findViewById(R.id.game_detail_appbar);
        headlayout = findViewById(R.id.head_layout);
        imgTopBackGround = findViewById(R.id.top_background);

        mLayoutDownload = findViewById(R.id.layout_download);
        mLayoutDownload.setOnClickListener(this);
        mProgressDownload = findViewById(R.id.progress_download);
        // The bar runs on a 0 to 10000 scale so updateProgress keeps two decimal places of the
        // fraction, e.g. a fraction of 0.4567 becomes 4567.
        mProgressDownload.setMax(10000);
        mProgressDownload.setOnClickListener(this);
        mTextViewDownload = findViewById(R.id.text_download);
        mTextViewDownload.setOnClickListener(this);

       mTvGameName = findViewById(R.id.detail_game_name);

        mTvdescribe = findViewById(R.id.detail_game_describe);

        lab1 = findViewById(R.id.game_item_label1);

        lab2 = findViewById(R.id.game_item_label2);

        lab3 = findViewById(R.id.game_item_label3);


        gameIcon = findViewById(R.id.game_details_iv);

        collapsingToolbarLayout = findViewById(R.id.collapsingtoolbar);
        imageView = findViewById(R.id.tv_back);
        iv_write=findViewById(R.id.gamedetail_iv_comment);
        iv_write.setOnClickListener(this);
        gamedetail_background = findViewById(R.id.game_detail_background);




        imageView.setOnClickListener(this);

        gamedetail_iv_share = findViewById(R.id.gamedetail_iv_share);
        gamedetail_iv_share.setOnClickListener(this);


        gamedetail_iv_download = findViewById(R.id.gamedetail_iv_download);
        gamedetail_iv_download.setOnClickListener(this);

        viewPager = findViewById(R.id.vp_game_details);
        tv1=findViewById(R.id.tv_1);
        tv2=findViewById(R.id.tv_2);
        tv3=findViewById(R.id.tv_3);
        tv4=findViewById(R.id.tv_4);
        tv5=findViewById(R.id.tv_5);
        tv6=findViewById(R.id.tv_6);


        v_slider1 = findViewById(R.id.v_slider_1);
        v_slider2 = findViewById(R.id.v_slider_2);
        v_slider3 = findViewById(R.id.v_slider_3);
        v_slider4 = findViewById(R.id.v_slider_4);
        v_slider5 = findViewById(R.id.v_slider_5);
        v_slider6=findViewById(R.id.v_slider_6);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);





        // Before layout, getLeft() is still 0, so the offset is read in the first global layout
        // callback. The listener then removes itself so later layouts do not overwrite the value.
        tv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tabLeftOffset = tv1.getLeft();
                tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });



        //Fragment初始化
        mFragments = new ArrayList<>();
        // The page order here must match tv_1 to tv_6 and v_slider_1 to v_slider_6, since
        // resetImgs and onClick map indexes 0 to 5 onto them.
        mFragments.add(JianjieFragment.getInstance(gid));
        mFragments.add(GameDetailsNewServerFragment.getInstance(gid));
        mFragments.add(GameDetialGiftFragment.getInstance(gid));
        mFragments.add(GameDetialsMessageFragment.getInstance(gid));
        mFragments.add(CommentsFragment.getInstance(gid));
        mFragments.add(DetailsCouponFragment.getInstance(gid));

        // getItem hands back the prebuilt instance at each position instead of creating one, and
        // the count is the list size, six.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LogUtils.e("实例化fragment" + position);

                return super.instantiateItem(container, position);
            }
        };

        viewPager.setAdapter(mAdapter);
        // With six pages, a limit of 5 puts every other page within reach of the current one, so
        // all six are kept alive and switching tabs does not destroy a page's view.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // Swipes land here; resetImgs keeps the tab colours and slider in step with the page
            // on screen.
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                resetImgs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
           // Highlights the first tab at start, because onPageSelected does not fire for the
           // initial item.
           resetImgs(viewPager.getCurrentItem());


        initData();




        // Looks the app bar up again; it is the same view already found at the top of initView.
        appBarLayout = findViewById(R.id.game_detail_appbar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and grows negative as it
                // collapses. The title appears once the bar has scrolled by two thirds of the head
                // layout's height: with a 300 px head the threshold is -200, so offset -250 shows
                // the name and -150 clears it. The division is done in double, so a 301 px head
                // gives -200.67, and offset -200 still shows no title.
                if (i <= -(headlayout.getHeight() / 1.5) && mGameDetail != null) {
                    collapsingToolbarLayout.setTitle(mGameDetail.getC().getGamename());
                } else {
                    collapsingToolbarLayout.setTitle("");
                }
            }
        });
    }

    /**
     * Requests the details for gid with the device's imei and phone type. On success it fills the
     * header and then refreshes the download area, which could not be drawn before mGameDetail
     * existed.
     */
    private void initData() {
        NetWork.getInstance().getGameDetailsUrl(gid, MyApplication.imei,
                MyApplication.phoneType, false, new OkHttpClientManager.ResultCallback<GameDetail>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Util.toast(context, "网络错误");
                    }

                    @Override
                    public void onResponse(GameDetail response) {
                        // A null response leaves every header view at its layout default and
                        // mGameDetail null, so download clicks keep doing nothing.
                        if (response == null) {
                            return;
                        }
                        mGameDetail = response;
                        gamename = response.getC().getGamename();
                        shareImageUrl = response.getC().getPic1();
                        mTvGameName.setText(gamename);

                        mTvdescribe.setText(response.getC().getDownloadnum() + "次下载 · " + response.getC().getGamesize() + "M");
                        // The icon is first set from the URI directly and then handed to Glide,
                        // which replaces it once its load completes. Any exception from Glide or
                        // the blurred background is swallowed, so the label and download steps
                        // below still run.
                        gameIcon.setImageURI(Uri.parse(mGameDetail.getC().getPic1()));
                        try {
                            Glide.with(context).load(Uri.parse(mGameDetail.getC().getPic1())).into(gameIcon);
                            setbackground(response.getC().getPic1());
                        } catch (Exception e) {
                        }

                        //福利标签
                       if (mGameDetail.getC().getFuli() != null) {

                            List<String> fuli = mGameDetail.getC().getFuli();
                        // Index i starts at 1 and each case reads fuli.get(i - 1). Only three
                        // labels exist, so a list of five shows three, and a list of two shows
                        // lab1 and lab2 while lab3 keeps its layout visibility.
                        for (int i = 1; i <= fuli.size(); i++) {
                                switch (i) {
                                    case 1:
                                        lab1.setText(fuli.get(0));
                                        lab1.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        lab2.setText(fuli.get(1));
                                        lab2.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                       lab3.setText(fuli.get(2));
                                        lab3.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }


                      // 现有下载状态
                        updateUIDownload();
                    }
                });
    }



    /**
     * Colours the selected tab's label with colorPrimary and every other label black, and shows
     * only the slider under the selected tab; positions outside 0 to 5 match no case and change
     * nothing.
     */
    private void resetImgs(int position) {
        int[] location = new int[2];
        switch (position) {


            case 0:
                // Fills location with the label's on-screen x and y.
                tv1.getLocationOnScreen(location);
                tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);

                v_slider5.setVisibility(View.INVISIBLE);
                v_slider1.setVisibility(View.VISIBLE);
                v_slider2.setVisibility(View.INVISIBLE);
                v_slider3.setVisibility(View.INVISIBLE);
                v_slider4.setVisibility(View.INVISIBLE);
                v_slider6.setVisibility(View.INVISIBLE);


             int left = location[0];
                break;
            case 1:
                tv2.getLocationOnScreen(location);
                tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv1.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);

                v_slider5.setVisibility(View.INVISIBLE);
                v_slider1.setVisibility(View.INVISIBLE);
                v_slider2.setVisibility(View.VISIBLE);
                v_slider3.setVisibility(View.INVISIBLE);
                v_slider4.setVisibility(View.INVISIBLE);
                v_slider6.setVisibility(View.INVISIBLE);


                left = location[0];
                break;
            case 2:
                tv3.getLocationOnScreen(location);
                tv3.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setTextColor(Color.BLACK);
                tv1.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);

                v_slider5.setVisibility(View.INVISIBLE);
                v_slider1.setVisibility(View.INVISIBLE);
                v_slider2.setVisibility(View.INVISIBLE);
                v_slider3.setVisibility(View.VISIBLE);
                v_slider4.setVisibility(View.INVISIBLE);
                v_slider6.setVisibility(View.INVISIBLE);

                left = location[0];
                break;
            case 3:
                tv4.getLocationOnScreen(location);
                tv4.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv1.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);

                v_slider5.setVisibility(View.INVISIBLE);
                v_slider1.setVisibility(View.INVISIBLE);
                v_slider2.setVisibility(View.INVISIBLE);
                v_slider3.setVisibility(View.INVISIBLE);
                v_slider6.setVisibility(View.INVISIBLE);
                v_slider4.setVisibility(View.VISIBLE);

                left = location[0];
                break;
            case 4:
                tv5.getLocationOnScreen(location);
                tv5.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv1.setTextColor(Color.BLACK);
                tv6.setTextColor(Color.BLACK);

                v_slider1.setVisibility(View.INVISIBLE);
                v_slider2.setVisibility(View.INVISIBLE);
                v_slider3.setVisibility(View.INVISIBLE);
                v_slider4.setVisibility(View.INVISIBLE);
                v_slider6.setVisibility(View.INVISIBLE);
                v_slider5.setVisibility(View.VISIBLE);

                left = location[0];
                break;
            case 5:
                tv6.getLocationOnScreen(location);
                tv6.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv1.setTextColor(Color.BLACK);
                tv5.setTextColor(Color.BLACK);

                v_slider1.setVisibility(View.INVISIBLE);
                v_slider2.setVisibility(View.INVISIBLE);
                v_slider3.setVisibility(View.INVISIBLE);
                v_slider4.setVisibility(View.INVISIBLE);
                v_slider5.setVisibility(View.INVISIBLE);
                v_slider6.setVisibility(View.VISIBLE);
                left = location[0];
                break;




        }
    }
    /**
     * Loads the given model through Glide, blurs it with radius 25 and center-crops it into the
     * top background view; initData passes the game's first picture URL.
     */
    public <T>void setbackground(T model){
        Glide.with(context).load(model).bitmapTransform(new BlurTransformation(context,25), new CenterCrop(context)).into(imgTopBackGround);
    }

    /**
     * Routes every click registered in initView; the three download views share one handler. Each
     * tab label both resets the tab look and moves the pager, which also fires onPageSelected when
     * the page actually changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_download:
            case R.id.progress_download:
            case R.id.text_download:
               onClickDownload();
                break;
            case R.id.gamedetail_iv_share:
                // Sharing needs a login; otherwise the user is sent to LoginActivity and no dialog
                // opens.
                if(MyApplication.isLogined){
                    final InvateDialog invateDialog = new InvateDialog(context, R.style.style_dialog);
                    invateDialog.show();
                    // The window is read after show() and then pinned to the bottom edge at full
                    // width with no decor padding, so the dialog sits as a bottom sheet.
                    final Window window = invateDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    //添加动画
                    window.setWindowAnimations(R.style.BottomDialog_Animation);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);

                      // One ShareParams is built per tap and reused by whichever platform button
                      // is pressed. The link carries the user's MyApplication.id as uid, and the
                      // image URL is null if the details never loaded.
                      final ShareParams shareParams = new ShareParams();

                            shareParams.setTitle(gamename);
                            shareParams.setText("我在" + gamename + "遭到攻击，请求支援！");
                            shareParams.setShareType(3);
                            shareParams.setUrl(HttpUrl.URL_RELEASE+"welcome/index?uid="+ MyApplication.id);
                            BitmapFactory.decodeResource(context.getResources(), R.mipmap.wancms_no_records);
                            shareParams.setImageUrl(shareImageUrl);


                    // Each platform button starts doShare with its platform name and closes the
                    // dialog at once, without waiting for the share result.
                    invateDialog.setClicklistener(new InvateDialog.ClickListenerInterface() {

                        @Override
                        public void doCancel() {
                            invateDialog.dismiss();
                        }

                        @Override
                        public void doQQShare() {
                            doShare(QQ.Name, shareParams);
                            invateDialog.dismiss();
                        }

                        @Override
                        public void doQQZoneShare() {
                            doShare(QZone.Name, shareParams);
                            invateDialog.dismiss();
                        }

                        @Override
                        public void doWechatShare() {
                            doShare(Wechat.Name, shareParams);
                            invateDialog.dismiss();
                        }

                        @Override
                        public void doWechatZoneShare() {
                            doShare(WechatMoments.Name, shareParams);
                            invateDialog.dismiss();
                        }

                    });
                }else {
                    Util.skip(this,LoginActivity.class);
                }

                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.gamedetail_iv_download:
                // Opens GameDownloadActivity with no extras.
                Intent intent=new Intent(GameDetailsLIActivity.this,GameDownloadActivity.class);
              startActivity(intent);
                break;
            case R.id.tv_1:


                resetImgs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_2:


                resetImgs(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_3:


                resetImgs(2);
                viewPager.setCurrentItem(2);

                break;
            case R.id.tv_4:


                resetImgs(3);
                viewPager.setCurrentItem(3);

                break;
            case R.id.tv_5:


                resetImgs(4);
                viewPager.setCurrentItem(4);

                break;
            case R.id.tv_6:


                resetImgs(5);
                viewPager.setCurrentItem(5);
                break;
            case R.id.gamedetail_iv_comment:
                // Writing a comment needs a login; the gid extra tells WriteCommentsActivity which
                // game the comment is for.
                if (MyApplication.isLogined) {
                    Intent intent1 = new Intent(GameDetailsLIActivity.this, WriteCommentsActivity.class);
                    intent1.putExtra("gid", gid);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;

        }


    }

    /**
     * Runs on a new thread so the Util.netPicToBmp call and the JShare call stay off the UI
     * thread. The image data is written into the same ShareParams the dialog built, just before
     * sharing. Success shows a toast, while errors and cancels are only logged.
     */
    private void doShare(String shareType, final ShareParams shareParams){
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareParams.setImageData(Util.netPicToBmp(shareImageUrl));
                JShareInterface.share(shareType, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        LogUtils.e("分享成功");
                        Util.toast(context, "分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        LogUtils.e("分享错误");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtils.e("分享取消");
                    }

                });
            }
        }).start();
    }



    /**
     * Draws the download area from OkDownload's current task for gid. An existing task's progress
     * is shown, and if the task is loading, a listener is attached so updates keep arriving. With
     * no task the bar is full and the label reads "下载", which onClickDownload treats as a fresh
     * start.
     */
    private void updateUIDownload() {
        if(mGameDetail==null) return;
        DownloadTask task = OkDownload.getInstance().getTask(gid);
        if (task != null) {
            updateProgress(task.progress);
            if (task.progress.status == Progress.LOADING) {
                // Registered under the tag gid, the same tag onDestroy uses to remove it.
                task.register(new GameDownloadListener(gid));
            }
        } else {
            mProgressDownload.setProgress(10000);
            mTextViewDownload.setText("下载");
        }
    }


    /**
     * 下载方式入口,分为(下载,等待,打开,安装,继续下载)
     */
    private void onClickDownload() {
        // The label's text is the state here: updateProgress and updateUIDownload write it, and
        // this method reads it back.
        if(mGameDetail==null) return;
        String downloadText = mTextViewDownload.getText().toString();
        // 已经下载
        if (downloadText.contains("已下载") || downloadText.equals("等待")) {
            OkDownload.getInstance().getTask(gid).pause();
        } else if (downloadText.equals("打开")) {
            try {
                APPUtil.openOtherApp(this, mGameDetail.getC().getApkname());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 点击下载请求 先检查sd卡写入权限再进行下载
        if (!HiPermission.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            List<PermissionItem> permissionItems = new ArrayList<>();
            permissionItems.add(new PermissionItem("android.permission.READ_EXTERNAL_STORAGE", "读取存储卡", R.drawable.permission_ic_storage));
            permissionItems.add(new PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", "写存储卡", R.drawable.permission_ic_storage));
            // Asks for read and write storage together through HiPermission. onFinish continues
            // with the label captured at click time, and closing the prompt only shows a toast.
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            Util.toast(context, "用户关闭权限申请");
                        }

                        @Override
                        public void onFinish() {
                            // 检测完成之后再执行操作
                            doNeedPermissionAction(downloadText);
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }
                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
        } else {
            // 当权限检测已通过的时候直接执行操作
            doNeedPermissionAction(downloadText);
        }

    }

    /**
     * 处理需要sd存储卡权限的操作
     */
    private void doNeedPermissionAction(String downloadText) {
        // "下载" asks for a fresh download address, "继续下载" reattaches the listener and restarts the
        // stored task, and "安装" installs the file at the task's saved path; any other label
        // matches no branch.
        if (downloadText.equals("下载")) {
            startDownload();

        } else if (downloadText.equals("继续下载")) {
            OkDownload.getInstance().getTask(gid).register(new GameDownloadListener(gid)).start();
        } else if (downloadText.equals("安装")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            APPUtil.installApk(this, new File(task.progress.filePath));
        }
    }

    /**
     * 处理下载跟新进度
     *
     * @param progress
     */
    private void updateProgress(Progress progress) {
        // extra1 holds the ApkModel stored by startDownload; its package name is read only once
        // the task has finished.
        ApkModel apkModel = (ApkModel) progress.extra1;
        // Maps the 0 to 1 fraction onto the bar's 0 to 10000 scale, e.g. 0.25 becomes 2500, and a
        // loading label reads "已下载25.00%".
        mProgressDownload.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            // Paused, idle and failed tasks all show "继续下载", so the next tap resumes the stored
            // task rather than asking for a new address.
            case Progress.PAUSE:
            case Progress.NONE:
            case Progress.ERROR:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.LOADING:
                mTextViewDownload.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                break;
            case Progress.WAITING:
                mTextViewDownload.setText("等待");
                break;
            case Progress.FINISH:
                // A finished task shows "打开" if the package is installed and "安装" if the file is
                // still on disk. Otherwise the task is removed from OkDownload, so the label goes
                // back to "下载" and the next tap starts over.
                boolean isInstalled = APPUtil.isAPPInstalled(this, apkModel.packagename);
                if (isInstalled) {
                    mTextViewDownload.setText("打开");
                } else if (APPUtil.isApkFileExit(progress.filePath)) {
                    mTextViewDownload.setText("安装");
                } else {
                    OkDownload.getInstance().removeTask(gid);
                    mTextViewDownload.setText("下载");
                }
                break;
        }
    }

    /**
     * 下载事件监听类
     */
    private class GameDownloadListener extends DownloadListener {

        /**
         * The tag, gid here, is the key under which the task stores this listener.
         */
        public GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        /**
         * Every progress update redraws the bar and the label through updateProgress.
         */
        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        /**
         * Redraws the finished state, then launches the installer for the downloaded file right
         * away.
         */
        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress);
            APPUtil.installApk(GameDetailsLIActivity.this, new File(progress.filePath));
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * 开始下载APK
     */
    private void startDownload() {
       // Download views stay unclickable from here until the address request answers, so repeated
       // taps cannot send several requests.
       if(mGameDetail==null) return;
        Toast.makeText(context, "游戏分包中，分包完成将会自动开始下载", Toast.LENGTH_SHORT).show();
        setDownloadClickable(false);
        NetWork.getInstance().requestDownLoadUriNew(mGameDetail.getC().getId(),
                APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("---------------DownLoadError-----------------");

                        setDownloadClickable(true);
                    }

                    @Override
                    public void onResponse(NewDownloadBean response) {
                        if (response == null) {
                            setDownloadClickable(true);
                            return;
                        }
                        // The status field a is parsed as an int; a negative value stops here and
                        // shows the message in field b.
                        if (Integer.parseInt(response.getA())<0) {
                            Toast.makeText(GameDetailsLIActivity.this.context, response.getB(), Toast.LENGTH_LONG).show();
                            setDownloadClickable(true);
                            return;
                        }
                        try {
                            String downloadUrl = response.getC();
                            // With a null address nothing is queued, but the clicks are still
                            // re-enabled below.
                            if (downloadUrl != null) {
                                ApkModel apkModel = new ApkModel();
                                apkModel.id = mGameDetail.getC().getId();
                                apkModel.name = mGameDetail.getC().getGamename();
                                apkModel.packagename = mGameDetail.getC().getApkname();
                                apkModel.iconUrl = mGameDetail.getC().getPic1();
                                apkModel.url = downloadUrl;
                                GetRequest<File> request = OkGo.<File>get(apkModel.url);
                                // Tagging the request with gid lets later getTask(gid) calls find
                                // it. save() records the task with OkDownload, extra1 carries the
                                // ApkModel for updateProgress, and the listener is attached before
                                // start.
                                OkDownload.request(gid, request)
                                        .priority(apkModel.priority)
                                        .extra1(apkModel)
                                        .save()
                                        .register(new GameDownloadListener(gid))
                                        .start();
                            }
                        } catch (Exception e) {

                        }
                        // Re-enables the download views after any response that got this far,
                        // whether or not a task was queued.
                        setDownloadClickable(true);
                    }
                });
    }
    /**
     * The download layout, bar and text take clicks only while no download address is asked for.
     */
    private void setDownloadClickable(boolean clickable) {
        mLayoutDownload.setClickable(clickable);
        mProgressDownload.setClickable(clickable);
        mTextViewDownload.setClickable(clickable);
    }

    /**
     * Starting the page through this helper sets the "gid" extra that onCreate reads.
     */
    public static void startSelf(Context context, String gid) {
        Intent intent = new Intent(context, GameDetailsLIActivity.class);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }
}
