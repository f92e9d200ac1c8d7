/*
 * Changes the user's password after checking locally that the new password was typed the same way
 * twice, then sends the old and new passwords to the server. If the server rejects the change, its
 * message is shown, and an expired token also sends the user to log in. On success a toast is
 * shown and the screen closes.
 */
package com.velriren.intelligentstrategy.activity;

import android.text.TextUtils;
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

/**
 * 修改密码
 */

public class ChangePwdActivity extends IntelligentBaseActivity {
    @BindView(R.id.etv_old_pwd)
    EditText etvOldPwd;
    @BindView(R.id.etv_pwd)
    EditText etvPwd;
    @BindView(R.id.etv_new_pwd)
    EditText etvNewPwd;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_change_pwd);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("修改密码");
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {

        // All three values are trimmed, so leading and trailing spaces never become part of a
        // password.
        String mPasswordOld= etvOldPwd.getText().toString().trim();
        String mPasswordNew= etvPwd.getText().toString().trim();
        String  mPasswordAgain= etvNewPwd.getText().toString().trim();

        // TextUtils.equals compares contents. For example, "abc1" against "abc2" shows the
        // mismatch error and sends nothing, while two empty fields are equal and pass.
        if (!TextUtils.equals(mPasswordNew,mPasswordAgain)){
            new SVProgressHUD(mContext).showErrorWithStatus("请确认两次输入密码一致");
        }else {
            // Only the old password and the first new entry are sent; the confirmation field is
            // checked only on the device.
            mAppHelper.apiService().resetPwd(Session.getSessionKey(),mPasswordOld,mPasswordNew).enqueue(new BaseCallback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        if (!response.body().isSccessful()) {
                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                            // The error message is shown first, and then the user is sent to log
                            // in when the token has expired.
                            if (response.body().isTokenExpire()){
                                toLogin();
                            }
                        } else {
                            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // A network failure shows the same generic error as a non-2xx response.
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            });
        }
    }
}
