/*
 * Receives WeChat Pay's answer when WeChat launches this screen, shows a toast with the outcome
 * and closes. The screen has no layout of its own. Both a fresh launch and a relaunch through
 * onNewIntent pass the intent to the WeChat API, which calls back onResp, and onResp always
 * finishes.
 */
package com.velriren.intelligentstrategy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriren.heerlibrary.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果: WeChat starts this screen with its answer to a PayReq. A paid answer posts 100100,
 * which closes the pay screens and refreshes 我的; the user is told the outcome and the screen
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is built with the same app id that the pay request used, so the SDK
        // accepts answers meant for this app.
        api = WXAPIFactory.createWXAPI(this, WxConfig.APPID);
        // handleIntent returns false when the intent carries nothing it can read; onResp will not
        // be called then, so the screen closes right away instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest launch when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                // Only ERR_OK posts the event. Every other code, cancel included, only shows the
                // failure toast.
                EventBus.getDefault().post(new BaseEvent(100100));
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // The screen finishes for every response, pay or not, so it never stays on screen after an
        // answer.
        finish();
    }
}
