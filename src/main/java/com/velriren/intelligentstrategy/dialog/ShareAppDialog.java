/*
 * Shows a bottom sheet of share buttons for WeChat, Sina Weibo and QQ, plus a dismiss button. A
 * tap on a platform button builds webpage ShareParams with the app name, SHARE_URL and a logo URL.
 * It hands them to ShareSDK together with one shared listener. However the share ends, that
 * listener shows a toast and closes the dialog. ButterKnife.bind in onCreateView fills the button
 * fields and wires their clicks to onClick.
 */
package com.velriren.intelligentstrategy.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velriren.intelligentstrategy.R;

import java.util.HashMap;

/**
 * 分享应用
 */

public class ShareAppDialog extends DialogFragment {
    @BindView(R.id.btn_wx)
    TextView btnWx;
    @BindView(R.id.btn_wb)
    TextView btnWb;
    @BindView(R.id.btn_qq)
    TextView btnQq;
    @BindView(R.id.btn_dismiss)
    TextView btnDismiss;
    private static String SHARE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.velriren.intelligentstrategy";
    /**
     * Built from Http.getBaseUrl() once, when the class is first initialised, so it does not
     * follow later changes to that base.
     */
    private static String SHARE_APP_IMAGE_URL = com.velriren.api.Http.getBaseUrl() + "/images/logo.png";

    /**
     * The bundle is empty, and no arguments are read anywhere in this class.
     */
    public static ShareAppDialog newInstance() {
        ShareAppDialog dialog = new ShareAppDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style in onCreate takes effect because the dialog itself is created later,
        // in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        setCancelable(true);
    }

    /**
     * Runs after the dialog exists. The result is a full-width, content-height window at the
     * bottom of the screen with a transparent window background, so only the layout's own
     * background shows. getDialog can be null when the fragment is not shown as a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Window dialogWindow = this.getDialog().getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_share, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
    }

    /**
     * Shared by all three platforms, and each of the three outcomes shows its own toast and then
     * closes. dismissAllowingStateLoss avoids an IllegalStateException if the result arrives after
     * the fragment's state was saved.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }
    };

    @OnClick({R.id.btn_wx, R.id.btn_wb, R.id.btn_qq, R.id.btn_dismiss})
    public void onClick(View view) {
        // Each platform branch builds fresh ShareParams of the SHARE_WEBPAGE type. The branches
        // differ only in their text and title fields.
        switch (view.getId()) {
            case R.id.btn_wx://微信分享
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(getString(R.string.app_name));
                sp.setText(getString(R.string.app_name));
                sp.setUrl(SHARE_URL);
                sp.setImageUrl(SHARE_APP_IMAGE_URL);
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.setPlatformActionListener(platformActionListener);
                wx.share(sp);
                break;
            case R.id.btn_wb://微博分享
                Platform.ShareParams wb_sp = new Platform.ShareParams();
                wb_sp.setShareType(Platform.SHARE_WEBPAGE);
                wb_sp.setTitle(getString(R.string.app_name));
                // Weibo also gets the link inside the text: the app name, then two spaces, then
                // SHARE_URL.
                wb_sp.setText(getString(R.string.app_name) + "  " + SHARE_URL);
                wb_sp.setUrl(SHARE_URL);
                wb_sp.setImageUrl(SHARE_APP_IMAGE_URL);
                Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
                wb.setPlatformActionListener(platformActionListener);
                wb.share(wb_sp);
                break;
            case R.id.btn_qq://QQ分享
                Platform.ShareParams qq_sp = new Platform.ShareParams();
                qq_sp.setShareType(Platform.SHARE_WEBPAGE);
                qq_sp.setTitle(getString(R.string.app_name));
                // QQ is the only branch that also sets a title URL, and it uses the same
                // SHARE_URL.
                qq_sp.setTitleUrl(SHARE_URL);
                qq_sp.setText(getString(R.string.app_name));
                qq_sp.setUrl(SHARE_URL);
                qq_sp.setImageUrl(SHARE_APP_IMAGE_URL);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(platformActionListener);
                qq.share(qq_sp);
                break;
            // Closes without sharing, so no listener callback fires on this path.
            case R.id.btn_dismiss:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Casts the launcher mipmap to BitmapDrawable, so it throws ClassCastException if that
     * resource does not load as a BitmapDrawable.
     */
    private Bitmap getSharePic() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_launcher);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        return bitmapDrawable.getBitmap();
    }
}
