/*
 * Shows the signed-in user's profile page: name, avatar, membership level icon and label, a
 * risk-evaluation label, and buttons that open other screens. loadData fetches the user with the
 * session key, caches it in userInfo, fills the views and copies name, picture, type and beans
 * into Session. onClick routes every bound view by its id, and most routes need userInfo to be
 * loaded, so taps before the first fetch completes do nothing. Events received between init and
 * onDestroyView patch the cached user and views in place or trigger a full reload.
 */
package com.velriren.intelligentstrategy.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.AccountManagementActivity;
import com.velriren.intelligentstrategy.activity.CommonH5Activity;
import com.velriren.intelligentstrategy.activity.DealRecordActivity;
import com.velriren.intelligentstrategy.activity.PositionRecordActivity;
import com.velriren.intelligentstrategy.activity.QuestionActivity;
import com.velriren.intelligentstrategy.activity.StrategyManagementActivity;
import com.velriren.intelligentstrategy.activity.UserInfoActivity;
import com.velriren.intelligentstrategy.activity.VipActivity;
import com.velriren.intelligentstrategy.activity.WithdrawRecordActivity;
import com.velriren.intelligentstrategy.dialog.ShareAppDialog;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmUser;
import com.velriren.model.UserLevelBean;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MineFragment extends IntelligentBaseFragment {

    /**
     * These fields are package-visible, not private, because MineFragment$$ViewBinder assigns them
     * directly. Their ids must exist in fragment_mine, or binding fails.
     */
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.btn_strategy_management)
    LinearLayout btnStrategyManagement;
    @BindView(R.id.btn_account_management)
    LinearLayout btnAccountManagement;
    @BindView(R.id.btn_user_info)
    LinearLayout btnUserInfo;
    @BindView(R.id.btn_share_app)
    LinearLayout btnShareApp;
    @BindView(R.id.btn_vip)
    LinearLayout btnVip;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.btn_user_eval)
    LinearLayout btn_user_eval;
    @BindView(R.id.tv_eval_type)
    TextView tv_eval_type;

    @BindView(R.id.btn_vip_zuanshi)
    LinearLayout lin_zuanshi;
    @BindView(R.id.btn_vip_zuanguan)
    LinearLayout lin_zuanguan;
    @BindView(R.id.btn_vip_tabs)
    LinearLayout lin_tabs;
    @BindView(R.id.btn_user_qr)
    LinearLayout lin_qr;    //推广用户

    /**
     * Null until the first successful fetch and replaced on every reload. onClick and the event
     * handler read it.
     */
    private GmUser userInfo;

    @Override
    protected int setConvertView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        super.init();
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getUserInfo(Session.getSessionKey())
                .enqueue(new BaseCallback<ApiResponse<GmUser>>() {

                    @Override
                    public void onResponse(Call<ApiResponse<GmUser>> call, Response<ApiResponse<GmUser>> response) {
                        // The base callback's shared handling runs first, before this response is
                        // inspected.
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().isSccessful()) {
                                // Only the first element of the returned data list is used.
                                userInfo = response.body().getData().get(0);
                                tvName.setText(userInfo.getName());
                                Glide.with(mContext)
                                        .load(LoadImageUtil.getLoadImageUrl(userInfo.getPic()))
                                        .into(avatar);
                                // These Session copies let other code read the user without this
                                // object. The avatar event branch later reads the picture back
                                // from Session.
                                Session.setUserName(userInfo.getName());
                                Session.setUserPicUrl(userInfo.getPic());
                                Session.setUserType(userInfo.getType());
                                Session.setUserBeans(userInfo.getBeans());
                                // When vip is null, the level icon and tvVip keep whatever they
                                // showed before.
                                if (userInfo.getVip() != null) {
                                    UserLevelBean vip = userInfo.getVip();
                                    Glide.with(mContext)
                                            .load(LoadImageUtil.getLoadImageUrl(vip.getPic()))
                                            .into(imgLevel);
                                    // Only type 1 shows the level's name. Any other type shows the
                                    // prompt to open a membership, even when vip is present.
                                    tvVip.setText(userInfo.getType() == 1 ? vip.getName() : "开通会员");
                                    // The expiry string, or an empty string when it is missing, is
                                    // stored on the vip object, so it travels with the object
                                    // passed to VipActivity.toVip.
                                    userInfo.getVip().setTime(TextUtils.isEmpty(userInfo.getVipExpire()) ? "" : userInfo.getVipExpire());
                                }
                                // Null or 0 means not yet evaluated and clears the label. 1 and 2
                                // pick the first two labels, and any other value, for example 3 or
                                // 9, gets the third.
                                if (userInfo.getEvalType() == null || userInfo.getEvalType() == 0) {
                                    tv_eval_type.setText("");
                                } else {
                                    tv_eval_type.setText(userInfo.getEvalType() == 1 ? "保守型" : (userInfo.getEvalType() == 2 ? "稳健型" : "积极型"));
                                }

                            }
                            // This check is separate from the success branch, so an expired-token
                            // body always sends the user to login and closes the host activity.
                            if (response.body() != null && response.body().isTokenExpire()) {
                                toLogin();
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * This id list must match the listeners set in MineFragment$$ViewBinder. The three record
     * buttons are wired there without fields.
     */
    @OnClick({R.id.btn_strategy_management, R.id.btn_withdraw_record, R.id.btn_position_record,
            R.id.btn_transaction_record, R.id.btn_account_management, R.id.btn_user_info,
            R.id.btn_share_app, R.id.btn_vip, R.id.avatar, R.id.btn_user_eval,
            R.id.btn_vip_zuanshi, R.id.btn_vip_zuanguan, R.id.btn_vip_tabs, R.id.btn_user_qr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_strategy_management:
                //策略管理
                startActivity(new Intent(mContext, StrategyManagementActivity.class));
                break;

            case R.id.btn_withdraw_record:
                //提现记录
                startActivity(new Intent(mContext, WithdrawRecordActivity.class));
                break;

            case R.id.btn_position_record:
                //持仓记录
                startActivity(new Intent(mContext, PositionRecordActivity.class));
                break;

            case R.id.btn_transaction_record:
                //交易记录
                startActivity(new Intent(mContext, DealRecordActivity.class));
                break;

            case R.id.btn_account_management:
                //账户管理
                if (userInfo != null) {
                    if (userInfo.getEvalType() != null && userInfo.getEvalType() != 0) {
                        startActivity(new Intent(mContext, AccountManagementActivity.class));
                    } else {
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("您没还有进行风险评测，请先评测。")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> QuestionActivity.startActivity(mContext, userInfo))
                                .show();
                    }
                }
                break;

            case R.id.avatar:
            // The avatar and the user-info row open the same screen. There is no null guard, so
            // userInfo may still be null here.
            case R.id.btn_user_info:
                //个人信息
                UserInfoActivity.userInfo(mContext, userInfo);
                break;

            case R.id.btn_share_app:
                //分享应用
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ShareAppDialog shareAppDialog = ShareAppDialog.newInstance();
                shareAppDialog.show(ft, "");
                break;

            case R.id.btn_vip:
                //VIP认证
                if (userInfo != null) {
                    if (userInfo.getEvalType() != null && userInfo.getEvalType() != 0) {
                        // Passes the cached vip object, which may be null and carries the expiry
                        // copied in loadData.
                        VipActivity.toVip(mContext, userInfo.getVip());
                    } else {
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("您没还有进行风险评测，请先评测。")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> QuestionActivity.startActivity(mContext, userInfo))
                                .show();
                    }
                }
                break;


            case R.id.btn_user_eval:
                //风险评测
                QuestionActivity.startActivity(mContext, userInfo);
                break;

            case R.id.btn_vip_zuanshi:
                //开通会员
                if (userInfo != null) {
                    // The four page branches differ only in title and redir value. Each fills $1
                    // and $2 with the user's phone and password through String.replace, which
                    // throws if either value is null.
                    CommonH5Activity.loadHtml(getContext(), "开通会员", "https://portal.example/xz/login/?phone=$1&pass=$2&redir=zuanshi".replace("$1", userInfo.getPhone()).replace("$2", userInfo.getPassword()));
                }
                break;

            case R.id.btn_vip_zuanguan:
                //会员管理
                if (userInfo != null) {
                    CommonH5Activity.loadHtml(getContext(), "会员管理", "https://portal.example/xz/login/?phone=$1&pass=$2&redir=zuanguan".replace("$1", userInfo.getPhone()).replace("$2", userInfo.getPassword()));
                }
                break;

            case R.id.btn_vip_tabs:
                //我的订单
                if (userInfo != null) {
                    CommonH5Activity.loadHtml(getContext(), "我的订单", "https://portal.example/xz/login/?phone=$1&pass=$2&redir=tabs".replace("$1", userInfo.getPhone()).replace("$2", userInfo.getPassword()));
                }
                break;

            case R.id.btn_user_qr:
                //我的推广
                if (userInfo != null) {
                    CommonH5Activity.loadHtml(getContext(), "我的推广", "https://portal.example/xz/login/?phone=$1&pass=$2&redir=channel".replace("$1", userInfo.getPhone()).replace("$2", userInfo.getPassword()));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view teardown stops events from reaching fields whose
        // views are no longer bound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void eventBus(BaseEvent baseEvent) {
        switch (baseEvent.getEventId()) {
            // The new picture is read from Session, not from the event, and mirrored into userInfo
            // so later screens receive the current value.
            case EventConstant.USER_AVATAR_EDIT:
                //头像设置完成
                Glide.with(mContext)
                        .load(LoadImageUtil.getLoadImageUrl(Session.getUserPicUrl()))
                        .into(avatar);
                userInfo.setPic(Session.getUserPicUrl());

                break;
            case EventConstant.USER_NAME_EDIT:
                //修改名字完成
                tvName.setText(baseEvent.getObj1());
                userInfo.setName(baseEvent.getObj1());
                break;
            case EventConstant.REFERSH_USER:
            // These ids, like REFERSH_USER, rerun the full fetch, which overwrites userInfo and
            // every view.
            case 100100:
            case 100101:
            case 100102:
                loadData();
                break;
            case EventConstant.USER_SEX_EDIT:
                // obj1 is parsed as an integer, and non-numeric text throws NumberFormatException.
                // Only the cached user changes, because no view here shows this value.
                userInfo.setSex(Integer.parseInt(baseEvent.getObj1()));
                break;

            default:
                break;

        }
    }

}
