/*
 * Runs the phone registration screen, which is reused to complete an account's details when it is
 * launched with type and id extras from a third-party login. init reads the extras, and initView
 * picks the title from whether type is set. onClick drives three flows: requesting an SMS code
 * followed by a resend countdown, opening the agreement page, and submitting the registration. A
 * successful registration stores the returned token and phone in Session, hands the token to Http
 * and opens QuestionActivity.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.Http;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends IntelligentBaseActivity {

    @BindView(R.id.etv_phone)
    EditText etvPhone;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.etv_code)
    EditText etvCode;
    @BindView(R.id.etv_pwd)
    EditText etvPwd;
    @BindView(R.id.etv_recommend)
    EditText etvRecommend;
    @BindView(R.id.cbx_protocol)
    CheckBox cbxProtocol;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;


    /**
     * Both stay null unless the launching intent has an "id" extra; a non-empty type switches the
     * screen into completion mode and selects which third-party id is submitted.
     */
    private String type;
    private String id;

    /**
     * Both values are always put as extras, so init's hasExtra("id") check passes even when id is
     * null, and both fields are then read as given.
     */
    public static void toRegister(Context context, String type, String id) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_register);
        if (getIntent().hasExtra("id")) {
            type = getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A null or empty type gives the registration title; any other value gives the
        // information-completion title.
        titleBuilder.setTitleText(TextUtils.isEmpty(type) ? "注册" : "信息完善");
    }

    @OnClick({R.id.btn_code, R.id.cbx_protocol, R.id.btn_submit, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // The button is disabled while the code request is in flight and re-enabled by
                // both callbacks. On an API-level success, countDown disables it again for the
                // resend wait.
                btnCode.setEnabled(false);
                mAppHelper.apiService().sendMessage(etvPhone.getText().toString().trim(), "reg").enqueue(new BaseCallback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        super.onResponse(call, response);
                        btnCode.setEnabled(true);
                        if (response.isSuccessful()) {
                            // An HTTP success can still carry an API-level failure; in that case
                            // the server's message is shown as is.
                            if (response.body().isSccessful()) {
                                countDown();
                                new SVProgressHUD(mContext).showSuccessWithStatus("发送成功");
                            } else {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                            }
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        btnCode.setEnabled(true);
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                });
                break;
            case R.id.tv_protocol:
                CommonH5Activity.loadHtml(mContext, "注册协议", Http.getBaseUrl() + "/view/p1.htm");
                break;
            case R.id.btn_submit:
                // Returns before any field is read or any request is built, so an unticked
                // agreement sends nothing.
                if (!cbxProtocol.isChecked()) {
                    Toast.makeText(mContext, "请同意《注册协议》", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String phone = etvPhone.getText().toString().trim();
                String pwd = etvPwd.getText().toString().trim();
                String code = etvCode.getText().toString().trim();
                String no = etvRecommend.getText().toString().trim();
                // At most one of the three third-party ids is filled, chosen by type ("WB", "QQ"
                // or "WX"). An empty or unrecognised type leaves all three null, which gives the
                // plain registration request.
                String weixinId = null, weiboId = null, qqId = null;
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "WB":
                            weiboId = id;
                            break;
                        case "QQ":
                            qqId = id;
                            break;
                        case "WX":
                            weixinId = id;
                            break;
                        default:
                            break;
                    }
                }
                mAppHelper.apiService().register(phone, pwd, code, weixinId, weiboId, qqId, no).enqueue(new BaseCallback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showSuccessWithStatus("注册成功");
                                // The token and phone are stored in Session and the token is given
                                // to Http before QuestionActivity is opened, so the next screen
                                // starts with them already in place.
                                Session.setSessionKey(response.body().getToken());
                                Session.setUserPhone(phone);
                                Http.initToken(response.body().getToken());
                                QuestionActivity.startActivity(mContext, null);
                            } else {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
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
     * Seconds left in the resend wait. Every tick of countDown's runnable shares this value, and
     * it returns to 30 only when a countdown runs out.
     */
    private int recLen = 30;

    /**
     * Counts the code button down using a Handler on the calling thread's looper. The first tick
     * comes one second after the call: recLen goes from 30 to 29 and the label shows "(29s)", and
     * each tick reposts itself one second later. The tick after "(0s)" takes recLen to -1, which
     * resets it to 30, re-enables the button and restores the plain label, so the button stays
     * disabled for 31 seconds.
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
                } else {
                    btnCode.setText("获取验证码(" + recLen + "s)");
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }
}
