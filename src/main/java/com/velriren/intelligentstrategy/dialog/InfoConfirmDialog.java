/*
 * Confirm dialog whose message and confirm action are chosen by an integer type passed in the
 * arguments, along with either a record id or a GmVersion. For the delete types, confirm calls a
 * delete endpoint with the session key and waits for Callback. The other types act locally:
 * logging out, opening the account editor or starting UpdateService. Cancel always just closes.
 * Callback turns a successful reply into a success HUD and an EventBus event and closes the
 * dialog; for a deleted account it also finishes the hosting activity. Failures show an error and
 * leave the dialog open, so the user can retry or cancel.
 */
package com.velriren.intelligentstrategy.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.intelligentstrategy.activity.AccountEditActivity;
import com.velriren.intelligentstrategy.activity.LoginActivity;
import com.velriren.intelligentstrategy.service.UpdateService;
import com.velriren.model.GmVersion;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 确认提示框. type 0 stops following (id = userQuantId), 1 logs out, 2 deletes a trading account
 * (id = account id), 4 offers to add a strategy account, 5 offers to download a new version.
 */
public class InfoConfirmDialog extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Record id sent to the delete endpoints; it is 0 when the version factory is used.
     */
    private long id;
    private int type;
    /**
     * Set only by the GmVersion factory. Type 5 reads it for the text shown and for the download.
     */
    private GmVersion version;

    public static InfoConfirmDialog newInstance(long id, int type) {
        InfoConfirmDialog dialog = new InfoConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static InfoConfirmDialog newInstance(GmVersion version, int type) {
        // Reuses the id factory with id 0, then adds the version to that same bundle, so onCreate
        // finds type, id and data in one place.
        InfoConfirmDialog dialog = newInstance(0, type);
        dialog.getArguments().putSerializable("data", version);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        id = getArguments().getLong("id");
        type = getArguments().getInt("type");
        version = (GmVersion) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_info_confirm, container, false);
        ButterKnife.bind(this, v);
        // Any type without a case leaves tv_content showing the layout's own text.
        switch (type) {
            case 0:
                tvContent.setText("确定取消跟随该策略吗？");
                break;
            case 1:
                tvContent.setText("确定退出登录吗？");
                break;
            case 2:
                tvContent.setText("确定删除该账户吗？");
                break;
            case 4:
                tvContent.setText("您还没有策略账户，是否现在添加？");
                break;
            case 5:
                tvContent.setText("发现新版本" + version.getVersionName() + "，是否立即下载？");
                break;
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is 80% of the screen, for example 864 px on a 1080 px wide display; height
            // follows the content.
            dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        // Cancel is handled first, so the type switch below only runs for confirm.
        if (view.getId() == R.id.btn_cancel) {
            dismissAllowingStateLoss();
            return;
        }
        switch (type) {
            case 0:
                // Types 0 and 2 do not dismiss here. The dialog stays open until Callback sees
                // success, so a failed delete can be confirmed again.
                AppHelper.context().apiService().delUserQuant(Session.getSessionKey(), id).enqueue(new Callback(new BaseEvent(EventConstant.STRATEGY_FOLLOW_CANCEL), "取消成功"));
                break;
            case 1:
                // The session is cleared before the login screen starts. CLEAR_TOP removes
                // activities above an existing login screen in the task.
                Session.logout();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // No dismiss is needed here, because finishing the host activity takes the dialog
                // with it.
                getActivity().finish();
                break;
            case 2:
                AppHelper.context().apiService().delAccount(Session.getSessionKey(), id).enqueue(new Callback(new BaseEvent(EventConstant.ACCOUNT_DEL), "删除成功"));
                break;
            case 4:
                AccountEditActivity.accountEdit(getActivity(), null);
                dismissAllowingStateLoss();
                break;
            case 5:
                Intent service = new Intent(getActivity(), UpdateService.class);
                // The whole GmVersion goes to UpdateService under applicationInfo, and the dialog
                // closes without waiting for the download.
                service.putExtra("applicationInfo", version);
                getActivity().startService(service);
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Posts the event of a done request and closes; a deleted account's details screen closes too.
     */
    private class Callback extends BaseCallback<ApiResponse> {
        /**
         * Event posted on success; it is built per request, so types 0 and 2 announce different
         * changes.
         */
        private final BaseEvent event;
        /**
         * Text shown in the success HUD.
         */
        private final String message;

        Callback(BaseEvent event, String message) {
            this.event = event;
            this.message = message;
        }

        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            // super runs before the activity check, so it is still called when the fragment has
            // already been detached.
            super.onResponse(call, response);
            // A reply can arrive after the dialog is detached. With no activity there is nothing
            // to show or finish, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            // Success needs both a 2xx HTTP status and the body's isSccessful flag. A 2xx reply
            // with the flag false shows the server's message instead.
            if (response.isSuccessful() && response.body().isSccessful()) {
                new SVProgressHUD(getActivity()).showSuccessWithStatus(message);
                EventBus.getDefault().post(event);
                // type is read from the dialog when the reply arrives. Only type 2 also finishes
                // the host activity; the stop-follow case leaves it open.
                if (type == 2) {
                    getActivity().finish();
                }
                dismissAllowingStateLoss();
            } else {
                // Non-2xx replies have no parsed body to read, so a fixed text is shown for them.
                new SVProgressHUD(getActivity()).showErrorWithStatus(response.isSuccessful() ? response.body().getMessage() : "请求失败");
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            // Network or conversion errors end here. The dialog stays open, so confirm can be
            // pressed again.
            super.onFailure(call, t);
            if (getActivity() != null) {
                new SVProgressHUD(getActivity()).showErrorWithStatus("请求失败");
            }
        }
    }
}
