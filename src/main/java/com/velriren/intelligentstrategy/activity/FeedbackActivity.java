/*
 * Collects free-text feedback and submits it with the session key through addUserSuggest. On
 * success it shows a toast and closes the screen; otherwise it stays open and shows an error HUD.
 */
package com.velriren.intelligentstrategy.activity;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackActivity extends IntelligentBaseActivity {

    @BindView(R.id.etv)
    EditText etv;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("反馈");
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The text is trimmed before sending, so leading and trailing spaces are not submitted.
        mAppHelper.apiService().addUserSuggest(Session.getSessionKey(),etv.getText().toString().trim()).enqueue(new BaseCallback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // An HTTP success can still carry an API-level failure. In that case the
                    // server message is shown, and the screen stays open with the typed text kept.
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network errors and other request failures land here and show a generic failure
                // message after the base callback's own handling.
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }
}
