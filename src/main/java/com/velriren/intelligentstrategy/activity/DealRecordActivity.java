/*
 * Shows the trade records of one trading account for an optional trading day, and lets the user
 * switch account or day. loadData fetches the user's accounts into data and, if no account was
 * passed in, picks the first entry. getTradeList then requests that account's trades for the
 * chosen day and hands them to the list adapter. Picking an account in the dialog or a day in the
 * picker updates account or selectedDate and runs loadData again, so the account list is fetched
 * anew before each trade request.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.utils.StringUtils;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.DealRecordAdapter;
import com.velriren.model.GmTrade;
import com.velriren.model.GmUserAccount;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DealRecordActivity extends IntelligentBaseActivity {


    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_account)
    LinearLayout btnAccount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lv)
    ListView lv;

    private DealRecordAdapter mAdapter;
    private GmUserAccount account;
    private Calendar selectedDate;
    private List<GmUserAccount> data;

    /**
     * Starts the screen for a given account, passed as a Serializable extra under
     * Extras.EXTRA_DATA; init reads it back and leaves account null when the extra is absent.
     */
    public static void dealRecord(Context context, GmUserAccount data) {
        Intent intent = new Intent();
        intent.setClass(context, DealRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.EXTRA_DATA, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_deal_record);
        account = (GmUserAccount) getIntent().getSerializableExtra(Extras.EXTRA_DATA);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("交易记录");
        if (account != null) {
            tvAccount.setText("账号：" + account.getTraderCode());
        }
        lv.setAdapter(mAdapter = new DealRecordAdapter(this));
        // Defaults the picker to the current moment; until a day is picked, the label text rather
        // than this value decides that no day is sent.
        selectedDate = Calendar.getInstance();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Only a successful HTTP reply whose body reports success replaces data, and an empty
        // account list leaves the trade list as it was.
        mAppHelper.apiService().getAccounts(Session.getSessionKey(), "1").enqueue(new BaseCallback<ApiResponse<GmUserAccount>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmUserAccount>> call, Response<ApiResponse<GmUserAccount>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSccessful()) {
                    data = response.body().getData();
                    if (!data.isEmpty()) {
                        // Keeps an account chosen earlier, so a reload after a dialog or picker
                        // selection does not reset it to the first entry.
                        if (account == null) {
                            account = data.get(0);
                            tvAccount.setText("账号：" + account.getTraderCode());
                        }
                        getTradeList();
                    }
                }
            }
        });
    }

    /**
     * 获取成交记录
     */
    private void getTradeList() {
        // While the time label still shows the prompt text compared here, the day argument is "0".
        // After a pick it becomes selectedDate formatted by parseDay as eight digits: four for the
        // year and two each for month and day.
        mAppHelper.apiService().getTradeList(Session.getSessionKey(),
                String.valueOf(account.getId()),tvTime.getText().toString().trim().equals("请选择交易日") ? "0" : parseDay(selectedDate.getTime())).
                enqueue(new BaseCallback<ApiResponse<GmTrade>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GmTrade>> call, Response<ApiResponse<GmTrade>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            // A body reporting failure shows its server message and leaves the
                            // previous items in the adapter.
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                return;
                            }
                            mAdapter.setItems(response.body().getData());
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GmTrade>> call, Throwable t) {
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                });
    }

    @OnClick({R.id.btn_account, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_account:
                // Dialog items come from transferAccount in the same order as data, so the index
                // which maps straight back to an element of data.
                new MaterialDialog.Builder(this)
                        .title("选择账号")
                        .items(transferAccount())
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                account = data.get(which);
                                tvAccount.setText("账号：" + account.getTraderCode());
                                loadData();
                            }
                        })
                        .dividerColor(Color.DKGRAY).show();
                break;
            case R.id.tv_time:
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months count from 0, so the earliest selectable day is the first day of
                // the year set here. endDate stays at the current moment, so future days are out
                // of range.
                startDate.set(2013, 0, 1);
                // The type array enables only the year, month and day columns. A pick stores the
                // date in selectedDate and writes its display text to tvTime, which also moves
                // getTradeList off "0". It then reloads.
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                    selectedDate.setTime(date);
                    tvTime.setText(StringUtils.getCurrentDay(date.getTime()));
                    loadData();

                }).setType(new boolean[]{true, true, true, false, false, false}).setContentTextSize(18).setTitleSize(20).setOutSideCancelable(true).isCyclic(true).setDate(selectedDate).setRangDate(startDate, endDate).isCenterLabel(true).isDialog(true).build();
                pvTime.show();
                break;
        }
    }

    private List<String> transferAccount() {
        List<String> accounts = new ArrayList<>();
        if (data != null) {
            for (GmUserAccount item : data) {
                accounts.add(item.getTraderCode());
            }
        }
        return accounts;
    }
    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone.
     */
    private String parseDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }
}
