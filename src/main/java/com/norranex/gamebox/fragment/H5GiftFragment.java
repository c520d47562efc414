/*
 * Shows a paged list of H5 gift packs for the category index given to getInstance, and lets a
 * logged-in user claim a gift code. getInstance stores the index in the arguments, onCreate reads
 * it back, and initView builds the list and asks for page 1; the footer then asks for the next
 * page after 2 seconds until isDataOver is set. Tapping an item's child view fetches the code on
 * an AsyncTask when logged in and shows it in a dialog, whose confirm action copies it to the
 * clipboard and marks the button as claimed. Without a login it opens LoginActivity instead.
 */
package com.norranex.gamebox.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norranex.gamebox.R;
import com.norranex.gamebox.adapter.GiftListAdapter;
import com.norranex.gamebox.domain.GiftCode;
import com.norranex.gamebox.domain.NoviceResult;
import com.norranex.gamebox.network.GetDataImpl;
import com.norranex.gamebox.network.NetWork;
import com.norranex.gamebox.network.OkHttpClientManager;
import com.norranex.gamebox.ui.LoginActivity;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.MyApplication;
import com.norranex.gamebox.view.WancmsDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class H5GiftFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private GiftListAdapter giftAdapter;
    private int lastVisibleItem = 0;
    /**
     * Set once the server reports the current page as the last; nothing here sets it back to
     * false.
     */
    private boolean isDataOver = false;
    /**
     * Number of the last page asked for; getData's parameter of the same name shadows it.
     */
    private int pagecode = 1;
    private List<NoviceResult.ListsBean> datas = new ArrayList<>();//存储数据
    /**
     * Sent as the type argument of every gift request.
     */
    private int index;

    /**
     * Passing the index through the arguments Bundle rather than a constructor lets the framework
     * recreate the fragment with the same index.
     */
    public static Fragment getInstance(int index) {//获取碎片实例
        H5GiftFragment sf = new H5GiftFragment();//碎片对象
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, as when built with new instead of getInstance, index stays 0.
        if (bundle != null) {
            index = bundle.getInt("index");//获取位置
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();//获取活动
        fragment_view = inflater.inflate(R.layout.fragment_gift1, container, false);//填充视图
        initView();
        return fragment_view;
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView = fragment_view.findViewById(R.id.gift_rv);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        giftAdapter = new GiftListAdapter(R.layout.gift_hotbag_item, datas);//设置适配器
        recyclerView.setAdapter(giftAdapter);//加载适配器
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after a reply with now page 5 of total 5, the next footer pass
                        // ends loading instead of asking for page 6.
                        if (isDataOver) {
                            giftAdapter.loadMoreEnd();
                        } else {
                            // The field is incremented before the request, so it already names the
                            // page in flight, and onError steps it back if that page fails.
                            pagecode++;
                            getData(index, pagecode);
                        }
                    }
                }, 2000);
            }
        }, recyclerView);

        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The login check is made at tap time against MyApplication's static flag.
                if (MyApplication.isLogined) {
                    // The code request is made in doInBackground, off the main thread;
                    // onPostExecute runs on the main thread, where the dialog and toast can be
                    // shown.
                    new AsyncTask<Void, Void, GiftCode>() {
                        @Override
                        protected GiftCode doInBackground(Void... voids) {
                            // Runs off the main thread. position was captured at click time and
                            // indexes datas, the list the adapter shows.
                            return GetDataImpl.getInstance(context).geth5CodeUrl(datas.get(position).getId(), MyApplication.id);
                        }

                        @Override
                        protected void onPostExecute(final GiftCode response) {
                            super.onPostExecute(response);
                            // A of 1 means the code was issued, found in C's code.
                            if (response.getA() == 1) {
                                final WancmsDialog dialog = new WancmsDialog(context, response.getC().getCode(), 1);
                                // Outside taps do not close the dialog.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                dialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {
                                    @Override
                                    public void doCancel() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void doBind(String newPwd) {
                                        // newPwd is not used; the code copied is the one from the
                                        // response.
                                        pasteGift(response.getC().getCode());
                                        // view is the tapped child, and findViewById searches it
                                        // and its descendants, so the label change applies only if
                                        // btn_download is that view or inside it.
                                        Button btn = view.findViewById(R.id.btn_download);
                                        btn.setText("已领取");
                                        btn.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                String msg = "领取失败";
                                // A null or empty B keeps the default failure text.
                                if (response.getB() != null && !response.getB().equals("")) {
                                    msg = response.getB();
                                }
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();

                } else {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, 100);
                }
            }
        });
        getData(index, pagecode);//获取数据
    }

    /**
     * type carries the category index and pagecode the page; pagecode is final because both
     * callbacks read it.
     */
    private void getData(int type, final int pagecode) {
        NetWork.getInstance().requestH5GiftUrl(MyApplication.id, type, pagecode, APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NoviceResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed later page is asked again when the footer is tapped.
                if (pageFailed(pagecode, giftAdapter, null)) {
                    // Example: the footer moves the field to 3, page 3 fails, the field goes back
                    // to 2, and the next footer pass asks for 3 again.
                    H5GiftFragment.this.pagecode--;
                }
            }

            @Override
            public void onResponse(NoviceResult response) {
                // Only an exact match marks the end, e.g. now page 4 of total 4.
                if (response.getTotal_page() == response.getNow_page()) {
                    isDataOver = true;
                }
                // Appends only: datas is never cleared here, so the list grows page by page.
                for (int i = 0; i < response.getLists().size(); i++) {//填充数据
                    datas.add(response.getLists().get(i));
                }
                giftAdapter.notifyDataSetChanged();//提醒更新
                // Load-more is done once its page is in, so no second one starts while it is pending.
                giftAdapter.loadMoreComplete();
            }
        });
    }

    public void pasteGift(String text) {//复制礼包码

        // Above API 11 the android.content ClipboardManager is used with a ClipData labelled
        // "simple text"; at API 11 and below the older android.text ClipboardManager takes the
        // text directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//剪切板管理工具类
            clip.setPrimaryClip(ClipData.newPlainText("simple text", text));//文本类型
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager clip = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(text);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }

}
