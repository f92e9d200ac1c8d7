/*
 * Lets the user add a trading account, or change the password of an existing one, depending on
 * whether accountEdit was given an account. With an account, the number and broker are filled in
 * and locked, and submit calls changeAccount. Without one, the user picks a broker on another
 * screen, which sends the choice back as an ACCOUNT_CHOOSE_BROKER event; the user also picks a
 * trade type from a dialog, and submit calls addAccount. Both paths disable the submit button
 * while the request is in flight and report failures with a progress HUD. On success they post an
 * event for the account list screen and close.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.utils.SystemUtils;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmUserAccount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 帐号编辑
 */
public class AccountEditActivity extends IntelligentBaseActivity {

    @BindView(R.id.etv_num)
    EditText etvNum;    //交易账号
    @BindView(R.id.etv_pwd)
    EditText etvPwd;    //交易密码
    @BindView(R.id.tv_broker)
    TextView tvBroker; //经纪商
    @BindView(R.id.tv_account)
    TextView tvAccount;//交易类型
    @BindView(R.id.btn_ctp)
    TextView btnCtp;
    @BindView(R.id.btn_real_disk)
    TextView btnRealDisk;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Stays null in add mode until a broker is chosen; submit refuses to add an account while it
     * is null.
     */
    private Long brokerId;//设置经纪商ID

    /**
     * Null means add mode and non-null means edit mode; the broker and submit branches of onClick
     * decide on this.
     */
    private GmUserAccount data;//详情数据

    //交易类型 0:策略账户 1:交易账户
    private int tradeType = 0;

    /**
     * Passing null starts the screen in add mode; the account list screen does this for its 添加
     * button.
     */
    public static void accountEdit(Context context, GmUserAccount data) {
        Intent intent = new Intent();
        intent.setClass(context, AccountEditActivity.class);
        // The key is put even when data is null, so the receiving side cannot rely on hasExtra
        // alone.
        intent.putExtra(Extras.EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_account_edit);
        // Registered here and released in onDestroy. It must be registered to receive the broker
        // choice, which arrives as ACCOUNT_CHOOSE_BROKER.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("帐号管理");


        // hasExtra is true even for a null account, so the second check is what separates edit
        // mode from add mode.
        if (getIntent().hasExtra(Extras.EXTRA_DATA) && getIntent().getSerializableExtra(Extras.EXTRA_DATA) != null) {
            data = (GmUserAccount) getIntent().getExtras().getSerializable(Extras.EXTRA_DATA);
            etvNum.setText(data.getTraderCode());
            // Disabling the number and broker fields leaves the password as the only editable
            // value in edit mode, which matches what changeAccount sends.
            etvNum.setEnabled(false);
            tvBroker.setText(data.getTradeBroker());
            tvBroker.setEnabled(false);
            brokerId = data.getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_broker1, R.id.btn_submit, R.id.tv_account, R.id.btn_ctp, R.id.btn_real_disk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_broker1:
                //选择经纪商跳转的界面
                if (data == null) {
                    // Choosing a broker is offered only in add mode; in edit mode a tap does
                    // nothing.
                    activityStartUtils.showActivity(ChooseBrokerActivity.class);
                }
                break;
            case R.id.btn_submit:
                SystemUtils.closeSoftKeybord(etvPwd);
                if (data != null) {
                    // Stays disabled until a callback runs, so repeated taps cannot send duplicate
                    // requests; onResponse and onFailure both turn it back on.
                    btnSubmit.setEnabled(false);
                    mAppHelper.apiService().changeAccount(Session.getSessionKey(), data.getId(), etvPwd.getText().toString().trim())
                            .enqueue(new BaseCallback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    super.onResponse(call, response);
                                    if (response.isSuccessful()) {
                                        // An HTTP success can still carry a failed result; its
                                        // server message is then shown instead of the generic
                                        // 请求失败.
                                        if (response.body().isSccessful() == false) {
                                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                        } else {
                                            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                                            // ACCOUNT_EDIT makes the account list screen reload.
                                            EventBus.getDefault().post(new BaseEvent(EventConstant.ACCOUNT_EDIT));
                                            finish();
                                        }
                                    } else {
                                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                    }
                                    btnSubmit.setEnabled(true);
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    super.onFailure(call, t);

                                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                    btnSubmit.setEnabled(true);
                                }
                            });
                } else {
                    // Only brokerId is checked here; the number and password are sent as typed and
                    // trimmed, even if empty.
                    if (brokerId == null) {
                        Toast.makeText(mContext, "请选择经纪商", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    btnSubmit.setEnabled(false);
                    // tradeType goes out as its decimal string, "0" for 策略账户 or "1" for 交易账户.
                    mAppHelper.apiService().addAccount(Session.getSessionKey(), etvNum.getText().toString().trim(), etvPwd.getText().toString().trim(), String.valueOf(tradeType), brokerId)
                            .enqueue(new BaseCallback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    super.onResponse(call, response);
                                    if (response.isSuccessful()) {
                                        if (response.body().isSccessful() == false) {
                                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                        } else {

                                            // Builds the ACCOUNT_ADD payload as number!brokerId;
                                            // for example, number 8001 with broker 12 gives
                                            // "8001!12". This local shadows the field data.
                                            String data = etvNum.getText().toString().trim() + "!" + String.valueOf(brokerId);
                                            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new BaseEvent(EventConstant.ACCOUNT_ADD, data));
                                            finish();
                                        }
                                    } else {
                                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                    }
                                    // Runs after either branch, so the button is usable again
                                    // after any HTTP answer, including a rejected one.
                                    btnSubmit.setEnabled(true);
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    super.onFailure(call, t);

                                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                    btnSubmit.setEnabled(true);
                                }
                            });
                }
                break;
            case R.id.tv_account:
                //交易类型
                new MaterialDialog.Builder(this)
                        .items(initTradeType())
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // which is the index in the initTradeType list, so it maps
                                // directly onto tradeType's 0/1 encoding.
                                tvAccount.setText(text);
                                tradeType = which;
                            }
                        })
                        .show();
                break;
            case R.id.btn_ctp:
                // Opens the base URL plus a fixed page path in the in-app web screen, titled with
                // the app name; btn_real_disk below does the same with a different path.
                CommonH5Activity.loadHtml(mContext, getString(R.string.app_name), com.velriren.api.Http.getBaseUrl() + "/api/ctp.htm");
                break;

            case R.id.btn_real_disk:
                CommonH5Activity.loadHtml(mContext, getString(R.string.app_name), com.velriren.api.Http.getBaseUrl() + "/api/user.htm");
                break;
        }
    }

    @Subscribe
    public void eventBus(BaseEvent baseEvent) {
        // Other event ids are ignored, including the ACCOUNT_ADD and ACCOUNT_EDIT events this
        // screen posts itself.
        switch (baseEvent.getEventId()) {
            // For an obj1 of "12!Example", brokerId becomes 12 and the broker label shows Example;
            // a non-numeric id part makes Long.valueOf throw NumberFormatException.
            case EventConstant.ACCOUNT_CHOOSE_BROKER:
                // 经纪商选择结果，格式为 "id!名称"
                brokerId = Long.valueOf(baseEvent.getObj1().split("!")[0]);
                tvBroker.setText(baseEvent.getObj1().split("!")[1]);
                break;
        }
    }

    /**
     * 交易类型
     */
    private List<String> initTradeType() {
        // Item order sets the index the dialog reports, so it must stay in step with tradeType's
        // 0/1 meaning.
        List<String> accounts = new ArrayList<>();
        accounts.add("策略账户");
        accounts.add("交易账户");
        return accounts;
    }
}
