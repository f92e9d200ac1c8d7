/*
 * Shows the trader code of a followed strategy passed in by intent. On submit it asks the server
 * to delete that user's strategy and closes the screen on success. cancelStrategy is the entry
 * point that packs the GmQuant into the intent. init reads it back before initView and onClick use
 * it, so gmQuant is null only when the screen was started without that extra.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmQuant;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 取消策略
 */
public class CancelFollowActivity extends IntelligentBaseActivity {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    private GmQuant gmQuant;

    /**
     * The extra is read back with getSerializableExtra, so the GmQuant travels as a Serializable
     * under Extras.EXTRA_DATA.
     */
    public static void cancelStrategy(Context context, GmQuant data) {
        Intent intent = new Intent();
        intent.setClass(context, CancelFollowActivity.class);
        intent.putExtra(Extras.EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_cancel_follow_the_strategy);
        // It is read in init, before initView runs, so the label and the submit handler both see
        // the same object.
        gmQuant = (GmQuant) getIntent()
                .getSerializableExtra(Extras.EXTRA_DATA);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without the extra, the account label keeps its layout text.
        if (gmQuant != null) {
            tvAccount.setText(gmQuant.getTraderCode());
        }
    }

    @Override
    protected void loadData() {
        // Nothing is fetched here; the screen works only from the GmQuant in the intent.
        super.loadData();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Started without a strategy there is nothing to cancel.
        if (gmQuant == null) {
            return;
        }
        // The server identifies the strategy by getUserQuantId, not by the trader code shown on
        // screen.
        mAppHelper.apiService().delUserQuant(Session.getSessionKey(), gmQuant.getUserQuantId()).enqueue(new BaseCallback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // A rejected request shows the server's message and leaves the screen open.
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        new SVProgressHUD(mContext).showSuccessWithStatus("取消成功");
                        // Success closes the screen without posting any event.
                        finish();
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }
}
