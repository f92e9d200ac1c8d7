/*
 * Shows the open positions of one trading account in a list and lets the user switch accounts or
 * tap a position to close it. The account may arrive in the starting intent. loadData fetches the
 * account list, falls back to the first account when none was passed, and requests the positions
 * of the current account, which fill the adapter. Choosing another account from the dialog sets it
 * and reruns loadData.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.PositionRecordAdapter;
import com.velriren.model.GmPosi;
import com.velriren.model.GmUserAccount;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PositionRecordActivity extends IntelligentBaseActivity {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_account)
    LinearLayout btnAccount;
    @BindView(R.id.lv)
    ListView lv;

    private GmUserAccount account;
    private List<GmUserAccount> data;

    private PositionRecordAdapter mAdapter;

    /**
     * Starts the screen for the given account, stored under the key data that init reads back;
     * with null the bundle stays empty and the first fetched account is used instead.
     */
    public static void positionRecord(Context context, GmUserAccount data) {
        Intent intent = new Intent();
        intent.setClass(context, PositionRecordActivity.class);
        Bundle bundle = new Bundle();
        if (data != null)
            bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_position_record);
        // Null when the intent carried no account.
        account = (GmUserAccount) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("持仓记录");
        // Without a passed account the label stays empty until loadData picks one.
        if (account != null)
            tvAccount.setText("账号：" + account.getTraderCode());
        lv.setAdapter(mAdapter = new PositionRecordAdapter(this));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the close-position screen with the tapped position and the current
                // account's id.
                ClosePositionActivity.start(mContext, mAdapter.getItem(position), account.getId());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getAccounts(Session.getSessionKey(), "1").enqueue(new BaseCallback<ApiResponse<GmUserAccount>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmUserAccount>> call, Response<ApiResponse<GmUserAccount>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSccessful()) {
                    // data is replaced on every successful fetch; with an empty list nothing else
                    // changes.
                    data = response.body().getData();
                    if(!data.isEmpty()){
                        // A passed-in or chosen account is kept; only a missing one falls back to
                        // the first fetched.
                        if(account==null){
                            account = data.get(0);
                            tvAccount.setText("账号：" + account.getTraderCode());
                        }
                        getPositionList();
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_account)
    public void onViewClicked() {
        if(data == null || data.isEmpty()){
            Toast.makeText(mContext,"暂无帐号信息",Toast.LENGTH_SHORT).show();
        }else {
            new MaterialDialog.Builder(this)
                    .title("选择账号")
                    .items(transferAccount())
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // which indexes data directly because transferAccount builds the item
                            // list in data's order.
                            account = data.get(which);
                            tvAccount.setText("账号：" + account.getTraderCode());
                            // Reloading fetches the accounts again, but since account is now set,
                            // only the position list changes.
                            loadData();
                        }
                    }).dividerColor(Color.DKGRAY)
                    .show();
        }

    }

    /**
     * Returns trader codes in data's order, or an empty list when no accounts were fetched.
     */
    private List<String> transferAccount() {
        List<String> accounts = new ArrayList<>();
        if (data != null)
            for (GmUserAccount item : data) {
                accounts.add(item.getTraderCode());
            }
        return accounts;
    }

    private void getPositionList() {
        mAppHelper.apiService().getPositionList(Session.getSessionKey(), String.valueOf(account.getId())).enqueue(new BaseCallback<ApiResponse<GmPosi>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmPosi>> call, Response<ApiResponse<GmPosi>> response) {
                super.onResponse(call, response);
                // HTTP failures and network errors both show the generic request-failed message; a
                // body-level failure shows the server's own message.
                if (response.isSuccessful()) {
                    if (response.body().isSccessful()) {
                        mAdapter.setItems(response.body().getData());
                    } else {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmPosi>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }
}
