/*
 * Lets the user pick one of five orders and reports the choice through EventBus. newInstance
 * stores the current order as an int argument. onCreateView uses it to colour the matching row.
 * onStart widens the window and pins it to the top. A tap on a row posts STRATEGY_ORDER with that
 * row's digit as a string and then dismisses. Every dismissal, chosen or not, then posts
 * STRATEGY_DIALOG_DISMISS from onDismiss.
 */
package com.velriren.intelligentstrategy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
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
 * 排序方式. Posts STRATEGY_ORDER with "0".."4" (默认, 累积盈利, 盈利率, 跟随人数, 年化收益率);
 * the order given to newInstance is drawn highlighted.
 */
public class StrategyOrderDialog extends DialogFragment {

    @BindView(R.id.tv_order_0)
    TextView tvOrder0;
    @BindView(R.id.tv_order_1)
    TextView tvOrder1;
    @BindView(R.id.tv_order_2)
    TextView tvOrder2;
    @BindView(R.id.tv_order_3)
    TextView tvOrder3;
    @BindView(R.id.tv_order_4)
    TextView tvOrder4;

    public static StrategyOrderDialog newInstance(int order) {
        StrategyOrderDialog f = new StrategyOrderDialog();
        Bundle args = new Bundle();
        // Stored as an int for highlighting only. The value posted on a choice is a String built
        // in onClick.
        args.putInt("order", order);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        // Back or an outside tap closes it without a choice, so listeners then see only
        // STRATEGY_DIALOG_DISMISS.
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog. Here the window exists, so
        // the size set below is applied.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            // Full screen width at its content's height, anchored to the top. The transparent
            // background leaves only the layout's own drawing.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.TOP);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_strategy_order, container, false);
        ButterKnife.bind(this, v);
        // Array position equals the digit posted on a click. For example, tvOrder2 sits at index 2
        // and posts "2".
        TextView[] orders = {tvOrder0, tvOrder1, tvOrder2, tvOrder3, tvOrder4};
        int order = getArguments().getInt("order");
        // An order outside 0..4, such as -1 or 5, leaves every row in its default colour.
        if (order >= 0 && order < orders.length)
            orders[order].setTextColor(getResources().getColor(R.color.colorPrimary));
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every close, including the one that follows a choice. In that case
        // STRATEGY_ORDER has already been posted before this event.
        EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_DIALOG_DISMISS, ""));
    }

    @OnClick({R.id.tv_order_0, R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4})
    public void onClick(View view) {
        String order;
        switch (view.getId()) {
            case R.id.tv_order_1:
                order = "1";
                break;
            case R.id.tv_order_2:
                order = "2";
                break;
            case R.id.tv_order_3:
                order = "3";
                break;
            case R.id.tv_order_4:
                order = "4";
                break;
            // Covers tv_order_0 and any other id, so a click always posts one of "0".."4".
            default:
                order = "0";
                break;
        }
        EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_ORDER, order));
        // Closing triggers onDismiss, which posts the dismiss event after the order event above.
        dismiss();
    }
}
