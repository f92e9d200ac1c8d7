/*
 * Shows a confirm dialog for a new app version passed in the intent as a GmVersion under
 * "applicationInfo". Confirm starts UpdateService with that same object, and both buttons close
 * the screen.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.service.UpdateService;
import com.velriren.model.GmVersion;

/**
 * 版本更新提示. Shows the new version; 确定 hands it to UpdateService to download, 取消 closes.
 */
public class UpdateHintDialogActivity extends IntelligentBaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    private GmVersion info;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_info_confirm);
        // initView reads info.getVersionName() without a null check, so whoever starts this screen
        // must put a GmVersion under this key.
        info = (GmVersion) getIntent().getSerializableExtra("applicationInfo");
    }

    @Override
    protected void initView() {
        super.initView();
        // For example, version name 2.1 gives "发现新版本2.1，是否立即下载？".
        tvContent.setText("发现新版本" + info.getVersionName() + "，是否立即下载？");
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        // Cancel skips this branch and only reaches finish().
        if (view.getId() == R.id.btn_confirm) {
            Intent intent = new Intent(mContext, UpdateService.class);
            // The GmVersion received is passed on under the same key.
            intent.putExtra("applicationInfo", info);
            startService(intent);
        }
        finish();
    }
}
