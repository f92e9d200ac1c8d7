/*
 * Shows a bottom-anchored dialog with two choices and a cancel button. Picking a choice sends it
 * to the server through updUserInfo and, on success, posts a USER_SEX_EDIT event before closing.
 * Every constructor runs init, which builds the views and gives each button a listener that
 * carries a fixed code. That code alone decides between closing at once and calling the server.
 */
package com.velriren.intelligentstrategy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmUser;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改性别
 */

public class ChangeSexDialog extends Dialog {
    private Context mContext;
    private TextView mTvFemale;
    private TextView mTvMale;
    private TextView mTvCancel;
    private GmUser bean;

    /**
     * Builds the dialog with the R.style.dialog theme and the given user, then shows it at once.
     * No reference is returned, so callers cannot dismiss it themselves.
     */
    public static void newInstance(Context context, GmUser bean) {
        ChangeSexDialog dialog = new ChangeSexDialog(context, bean);
        dialog.show();
    }

    public ChangeSexDialog(Context context) {
        super(context);
        init(context);
    }

    public ChangeSexDialog(Context context, GmUser bean) {
        super(context, R.style.dialog);
        this.bean = bean;
        init(context);
    }

    public ChangeSexDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ChangeSexDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Must run inside a constructor. requestWindowFeature is accepted only before content is set,
     * so it comes before setContentView, and findViewById works only after the layout is set.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        mContext = context;
        setContentView(R.layout.dialog_change_sex);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setAttributes(p); // 设置生效
        mTvFemale = (TextView) findViewById(R.id.tv_female);
        mTvMale = (TextView) findViewById(R.id.tv_male);
        mTvCancel = (TextView) findViewById(R.id.btn_cancel);
        // The codes sent to the server are 2 for tv_female and 1 for tv_male. The code 0 marks
        // cancel and never reaches the server.
        mTvFemale.setOnClickListener(new sexOnClickListener(2));
        mTvMale.setOnClickListener(new sexOnClickListener(1));
        mTvCancel.setOnClickListener(new sexOnClickListener(0));
    }

    /**
     * The code is fixed per button at construction. It is read inside the network callbacks, where
     * it is also the value posted with the event.
     */
    private class sexOnClickListener implements View.OnClickListener {
        private int sex;

        public sexOnClickListener(int sex) {
            this.sex = sex;
        }

        @Override
        public void onClick(View v) {
            // Cancel closes the dialog without sending any request.
            if (sex == 0) {
                ChangeSexDialog.this.dismiss();
                return;
            }
            // 保存性别信息
            AppHelper.context().apiService()
                    .updUserInfo(Session.getSessionKey(),null,null,null, String.valueOf(sex))
                    .enqueue(new BaseCallback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            super.onResponse(call, response);
                            // Success needs both an HTTP success and isSccessful() on the body.
                            // Only then is USER_SEX_EDIT posted, carrying the code as a string.
                            if (response.isSuccessful() && response.body().isSccessful()) {
                                // Subscribers to USER_SEX_EDIT receive "1" or "2" as the event
                                // payload.
                                EventBus.getDefault().post(new BaseEvent(EventConstant.USER_SEX_EDIT,String.valueOf(sex)));
                                ChangeSexDialog.this.dismiss();
                            } else {
                                // The server's message, else the HTTP reason text. The dialog closes
                                // in every outcome.
                                new SVProgressHUD(mContext).showErrorWithStatus(response.isSuccessful() ? response.body().getMessage() : response.message());
                                ChangeSexDialog.this.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            // On a network failure nothing is posted and no error HUD is shown
                            // here, but the dialog still closes.
                            super.onFailure(call, t);
                            ChangeSexDialog.this.dismiss();
                        }
                    });
        }

    }
}
