/*
 * Hosts five bottom tabs, each backed by one fragment in layout_content, with a MagicIndicator bar
 * as the tab strip. init sets the layout, registers with EventBus, sends the push registration id
 * to the server and registers the WeChat API. initView builds the fragments and tab bar, shows the
 * starting tab and requests runtime permissions, and loadData asks the server for a newer app
 * version. All tab changes go through switchPages, which swaps fragments and title text or, for
 * the last tab without login, opens LoginActivity. Two back presses within 1.5 seconds end the
 * process.
 */
package com.velriren.intelligentstrategy.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.permission.AppSettingsDialog;
import com.velriren.heerlibrary.permission.EasyPermissions;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.utils.SystemUtils;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.constant.Constants;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.intelligentstrategy.fragment.ActivityFragment;
import com.velriren.intelligentstrategy.fragment.InformationFragment;
import com.velriren.intelligentstrategy.fragment.MineFragment;
import com.velriren.intelligentstrategy.fragment.QuotesFragment;
import com.velriren.intelligentstrategy.fragment.StrategyFragment;
import com.velriren.model.GmVersion;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends IntelligentBaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private IWXAPI api;

    /**
     * Tab labels in tab order; switchPages also uses TITLES[index] as the title text, so each
     * index must match the fragment order in initFragments and the icon order in IMAGES.
     */
    private static final String[] TITLES = {
            "资讯", "交易", "策略", "活动", "我的"
    };

    private static final Integer[] IMAGES = {
            R.drawable.selector_main_tab_1, R.drawable.selector_main_tab_2, R.drawable.selector_main_tab_3, R.drawable.selector_main_tab_4, R.drawable.selector_main_tab_5
    };

    private List<String> mDataList = Arrays.asList(TITLES);

    private List<Integer> mDataImgList = Arrays.asList(IMAGES);

    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    private int index = 0;


    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_main);
        // The empty eventBus handler gives this class the @Subscribe method EventBus needs before
        // it accepts the registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The device token is only sent when the push SDK already has a registration id; an empty
        // id skips the call.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(mContext))) {
            mAppHelper.apiService().updateDeviceToken(Session.getSessionKey(),
                    JPushInterface.getRegistrationID(mContext), "android").enqueue(new BaseCallback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    super.onResponse(call, response);
                    // The alias is set to the session user id on any response, without checking
                    // the response status.
                    JPushInterface.setAlias(mContext, Session.getUserId(),
                            null);
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });
        }
        // Creates the WeChat API with signature checking off, then registers the same app id with
        // WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {
        super.initView();
        initFragments();
        initMagicIndicator();
        // With a logged-in user, switchPages(4) adds MineFragment first, so switchPages(index)
        // then adds the start tab and hides it; without login this call opens LoginActivity
        // instead.
        switchPages(4);
        switchPages(index);

        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        // Asks only when at least one of the four permissions is missing; the result comes back
        // through onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(mContext, permissions)) {
            // The request code is reused by the settings dialog in onPermissionsDenied.
            EasyPermissions.requestPermissions(this,
                    "天才小智要使用摄像头,读取手机状态,使用sd卡权限",
                    Constants.RC_VIDEO_AND_EXTENER,
                    permissions);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getVersion(Session.getSessionKey()).enqueue(new BaseCallback<ApiResponse<GmVersion>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmVersion>> call, Response<ApiResponse<GmVersion>> response) {
                super.onResponse(call, response);
                // The update check runs only when both the HTTP call and the body's own status
                // succeed, and compares the installed version code with the first item of the
                // returned list.
                if (response.isSuccessful() && response.body().isSccessful()) {
                    // For example, installed code 12 against server code 13 opens the dialog; 13
                    // against 13 does nothing.
                    if (SystemUtils.getVersionCode(mContext) < response.body().getData().get(0).getVersionCode()) {
                        GmVersion versionData = response.body().getData().get(0);
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // The dialog is shown through a fresh transaction with an empty tag, and
                        // the 5 is passed to InfoConfirmDialog as it stands.
                        InfoConfirmDialog.newInstance(versionData, 5).show(ft, "");
                    }

                }

            }

            @Override
            public void onFailure(Call<ApiResponse<GmVersion>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventBus(BaseEvent event) {

    }

    private void initFragments() {
        mFragments.add(new InformationFragment());
        mFragments.add(new QuotesFragment());
        mFragments.add(new StrategyFragment());
        mFragments.add(new ActivityFragment());
        mFragments.add(new MineFragment());
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_main_tab, null);
                final ImageView titleImg = (ImageView) customLayout.findViewById(R.id.image);
                final TextView titleText = (TextView) customLayout.findViewById(R.id.tv_desc);
                titleImg.setImageResource(mDataImgList.get(index));
                titleText.setText(mDataList.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Setting the selected state on the whole layout lets the selector
                        // drawables from IMAGES show their selected image for this tab.
                        customLayout.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customLayout.setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // A click only calls switchPages; the helper attached below moves the tab
                // highlight there, or the login screen opens for the last tab.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchPages(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means the bar draws no indicator line under the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper drives the indicator's selection state; handlePageSelected(0, false) marks
        // the first tab without animation before any fragment is shown.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        mFragmentContainerHelper.handlePageSelected(0, false);
    }

    /**
     * Shows the fragment at index and sets the title bar to match, or opens LoginActivity for
     * index 4 when no user is logged in, leaving the current tab as it was.
     */
    private void switchPages(int index) {
        if (index == 4 && !Session.getUserIsLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            mFragmentContainerHelper.handlePageSelected(index);
            // Both side images are cleared on every switch, so only tab 4 shows the settings icon
            // added by the switch below.
            titleBuilder.setLeftImage(0);
            titleBuilder.setRightImage(0);
            titleBuilder.setTitleText(TITLES[index]);
            switch (index) {
                case 4:
                    titleBuilder.setRightImage(R.mipmap.sz).setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityStartUtils.showActivity(SettingActivity.class);
                        }
                    });
                    break;

            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Hides each other fragment that is already added; fragments not yet added are left
            // alone.
            for (int i = 0, j = mFragments.size(); i < j; i++) {
                if (i == index) {
                    continue;
                }
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
            Fragment fragment = mFragments.get(index);
            // The first visit to a tab adds its fragment to layout_content; later visits only show
            // it again, so each fragment keeps its views and state between switches.
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(R.id.layout_content, fragment);
            }
            // commitAllowingStateLoss lets the switch commit even after the activity state has
            // been saved, where commit would throw.
            fragmentTransaction.commitAllowingStateLoss();

        }

    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private Long firstTime = 0l;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondTime = System.currentTimeMillis();
            // Example: a first press at time 10000 gives 10000 minus 0, above 1500, so the toast
            // shows and firstTime becomes 10000; a press at 11000 gives 1000, so System.exit runs.
            if (secondTime - firstTime > 1500) {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions dispatches the result to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only if some permission was denied with do-not-ask-again; a
        // plain denial does nothing until initView asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(mContext, perms)) {
            new AppSettingsDialog.Builder(this, "天财小智要使用摄像头,读取手机状态,使用sd卡权限，否则app可能无法正常运行")
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null /* click listener */)
                    .setRequestCode(Constants.RC_VIDEO_AND_EXTENER)
                    .build()
                    .show();
        }
    }
}
