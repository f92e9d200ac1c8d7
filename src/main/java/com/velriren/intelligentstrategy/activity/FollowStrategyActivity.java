/*
 * Screen that lets the user follow a quant strategy with a chosen trading account, direction and
 * multiple, or view and cancel an existing follow. The strategy arrives as an extra set by
 * followStrategy, and init reads its id. loadData fetches the accounts and selects the first one;
 * loadUserQuant then fetches the follow record for that strategy and account, fills the labels and
 * switches between the submit layout and the cancel layout. Direction and multiple are updated
 * from EventBus events handled in eventBus, and onClick submits the current strategyId, accountId,
 * multiple and direction.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.StrategySignalAdapter;
import com.velriren.intelligentstrategy.dialog.FollowStrategyDirectionDialog;
import com.velriren.intelligentstrategy.dialog.FollowStrategyMultipleDialog;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.intelligentstrategy.model.MyUserAccount;
import com.velriren.model.GmQuant;
import com.velriren.model.GmUserAccount;
import com.velriren.model.GmUserQuantBean;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FollowStrategyActivity extends IntelligentBaseActivity {

    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.btn_account)
    LinearLayout btnAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_direction)
    LinearLayout btnDirection;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.btn_multiple)
    LinearLayout btnMultiple;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.cbx_protocol)
    CheckBox cbxProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.lin_signal)
    LinearLayout linSignal;
    @BindView(R.id.lin_risk)
    LinearLayout linRisk;
    @BindView(R.id.tv_status)
    TextView status;

    /**
     * Accounts from the last loadData response. The picker is built in the same order, so a picked
     * index maps straight back into this list.
     */
    private List<GmUserAccount> accountList;
    /**
     * 1 is shown as forward following and any other value as reverse. It is sent unchanged with
     * the submit request.
     */
    private int direction = 1;
    /**
     * Follow multiple sent on submit. It resets to 1 when the selected account has no existing
     * follow.
     */
    private int multiple = 1;
    private IWXAPI api;
    private StrategySignalAdapter mAdapter;
    private GmQuant gmQuant;
    /**
     * Stays null if the activity started without a GmQuant extra.
     */
    private Long strategyId;
    /**
     * Set only from an entry of accountList, in loadData or the picker; loadUserQuant and submit
     * read it.
     */
    private Long accountId;

    /**
     * Puts the strategy under Extras.EXTRA_DATA, which init reads back with getSerializableExtra.
     */
    public static void followStrategy(final Context context, final GmQuant gmQuant) {
        Intent intent = new Intent();
        intent.setClass(context, FollowStrategyActivity.class);
        intent.putExtra(Extras.EXTRA_DATA, gmQuant);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_follow_the_strategy);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A missing extra leaves both gmQuant and strategyId null.
        gmQuant = (GmQuant) getIntent().getSerializableExtra(Extras.EXTRA_DATA);
        if (gmQuant != null) {
            strategyId = gmQuant.getId();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("跟随策略");
        // The adapter is kept in mAdapter so loadUserQuant can later replace its items with the
        // followed strategy's signals.
        lv.setAdapter(mAdapter = new StrategySignalAdapter(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the destroyed activity receives no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // When the account list arrives, the first account is selected by default. An empty list
        // leaves accountId null and the account label unchanged.
        mAppHelper.apiService().getAccounts(Session.getSessionKey(), String.valueOf(0))
                .enqueue(new BaseCallback<ApiResponse<GmUserAccount>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GmUserAccount>> call, Response<ApiResponse<GmUserAccount>> response) {
                        super.onResponse(call, response);
                        // Both the HTTP status and the body's own success flag must pass;
                        // otherwise the current account selection and labels are left as they are.
                        if (response.isSuccessful() && response.body().isSccessful()) {
                            accountList = response.body().getData();
                            if (accountList.size() > 0) {
                                tvAccount.setText(accountList.get(0).getTradeBroker() + " " + accountList.get(0).getTraderCode());
                                accountId = accountList.get(0).getId();
                                loadUserQuant();
                            }
                        }
                    }
                });
    }

    private void loadUserQuant() {
        // Only reached after accountId has been set from an account, either in loadData or in the
        // picker.
        if (accountId != 0) {
            // The query is keyed by strategy and account, so picking another account re-runs it
            // and redraws the status label and the follow controls.
            mAppHelper.apiService().getUserQuant(Session.getSessionKey(), strategyId, accountId)
                    .enqueue(new BaseCallback<ApiResponse<GmUserQuantBean>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<GmUserQuantBean>> call, Response<ApiResponse<GmUserQuantBean>> response) {
                            super.onResponse(call, response);
                            if (response.isSuccessful() && response.body().isSccessful()) {
                                List<GmUserQuantBean> list = response.body().getData();
                                // Only the first record is used. An empty list leaves the labels
                                // and buttons as they were.
                                if (list.size() > 0) {
                                    // Status codes -1 through 5 each get their own label, and any
                                    // other value falls through to the final started label; for
                                    // example, 6 shows as started.
                                    status.setText(list.get(0).getStatus() == -1 ? "已收盘" : (list.get(0).getStatus() == 0 ? "未启动" : (list.get(0).getStatus() == 1 ? "正在连接" : (list.get(0).getStatus() == 2 ? "正在登陆" : (list.get(0).getStatus() == 3 ? "正在重连" : (list.get(0).getStatus() == 4 ? "登陆失败" : (list.get(0).getStatus() == 5 ? "正在初始化" : "已启动")))))));
                                    // Only 6 turns the text green. Every other code, including
                                    // unlisted codes that share the started label, shows red.
                                    if (list.get(0).getStatus() == 6) {
                                        status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                                    } else {
                                        status.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                                    }

                                    // A followed record shows its saved direction and multiple,
                                    // hides submit and the risk panel, and shows the cancel button
                                    // and the signal list.
                                    if (list.get(0).isFollowed()) {
                                        direction = list.get(0).getDirection();
                                        tvDirection.setText(direction == 1 ? "正向跟随" : "反向跟随");
                                        multiple = list.get(0).getMultiple();
                                        tvMultiple.setText(multiple + "倍跟随");
                                        btnSubmit.setVisibility(View.GONE);
                                        btnCancel.setVisibility(View.VISIBLE);
                                        linSignal.setVisibility(View.VISIBLE);
                                        linRisk.setVisibility(View.GONE);
                                        // The record id is copied into a final local so the click
                                        // listener below can capture it. Each reload replaces the
                                        // listener with one for the current record.
                                        final long id;
                                        id = list.get(0).getId();

                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                                // Opens the confirmation dialog for this record id.
                                                // The screen itself closes when a
                                                // STRATEGY_FOLLOW_CANCEL event arrives in eventBus.
                                                InfoConfirmDialog.newInstance(id, 0).show(ft, "");
                                            }
                                        });

                                        mAdapter.setItems(list.get(0).getSignals());
                                    } else {
                                        // With no follow, the form resets to forward direction,
                                        // multiple 1 and the submit layout, so values from another
                                        // account's follow do not carry over.
                                        direction = 1;
                                        tvDirection.setText(direction == 1 ? "正向跟随" : "反向跟随");
                                        multiple = 1;
                                        tvMultiple.setText(multiple + "倍跟随");
                                        btnSubmit.setVisibility(View.VISIBLE);
                                        btnCancel.setVisibility(View.GONE);
                                        linSignal.setVisibility(View.GONE);
                                        linRisk.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }
                    });
        }
    }

    @Subscribe
    public void eventBus(BaseEvent event) {
        // STRATEGY_DIRECTION and STRATEGY_MULTIPLE need obj1 to hold a decimal integer.
        // Integer.parseInt throws NumberFormatException on anything else. ACCOUNT_ADD reloads the
        // accounts and, through them, the follow status.
        switch (event.getEventId()) {
            case EventConstant.STRATEGY_DIRECTION:
                direction = Integer.parseInt(event.getObj1());
                tvDirection.setText(direction == 1 ? "正向跟随" : "反向跟随");
                break;
            case EventConstant.STRATEGY_MULTIPLE:
                multiple = Integer.parseInt(event.getObj1());
                tvMultiple.setText(multiple + "倍跟随");
                break;
            case EventConstant.STRATEGY_FOLLOW_CANCEL:
                finish();
                break;
            case EventConstant.ACCOUNT_ADD:
                loadData();
                break;
        }
    }

    @OnClick({R.id.btn_account, R.id.btn_direction, R.id.btn_multiple, R.id.tv_protocol, R.id.btn_submit, R.id.cbx_protocol})
    public void onClick(View view) {
        // One transaction is begun on each click, but only the dialog branches use it; showing a
        // dialog with it commits it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // cbx_protocol is bound to this method but has no case here, so its click only toggles the
        // box itself. Submit reads isChecked later.
        switch (view.getId()) {
            case R.id.btn_account:
                List<MyUserAccount> myAccount = new ArrayList<>();
                // The picker gets copies holding only broker and trader code, in the same order as
                // accountList, so options1 indexes both lists.
                if (accountList != null && accountList.size() > 0) {
                    for (int i = 0; i < accountList.size(); i++) {
                        MyUserAccount ua = new MyUserAccount();
                        ua.setTradeBroker(accountList.get(i).getTradeBroker());
                        ua.setTraderCode(accountList.get(i).getTraderCode());
                        myAccount.add(ua);
                    }
                    OptionsPickerView<MyUserAccount> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            if (accountList != null) {
                                tvAccount.setText(accountList.get(options1).getTradeBroker() + " " + accountList.get(options1).getTraderCode());
                                accountId = accountList.get(options1).getId();
                                loadUserQuant();
                            }
                        }
                    }).build();
                    pvOptions.setPicker(myAccount);
                    pvOptions.show();
                } else {
                    // With no accounts loaded, a dialog opens instead of the picker.
                    InfoConfirmDialog.newInstance(1, 4).show(ft, "");
                }
                break;
            case R.id.btn_direction:
                FollowStrategyDirectionDialog.newInstance().show(ft, "");
                break;
            case R.id.btn_multiple:
                // The dialog is given gmQuant's follow multiple maximum, so this branch relies on
                // the strategy extra being present.
                FollowStrategyMultipleDialog.newInstance(gmQuant.getFollowMultiMax()).show(ft, "");
                break;
            case R.id.tv_protocol:
                // Opens the risk notice page under the API base URL. Tapping this label does not
                // change the checkbox.
                CommonH5Activity.loadHtml(mContext, "风险告知书", com.velriren.api.Http.getBaseUrl() + "/view/p2.htm");
                break;
            case R.id.btn_submit:
                if (!cbxProtocol.isChecked()) {
                    Toast.makeText(mContext, "请同意风险告知书", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled while the request runs to block duplicate submissions. Every response
                // path below re-enables it first.
                btnSubmit.setEnabled(false);
                mAppHelper.apiService().addUserQuant(Session.getSessionKey(), strategyId, accountId, multiple, direction)
                        .enqueue(new BaseCallback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                super.onResponse(call, response);
                                btnSubmit.setEnabled(true);
                                // An HTTP error shows a generic message, while a failed body shows
                                // the server's own message.
                                if (!response.isSuccessful()) {
                                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                } else if (!response.body().isSccessful()) {
                                    new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                } else {
                                    // Success disables the button again after the re-enable above,
                                    // so nothing can be resent during the 1500 ms before the
                                    // screen closes.
                                    btnSubmit.setEnabled(false);
                                    Toast.makeText(mContext, "跟随成功", Toast.LENGTH_SHORT).show();
                                    // Other subscribers can react to STRATEGY_FOLLOW_SUCCESS; this
                                    // activity's eventBus has no case for it.
                                    EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_FOLLOW_SUCCESS));
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1500);
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                // On a network failure or an error turning the response into
                                // objects, the button is restored so the user can retry.
                                btnSubmit.setEnabled(true);
                                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                            }
                        });
                break;
        }
    }

}
