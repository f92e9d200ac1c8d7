/*
 * Edits the signed-in user's avatar, name and sex. A GmUser may come in the intent, and Session
 * supplies the avatar URL when it does not. A new avatar takes two requests: the cropped file is
 * uploaded, and the returned URL is then saved with updUserInfo. The name goes straight to
 * updUserInfo. Sex comes back as a USER_SEX_EDIT event on EventBus, so the activity registers in
 * init and unregisters in onDestroy. Each successful save updates the local GmUser and posts an
 * event.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.ResponseData.UploadResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.imagepick.PhotoWallSingleActivity;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.dialog.ChangeSexDialog;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmUser;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人信息: avatar (picked and cropped with imagepick, uploaded, then saved as pic), name and sex.
 * Each saved change is posted for 我的; the sex comes from ChangeSexDialog.
 */
public class UserInfoActivity extends IntelligentBaseActivity {

    /**
     * Request code for the picker; onActivityResult acts only on results that carry this code.
     */
    private static final int REQUEST_PHOTO = 1;

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.etv_name)
    EditText etvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * May stay null when started without "data"; every write to it below is guarded for that case.
     */
    private GmUser userInfo;

    public static void userInfo(Context context, GmUser data) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        // Without data, the extra is left out, and init then reads null for userInfo.
        if (data != null) {
            intent.putExtra("data", data);
        }
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_user_info);
        // The check avoids registering twice, which EventBus rejects, if init runs again on the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userInfo = (GmUser) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("个人信息");
        // With no GmUser the name and sex stay as the layout has them, but the avatar still loads
        // from Session.
        if (userInfo != null) {
            etvName.setText(userInfo.getName());
            showSex(userInfo.getSex());
        }
        Glide.with(mContext)
                .load(LoadImageUtil.getLoadImageUrl(userInfo != null ? userInfo.getPic() : Session.getUserPicUrl()))
                .into(avatar);
    }

    private void showSex(int sex) {
        // 1 shows 男, 2 shows 女, and any other value (for example 0) shows nothing.
        tvSex.setText(sex == 1 ? "男" : (sex == 2 ? "女" : ""));
    }

    @OnClick({R.id.layout_avatar, R.id.layout_sex, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar:
                // the single picker crops the chosen photo and returns the cropped file's path
                startActivityForResult(new Intent(mContext, PhotoWallSingleActivity.class), REQUEST_PHOTO);
                break;
            case R.id.layout_sex:
                // The screen is not updated here; the new sex arrives later through eventBus.
                ChangeSexDialog.newInstance(mContext, userInfo);
                break;
            case R.id.btn_submit:
                saveName();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the picker answers with result code 100 and "code" 100 when it has paths
        if (requestCode == REQUEST_PHOTO && resultCode == 100 && data != null && data.getIntExtra("code", 101) == 100) {
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            // Only the first path is used, and an empty list ends the flow without a request.
            if (paths != null && !paths.isEmpty()) {
                uploadAvatar(paths.get(0));
            }
        }
    }

    private void uploadAvatar(String path) {
        File file = new File(path);
        // The file is streamed as the multipart part named "file", with its own name as the
        // filename.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        mAppHelper.apiService().avatarUpdate(part).enqueue(new BaseCallback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    // The upload alone changes nothing; the avatar updates only after savePic's
                    // second request also succeeds.
                    if (response.body().isSccessful()) {
                        savePic(response.body().getUrl());
                    } else {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

    private void savePic(final String url) {
        // Only the url is sent; name and the last two arguments are null.
        mAppHelper.apiService().updUserInfo(Session.getSessionKey(), url, null, null, null)
                .enqueue(new UpdateCallback() {
                    @Override
                    void onSaved() {
                        // Session is updated too, so a screen opened later without a GmUser loads
                        // the new avatar.
                        Session.setUserPicUrl(url);
                        if (userInfo != null) {
                            userInfo.setPic(url);
                        }
                        Glide.with(mContext).load(LoadImageUtil.getLoadImageUrl(url)).into(avatar);
                        // USER_AVATAR_EDIT carries no URL; a listener has to read it back from
                        // Session.
                        EventBus.getDefault().post(new BaseEvent(EventConstant.USER_AVATAR_EDIT));
                    }
                });
    }

    private void saveName() {
        // Trimmed first, so input made only of spaces counts as empty and is refused without a
        // request.
        final String name = etvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            new SVProgressHUD(mContext).showErrorWithStatus("请输入昵称");
            return;
        }
        mAppHelper.apiService().updUserInfo(Session.getSessionKey(), null, name, null, null)
                .enqueue(new UpdateCallback() {
                    @Override
                    void onSaved() {
                        if (userInfo != null) {
                            userInfo.setName(name);
                        }
                        // Unlike the avatar event, this one carries the new name.
                        EventBus.getDefault().post(new BaseEvent(EventConstant.USER_NAME_EDIT, name));
                    }
                });
    }

    /** updUserInfo's reply: onSaved and 修改成功 on success, else the server's message (login on an expired token). */
    private abstract class UpdateCallback extends BaseCallback<ApiResponse> {
        /**
         * Called only after HTTP success with a non-null body whose isSccessful() is true, and
         * just before the 修改成功 toast.
         */
        abstract void onSaved();

        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            super.onResponse(call, response);
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().isSccessful()) {
                    onSaved();
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    // The server's message is shown first; an expired token then also sends the
                    // user to login.
                    if (response.body().isTokenExpire()) {
                        toLogin();
                    }
                }
            } else {
                // A non-2xx status and an empty body both get the same generic error as a network
                // failure.
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            super.onFailure(call, t);
            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
        }
    }

    @Subscribe
    public void eventBus(BaseEvent baseEvent) {
        if (baseEvent.getEventId() == EventConstant.USER_SEX_EDIT) {
            // ChangeSexDialog saved the sex
            int sex = Integer.parseInt(baseEvent.getObj1());
            if (userInfo != null) {
                userInfo.setSex(sex);
            }
            showSex(sex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus keeps no reference to this activity after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
