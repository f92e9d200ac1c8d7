/*
 * Lets the user pick one of their accounts and submit a withdrawal with an amount and bank
 * details. loadData fetches the account list into data and preselects the first entry as account.
 * The chooser button opens a dialog built from that same list, and the choice replaces account.
 * Submit sends account's id with the trimmed field texts. On a successful reply the screen posts a
 * refresh event over EventBus and closes.
 */
package com.velriren.intelligentstrategy.activity;

import android.graphics.Color;
import android.text.InputFilter;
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
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.intelligentstrategy.utils.MoneyValueFilter;
import com.velriren.model.GmUserAccount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 申请提现
 */
public class ApplyForWithdrawActivity extends IntelligentBaseActivity {
    @BindView(R.id.btn_choose_account)
    TextView btnChooseAccount;
    @BindView(R.id.etv_num)
    EditText etvNum;
    @BindView(R.id.etv_bank)
    EditText etvBank;
    @BindView(R.id.etv_bank_no)
    EditText etvBankNo;
    @BindView(R.id.etv_account_holder)
    EditText etvAccountHolder;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * data stays null until the account request succeeds, and account stays null until that list
     * has at least one entry; onViewClicked checks both before acting.
     */
    private List<GmUserAccount> data;
    private GmUserAccount account;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_apply_for_withdrawal);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("申请提现");
        // setFilters replaces the field's whole filter array, so any filters declared for the
        // amount field in the layout no longer apply; only MoneyValueFilter does.
        etvNum.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request is asynchronous. If the user taps the chooser or submit before it returns,
        // data and account are still null and the empty-account toast is shown.
        mAppHelper.apiService().getAccounts(Session.getSessionKey(),"1").enqueue(new BaseCallback<ApiResponse<GmUserAccount>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmUserAccount>> call, Response<ApiResponse<GmUserAccount>> response) {
                super.onResponse(call, response);
                // A reply whose body reports failure leaves both data and account unchanged.
                if (response.isSuccessful()&&response.body().isSccessful()){
                    data = response.body().getData();
                    // With three accounts returned, the first is preselected and its trader code
                    // shown on the button; with none, the button keeps its layout text and account
                    // stays null.
                    if (!data.isEmpty()){
                        account = data.get(0);
                        btnChooseAccount.setText(account.getTraderCode());
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_choose_account, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_account:
                // A loaded but empty list gets the same toast as one not yet loaded, because the
                // dialog would have no items.
                if (data == null || data.isEmpty()) {
                    Toast.makeText(mContext, "暂无帐号信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                new MaterialDialog.Builder(this)
                        .title("选择账户")
                        .items(transferAccount())
                        .itemsCallback((dialog, view1, which, text) -> {
                            // which indexes the labels that transferAccount built from data in the
                            // same order, so tapping the second label gives which = 1 and selects
                            // data.get(1).
                            account = data.get(which);
                            btnChooseAccount.setText(account.getTraderCode());
                        })
                        .dividerColor(Color.DKGRAY)
                        .show();
                break;
            case R.id.btn_submit:
                // No account until the list has loaded with at least one.
                if (account == null) {
                    Toast.makeText(mContext, "暂无帐号信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The amount and bank fields are sent as trimmed strings with no local checks
                // beyond the amount filter; an empty field is sent as an empty string.
                mAppHelper.apiService().addWithdraw(Session.getSessionKey(), String.valueOf(account.getId()),
                        etvNum.getText().toString().trim(), etvBank.getText().toString().trim(),
                        etvBankNo.getText().toString().trim(), etvAccountHolder.getText().toString().trim())
                        .enqueue(new BaseCallback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                super.onResponse(call, response);
                                if (response.isSuccessful()) {
                                    // When the server rejects the request, its own message is
                                    // shown and the screen stays open so the user can correct the
                                    // input.
                                    if (!response.body().isSccessful()) {
                                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                    } else {
                                        new SVProgressHUD(mContext).showSuccessWithStatus("申请成功");
                                        // The event is posted before finish, so any subscriber to
                                        // REFRESH_WITHDRAW can reload while this screen closes.
                                        EventBus.getDefault().post(new BaseEvent(EventConstant.REFRESH_WITHDRAW));
                                        finish();
                                    }
                                } else {

                                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                }

                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                // A network or conversion failure shows the same generic error as
                                // a non-2xx response.
                                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog labels in data order, one trader code per account; null data gives an
     * empty list.
     */
    private List<String> transferAccount() {
        List<String> accounts = new ArrayList<>();
        if (data!=null)
        for (GmUserAccount item : data) {
            accounts.add(item.getTraderCode());
        }
        return accounts;
    }

}
