/*
 * Shows an exchange screen where the user turns a server-reported withdrawable balance into either
 * platform currency or an Alipay payout. Building the view binds the widgets and starts getCoin,
 * which fetches the amounts on a background thread and writes them into the labels and into the
 * cached ptb and money fields. The two mode buttons switch isptb, the button styling, the shown
 * payout and the visibility of the name/account section, all without a new request. The charge
 * button checks the required fields and the withdrawable amount, sends the exchange request in the
 * background, shows the server's message, and then calls getCoin again so the screen shows the new
 * balance.
 */
package com.norranex.gamebox.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.ABResult;
import com.norranex.gamebox.domain.ExchangeGameResult;
import com.norranex.gamebox.domain.GoldCoinResult;
import com.norranex.gamebox.network.GetDataImpl;
import com.norranex.gamebox.util.MyApplication;
import com.norranex.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Exchange screen. The user picks a platform-currency payout (isptb 1) or the Alipay cash payout
 * (isptb 0). Amounts come from the server through getCoin.
 */
public class DealExchangeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private Button btnCharge;
    private List<ExchangeGameResult.CBean> gameList;
    /**
     * Marker that getCoin compares with the result's a code, so only a "1" reply updates the
     * labels.
     */
    private String SUCCEED = "1";
    private Spinner gameSpinner;
    private ArrayAdapter adapter;
    private List<String> gameName = new ArrayList<>();
    //默认选择第一个，第一个的下标为0
    private int index = 0;
    private EditText name;
    private EditText account;
    private Button btnMoney;
    private Button btnPtb;
    private TextView tvMoney;
    /**
     * Payout amounts from the last successful getCoin, one per mode, kept so that the mode buttons
     * can redisplay them without asking the server again.
     */
    private String ptb, money;
    /**
     * Payout mode, sent to the server as is. 1 is platform currency and starts selected, matching
     * the hidden message fields. 0 is the Alipay mode, which needs a name and an account.
     */
    private int isptb = 1;
    private LinearLayout exchange_message;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_view and context are inherited fields, and they are filled before initView
        // because every helper below reads them.
        fragment_view = inflater.inflate(R.layout.dealexchange_fragment, null);
        gameList = new ArrayList<ExchangeGameResult.CBean>();
        context = getActivity();
        initView();
        initData();
        return fragment_view;
    }

    private TextView tvGameName, tvDjq, tvGoldCoin, tvNeedGoldCoin, tvCountContent;

    private void initView() {
        exchange_message = fragment_view.findViewById(R.id.exchange_message);
        tvCountContent = fragment_view.findViewById(R.id.tv_count_content);
        tvCountContent.setText(MyApplication.username);
        tvDjq = fragment_view.findViewById(R.id.tv_ptb_content);
        tvGoldCoin = fragment_view.findViewById(R.id.tv_goldcoin_content);
        //设置需要的金币数
        tvNeedGoldCoin = fragment_view.findViewById(R.id.rl_goldcoin_tv_needgoldcoin);
        account = fragment_view.findViewById(R.id.exchange_deael_account);
        name = fragment_view.findViewById(R.id.exchange_deael_name);
        btnCharge = fragment_view.findViewById(R.id.ptb_btn_charge);
        btnCharge.setOnClickListener(this);
        btnMoney = fragment_view.findViewById(R.id.btn_zfb);
        btnPtb = fragment_view.findViewById(R.id.btn_ptb);
        tvMoney = fragment_view.findViewById(R.id.dealexchange_tv_getmoney);
        btnMoney.setOnClickListener(this);
        btnPtb.setOnClickListener(this);
        // Runs last so that the labels its callback writes into are already bound.
        getCoin();


    }

    /**
     * doInBackground does the blocking call off the main thread, and onPostExecute applies the
     * reply on the main thread. The shown payout follows the current isptb, so a refresh after an
     * exchange keeps the chosen mode. For example, ptb "50" with isptb 1 shows "50平台币". If the
     * code is not "1", every label keeps its old text.
     */
    private void getCoin() {

        new AsyncTask<Void, Void, GoldCoinResult>() {
            @Override
            protected GoldCoinResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getCoinUrl();
            }

            @Override
            protected void onPostExecute(GoldCoinResult result) {
                super.onPostExecute(result);
                if (result.getA().equals(SUCCEED)) {
                    tvNeedGoldCoin.setText(result.getC().getWithdraw());
                    ptb = result.getC().getPtb();
                    money = result.getC().getZfb();
                    if (isptb == 1) {
                        tvMoney.setText(ptb + "平台币");
                    } else {
                        tvMoney.setText(money + "元");
                    }
                }
            }
        }.execute();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zfb:
                //点击支付宝兑换按钮
                btnPtb.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btnMoney.setBackgroundResource(R.drawable.gift_normal_bg);
                btnPtb.setTextColor(getResources().getColor(R.color.common_text_gray_m));
                btnMoney.setTextColor(getResources().getColor(R.color.common_green_title));
                tvMoney.setText(money + "元");
                isptb = 0;
                // The name and account fields are shown only in Alipay mode.
                exchange_message.setVisibility(View.VISIBLE);
                break;
            case R.id.ptb_btn_charge:
                // The balance check reads back the withdraw value that getCoin put in the label
                // and parses it as a double: "0" gives the insufficient-amount toast, while "12.5"
                // goes on to the request.
                Double a = Double.parseDouble(tvNeedGoldCoin.getText().toString());
                // Name and account are required only in Alipay mode. In platform-currency mode
                // the hidden fields are sent as they are, empty or not.
                if (isptb == 0) {
                    if (name.getText().toString().equals("")) {
                        Toast.makeText(context, "收款姓名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (account.getText().toString().equals("")) {
                        Toast.makeText(context, "收款账号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Runs only after the Alipay field checks pass, so in that mode a missing name or
                // account is reported before a low balance.
                if (a <= 0) {
                    Toast.makeText(context, "你的提现金额不足", Toast.LENGTH_SHORT).show();
                } else {
                    // Both fields are read on the main thread into final locals at tap time,
                    // because the background task needs them and must not touch the views.
                    final String accountnumber = account.getText().toString();
                    final String zfbname = name.getText().toString();
                    new AsyncTask<Void, Void, ABResult>() {
                        @Override
                        protected ABResult doInBackground(Void... voids) {
                            return GetDataImpl.getInstance(context).getexchangedealUrl(accountnumber, isptb, zfbname);
                        }

                        @Override
                        protected void onPostExecute(ABResult result) {
                            super.onPostExecute(result);
                            // The server's b text is shown whatever the outcome, and the following
                            // getCoin then reloads the balance and amounts.
                            Util.toast(context, result.getB());
                            //重新加载数据
                            getCoin();
                        }
                    }.execute();
                }
                break;
            // Switching back to platform currency hides the name/account section but keeps its
            // text, which the charge request still sends.
            case R.id.btn_ptb:
                btnPtb.setBackgroundResource(R.drawable.gift_normal_bg);
                btnMoney.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btnPtb.setTextColor(getResources().getColor(R.color.common_green_title));
                btnMoney.setTextColor(getResources().getColor(R.color.common_text_gray_m));
                tvMoney.setText(ptb + "平台币");
                isptb = 1;
                exchange_message.setVisibility(View.GONE);

                break;
        }

    }

    private void initData() {
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        this.index = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
