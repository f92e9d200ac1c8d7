/*
 * Shows the settings screen and checks whether a newer app version exists. loadData asks the
 * server for version records using the session key. When the first record's versionCode is higher
 * than the installed one, it shows that version's name, keeps its file path in newVersion and
 * reveals the arrow. onClick opens the change-password or feedback screens, shows a confirmation
 * dialog for logout, and handles update. For update it either reports that nothing is newer or,
 * while write-storage permission is held, opens UpdateHintDialogActivity with the stored record.
 */
package com.velriren.intelligentstrategy.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.permission.EasyPermissions;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.utils.SystemUtils;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.model.GmVersion;

import retrofit2.Call;
import retrofit2.Response;

public class SettingActivity extends IntelligentBaseActivity {

    @BindView(R.id.btn_change_pwd)
    LinearLayout btnChangePwd;
    @BindView(R.id.btn_feedback)
    LinearLayout btnFeedback;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;
    /**
     * versionData holds the first returned record, or null for an empty list. newVersion is
     * assigned only when that record is newer than the installed build, and the update click
     * relies on it.
     */
    private GmVersion versionData;
    private String newVersion;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("设置");
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getVersion(Session.getSessionKey()).enqueue(new BaseCallback<ApiResponse<GmVersion>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmVersion>> call, Response<ApiResponse<GmVersion>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSccessful()) {
                    // Only the first entry of the returned list is compared with the installed
                    // versionCode; with no entry the installed version is the latest.
                    if (!response.body().getData().isEmpty() && SystemUtils.getVersionCode(mContext) < response.body().getData().get(0).getVersionCode()) {
                        tvDesc.setText("当前最新版本" + response.body().getData().get(0).getVersionName());
                        newVersion = response.body().getData().get(0).getFilePath();
                        imageArrow.setVisibility(View.VISIBLE);
                    } else {
                        tvDesc.setText("当前已是最新版本" + SystemUtils.getVersion(mContext));
                        imageArrow.setVisibility(View.GONE);
                    }
                    // The first record is kept even when it is not newer; the update click passes
                    // it on only when newVersion is set.
                    versionData = response.body().getData().isEmpty() ? null : response.body().getData().get(0);
                } else {
                    // The server's message, else the HTTP reason phrase.
                    new SVProgressHUD(mContext).showErrorWithStatus(response.isSuccessful() ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmVersion>> call, Throwable t) {
                // On a failed call nothing beyond BaseCallback's handling runs, so tvDesc is left
                // unchanged and newVersion stays null, and the update click then reports the app
                // as up to date.
                super.onFailure(call, t);
            }
        });
    }

    @OnClick({R.id.btn_change_pwd, R.id.btn_feedback, R.id.btn_logout, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_pwd:
                activityStartUtils.showActivity(ChangePwdActivity.class);
                break;
            case R.id.btn_feedback:
                activityStartUtils.showActivity(FeedbackActivity.class);
                break;
            case R.id.btn_logout:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                InfoConfirmDialog.newInstance(1,1).show(ft, "");
                break;
            case R.id.btn_update:
                // An empty newVersion means loadData has not found a newer build, or has not yet
                // answered, so only a toast is shown.
                if (TextUtils.isEmpty(newVersion)) {
                    Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                } else {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // Without write-storage permission this tap only requests it with code 128.
                    // The update screen opens only on a tap made while the permission is already
                    // held.
                    if(EasyPermissions.hasPermissions(this,mPermissionList)){
                        Intent intent = new Intent(mContext, UpdateHintDialogActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("applicationInfo", versionData);
                        startActivity(intent);
                    }else{
                        ActivityCompat.requestPermissions(this,mPermissionList,128);
                    }
                }
                break;
        }
    }
}
