/*
 * Asks whether to follow a strategy in the same or the opposite direction and reports the answer
 * as a STRATEGY_DIRECTION event on the default EventBus, then closes. Cancel closes without
 * posting. In onStart the window is laid out full width at the bottom with a transparent
 * background, so only the inflated layout's own background shows.
 */
package com.velriren.intelligentstrategy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * 跟随方向. Posts STRATEGY_DIRECTION with "1" (正向跟随) or "2" (反向跟随).
 */
public class FollowStrategyDirectionDialog extends DialogFragment {

    public static FollowStrategyDirectionDialog newInstance() {
        FollowStrategyDirectionDialog f = new FollowStrategyDirectionDialog();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a platform dialog theme rather than the app's dialog style, with the title removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        // A back press closes the dialog without posting anything, just like the dismiss button.
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Clearing the window background removes the theme's frame behind the layout.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_follow_direction, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.btn_forward, R.id.btn_reverse, R.id.btn_dismiss})
    public void onClick(View view) {
        // btn_dismiss has no case and only reaches the dismiss below.
        switch (view.getId()) {
            case R.id.btn_forward:
                // The payloads are strings, "1" for forward and "2" for reverse, and subscribers
                // must compare against these exact values.
                EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_DIRECTION, "1"));
                break;
            case R.id.btn_reverse:
                EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_DIRECTION, "2"));
                break;
        }
        dismissAllowingStateLoss();
    }
}
