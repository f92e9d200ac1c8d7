/*
 * Shows one trading account's details and keeps them current. accountDetails starts the screen
 * with the account as a serializable extra, and initView reads it back, fills the views and hooks
 * up the title bar's more button. init also starts a loop on a Handler that calls loadData every
 * ten seconds, and loadData refreshes the views from the fetched entry with the same id. onDestroy
 * removes the pending run. The edit and delete buttons open the editor and a confirmation dialog
 * for the current account.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.dialog.AccountDetailsMoreDialog;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.model.GmUserAccount;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AccountDetailsActivity extends IntelligentBaseActivity {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_own)
    TextView tvOwn;
    @BindView(R.id.btn_del)
    TextView btnDel;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_equal)
    TextView tvEqual;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.btn_edit)
    TextView btnEdit;

    /**
     * The account on display. Each matching poll result replaces it, so the dialogs and the editor
     * get the latest copy.
     */
    private GmUserAccount data;

    public static void accountDetails(Context context, GmUserAccount data) {
        Intent intent = new Intent();
        intent.setClass(context, AccountDetailsActivity.class);
        intent.putExtra(Extras.EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();

        setContentView(R.layout.activity_account_management_details);

        // The first poll runs ten seconds after init, not at once.
        refresh();
    }

    @Override
    protected void initView() {
        super.initView();

        titleBuilder.setTitleText("帐号详情")
                .setRightImage(R.mipmap.header_button_more)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // The more dialog gets the account object held at the moment of the tap.
                        AccountDetailsMoreDialog.newInstance(data).show(ft, "");
                    }
                });

        // Without the extra, data stays null and the views keep their layout defaults.
        if (getIntent().hasExtra(Extras.EXTRA_DATA) && getIntent().getSerializableExtra(Extras.EXTRA_DATA) != null) {
            data = (GmUserAccount) getIntent().getExtras().getSerializable(Extras.EXTRA_DATA);

            refreshView(data);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Lists the session's accounts and keeps only the one whose id equals the shown account's.
        // If none matches, the views stay unchanged.
        mAppHelper.apiService().getAccounts(Session.getSessionKey(), null).enqueue(new BaseCallback<ApiResponse<GmUserAccount>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmUserAccount>> call, Response<ApiResponse<GmUserAccount>> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    if (response.body().isSccessful()) {
                        List<GmUserAccount> mData = response.body().getData();

                        for (GmUserAccount item : mData) {
                            if (data.getId().equals(item.getId())) {
                                data = item;
                                refreshView(item);

                                break;
                            }
                        }
                    } else {
                        // A failed API result shows the server's message, while an HTTP error or a
                        // network failure shows a generic failure notice.
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmUserAccount>> call, Throwable t) {
                super.onFailure(call, t);

                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ten-second loop. Without this, the runnable would keep re-posting itself and
        // calling loadData after the screen is gone.
        handler.removeCallbacks(runnable);
    }

    @OnClick({R.id.btn_edit, R.id.btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                AccountEditActivity.accountEdit(mContext, data);
                break;
            case R.id.btn_del:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The confirmation dialog receives the account id and the code 2.
                InfoConfirmDialog.newInstance(data.getId(), 2).show(ft, "");
                break;
        }
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Re-posting from inside run keeps the loop going until onDestroy removes it.
            loadData();
            handler.postDelayed(this, 10000);// 每十秒执行一次runnable.
        }
    };

    private void refresh() {
        handler.postDelayed(runnable, 10000);
    }

    private void refreshView(GmUserAccount data) {
        tvAccount.setText(data.getTraderCode());
        tvOwn.setText(data.getTradeBroker());
        tvGet.setText(data.getPosiProfit());
        tvEqual.setText(data.getCloseProfit());
        tvDynamic.setText(data.getBalance());
        // Status -1 shows as closed, 0 not started, 1 connecting, 2 logging in, 3 reconnecting, 4
        // login failed and 5 initialising. Any other value, such as 6 or 7, shows as started.
        tvStatus.setText(data.getStatus() == -1 ? "已收盘" : data.getStatus() == 0 ? "未启动" : data.getStatus() == 1 ? "正在连接" : data.getStatus() == 2 ? "正在登陆" : data.getStatus() == 3 ? "正在重连" : data.getStatus() == 4 ? "登陆失败" : data.getStatus() == 5 ? "正在初始化" : "已启动");

        // Only status 6 is green and every other value is red, so 7 reads as started but in red.
        if (data.getStatus() == 6) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }

        // Trader type "1" hides edit and delete. Nothing here shows them again, so a later poll
        // with another type leaves them hidden.
        if (TextUtils.equals("1", data.getTraderType())) {
            btnDel.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
        }
    }
}
