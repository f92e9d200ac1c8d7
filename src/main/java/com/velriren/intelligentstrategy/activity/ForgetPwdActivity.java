/*
 * Runs the forgotten-password flow. The user requests an SMS code for a phone number, enters it
 * with a new password typed twice, and submits. onClick handles both buttons. The code button
 * starts a 30-second lockout countdown and calls sendMessage. The submit button checks that the
 * passwords match, then calls forgetResetPwd. Each outcome is shown as a HUD message, and the
 * screen closes only after a successful reset.
 */
package com.velriren.intelligentstrategy.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.intelligentstrategy.R;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdActivity extends IntelligentBaseActivity {
    @BindView(R.id.etv_phone)
    EditText etvPhone;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.etv_code)
    EditText etvCode;
    @BindView(R.id.etv_pwd)
    EditText etvPwd;
    @BindView(R.id.etv_pwd_again)
    EditText etvPwdAgain;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Seconds left in the resend lockout. Ticks decrement it, and it is put back to 30 once it
     * drops below zero, so the next countdown starts from the full value.
     */
    private int recLen = 30;

    @Override
    protected void init() {
        super.init();
        // The layout must be set before ButterKnife.bind runs in the base initView, because the
        // bound views are looked up in it.
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("忘记密码");
    }

    @OnClick({R.id.btn_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // The countdown starts before the request is sent, so the button stays locked for
                // the full period even when sending fails.
                countDown();
                // The trimmed phone text is sent together with the literal "pwd" as the second
                // argument.
                mAppHelper.apiService().sendMessage(etvPhone.getText().toString().trim(), "pwd").enqueue(new BaseCallback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        super.onResponse(call, response);
                        // Failure is checked at two levels. A non-2xx HTTP reply shows generic
                        // text, while a 2xx reply whose body reports failure shows the server's
                        // own message.
                        if (response.isSuccessful()) {
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                            } else {
                                new SVProgressHUD(mContext).showSuccessWithStatus("发送成功");
                            }

                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        }
                    }


                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        // Network or conversion errors show the same generic text as an HTTP
                        // failure.
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                });

                break;
            case R.id.btn_submit:
                String mPhone = etvPhone.getText().toString().trim();
                String mPassword = etvPwd.getText().toString().trim();
                String mPasswordAgain = etvPwdAgain.getText().toString().trim();
                String mCode = etvCode.getText().toString().trim();
                // Fields are compared after trimming. For example, "abc " and "abc" count as
                // equal, and two empty fields also pass this check.
                if (!TextUtils.equals(mPassword, mPasswordAgain)) {
                    new SVProgressHUD(mContext).showErrorWithStatus("请确认两次输入密码一致");
                    return;
                }
                // Arguments go in the order phone, code, new password.
                mAppHelper.apiService().forgetResetPwd(mPhone, mCode, mPassword).enqueue(new BaseCallback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                            } else {
                                new SVProgressHUD(mContext).showSuccessWithStatus("修改成功");
                                // Only an API-level success closes the screen, so any error leaves
                                // the typed values in place for another try.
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
                break;
        }
    }

    /**
     * onClick runs on the main thread, so this Handler posts to the UI thread where btnCode may be
     * updated. Trace: the first tick, one second later, takes 30 to 29 and shows 29s. The
     * thirtieth tick shows 0s. The next tick reaches -1, resets to 30 and re-enables the button,
     * about 31 seconds in total.
     */
    private void countDown() {
        btnCode.setEnabled(false);
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                recLen--;
                if (recLen < 0) {
                    recLen = 30;
                    btnCode.setEnabled(true);
                    btnCode.setText("获取验证码");
                    return;
                }
                btnCode.setText("获取验证码(" + recLen + "s)"); //按秒数显示倒计时
                // The runnable reposts itself each second until the reset branch returns without
                // reposting.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);//每一秒执行一次runnable.
    }
}
