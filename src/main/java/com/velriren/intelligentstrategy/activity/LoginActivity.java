/*
 * Drives the login screen. onClick dispatches six buttons: the password login posts phone and
 * password, and the three social buttons first authorize through ShareSDK, then post the
 * platform's user id. Both logins end in LoginCallback, which on an accepted body stores token,
 * user id, phone and login flag in Session, sets the token on Http and opens MainActivity. A
 * refusal shows the server's message for the password login, while the social login overrides
 * onRefused to send the id to RegisterActivity. The submit button stays disabled while a password
 * request is out.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.Http;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Login by phone and password, or by a WeChat, QQ or Weibo account. A third-party account the
 * server does not know goes to RegisterActivity to be bound to a phone.
 */
public class LoginActivity extends IntelligentBaseActivity {

    @BindView(R.id.etv_phone)
    EditText etvPhone;
    @BindView(R.id.etv_pwd)
    EditText etvPwd;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("登录");
    }

    @OnClick({R.id.btn_submit, R.id.tv_register, R.id.tv_forget, R.id.btn_wx, R.id.btn_qq, R.id.btn_wb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                final String phone = etvPhone.getText().toString().trim();
                // Disabled so a second tap cannot send another login while this one is pending;
                // LoginCallback enables it again on every outcome.
                btnSubmit.setEnabled(false);
                // The phone goes to the callback because the session stores the typed number
                // rather than one from the response.
                mAppHelper.apiService().login(phone, etvPwd.getText().toString().trim()).enqueue(new LoginCallback(phone));
                break;
            case R.id.tv_register:
                // Null type and id open registration without a third-party account.
                RegisterActivity.toRegister(mContext, null, null);
                break;
            case R.id.tv_forget:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            case R.id.btn_wx:
                // The second argument is the type code sent to the server and to RegisterActivity.
                authorize(Wechat.NAME, "WX");
                break;
            case R.id.btn_qq:
                authorize(QQ.NAME, "QQ");
                break;
            case R.id.btn_wb:
                authorize(SinaWeibo.NAME, "WB");
                break;
        }
    }

    /**
     * Signs in on the platform, then logs in with its user id, sent as unionId (WX), uid (WB) or
     * openId (QQ) as RegisterActivity sends it.
     */
    private void authorize(String platformName, final String type) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform's user id as ShareSDK stored it after authorization.
                final String id = platform.getDb().getUserId();
                // Only the id slot matching the type is filled; type QQ, for example, sends null,
                // null, id.
                mAppHelper.apiService().loginThird(type, "WX".equals(type) ? id : null, "WB".equals(type) ? id : null,
                        "QQ".equals(type) ? id : null).enqueue(new LoginCallback(null) {
                    @Override
                    protected void onRefused(ApiResponse body) {
                        RegisterActivity.toRegister(mContext, type, id);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                new SVProgressHUD(mContext).showErrorWithStatus("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                new SVProgressHUD(mContext).showInfoWithStatus("授权取消");
            }
        });
        // Starts sign-in and user lookup on the platform; the outcome arrives in the listener set
        // above.
        platform.showUser(null);
    }

    /**
     * Keeps the session of a successful login and opens the main screen.
     */
    private class LoginCallback extends BaseCallback<ApiResponse> {
        /**
         * Null for a third-party login.
         */
        private final String phone;

        LoginCallback(String phone) {
            this.phone = phone;
        }

        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            // The base callback runs first, before the screen reacts.
            super.onResponse(call, response);
            btnSubmit.setEnabled(true);
            // isSuccessful is the HTTP status; isSccessful on the body is the server's own accept
            // flag.
            if (response.isSuccessful()) {
                if (response.body().isSccessful()) {
                    // The first element of data is read as a map holding id and, for third-party
                    // logins, phone.
                    Map user = (Map) response.body().getData().get(0);
                    Session.setSessionKey(response.body().getToken());
                    Session.setUserId((String) user.get("id"));
                    Session.setUserPhone(phone != null ? phone : (String) user.get("phone"));
                    Session.setUserIsLogin(true);
                    // Http also gets the token, for the requests that follow.
                    Http.initToken(response.body().getToken());
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // CLEAR_TOP together with finish leaves MainActivity on top without this
                    // screen behind it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Hands the body to onRefused, so a subclass can decide what a refusal means.
                    onRefused(response.body());
                }
            } else {
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        }

        /**
         * Default refusal: show the server's message.
         */
        protected void onRefused(ApiResponse body) {
            new SVProgressHUD(mContext).showErrorWithStatus(body.getMessage());
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            super.onFailure(call, t);
            // Re-enabled on network failure too, so the user can try again.
            btnSubmit.setEnabled(true);
            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
        }
    }
}
