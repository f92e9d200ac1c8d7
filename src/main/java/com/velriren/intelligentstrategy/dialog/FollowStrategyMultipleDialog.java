/*
 * Lets the user pick a follow multiple between 1 and a caller-given maximum using minus and plus
 * buttons, and shows it as N倍（最多M倍）. On 确定 it posts STRATEGY_MULTIPLE with the number as a string,
 * then closes. The maximum travels in the arguments and is read in onCreate. The current multiple
 * lives only in a field and starts at 1 each time the fragment is created. Every step redraws the
 * label from these two fields.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * 跟随倍数. Steps the multiple within 1..max and posts STRATEGY_MULTIPLE with it on 确定.
 */
public class FollowStrategyMultipleDialog extends DialogFragment {

    @BindView(R.id.tv_multiple)
    TextView tvMultiple;

    private int max;
    /**
     * Always stays within 1..max: minus stops at 1 and plus stops at max.
     */
    private int multiple = 1;

    public static FollowStrategyMultipleDialog newInstance(int max) {
        FollowStrategyMultipleDialog f = new FollowStrategyMultipleDialog();
        Bundle args = new Bundle();
        args.putInt("max", max);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        setCancelable(true);
        // Clamped to at least 1 so the range is never empty. A max of 0 or a negative value
        // becomes 1, and both buttons then leave the multiple at 1.
        max = Math.max(1, getArguments().getInt("max"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_follow_multiple, container, false);
        ButterKnife.bind(this, v);
        // Draws the starting label, for example 1倍（最多5倍） for max 5.
        tvMultiple.setText(multiple + "倍（最多" + max + "倍）");
        return v;
    }

    @OnClick({R.id.btn_minus, R.id.btn_add, R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // With max 3, three presses of plus give 2, 3, 3, and minus at 1 stays at 1. The label
            // is redrawn after each press, even when the value did not move.
            case R.id.btn_minus:
                if (multiple > 1)
                    multiple--;
                break;
            case R.id.btn_add:
                if (multiple < max)
                    multiple++;
                break;
            // The event is posted before the dismiss, so the chosen value goes out even though the
            // dialog is closing.
            case R.id.btn_submit:
                EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_MULTIPLE, String.valueOf(multiple)));
                // falls through: 确定 also closes
            case R.id.btn_cancel:
                dismissAllowingStateLoss();
                // The return skips the label redraw, which only matters while the dialog stays
                // open.
                return;
        }
        tvMultiple.setText(multiple + "倍（最多" + max + "倍）");
    }
}
