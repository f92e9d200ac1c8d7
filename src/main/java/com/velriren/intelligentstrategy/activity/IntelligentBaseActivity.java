/*
 * Base class for the app's screens that binds annotated views in initView and offers a way to
 * reach the login screen.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Intent;

import butterknife.ButterKnife;

import com.velriren.heerlibrary.activity.BaseActivity;

public class IntelligentBaseActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        // Binding runs after the superclass setup, so subclasses must call super.initView before
        // using bound fields.
        ButterKnife.bind(this);
    }

    protected void toLogin(){
        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TOP closes activities above an existing LoginActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
