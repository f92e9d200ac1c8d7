/*
 * Shows a full-screen, top-aligned dialog of from/to range fields for interest rate, annualized
 * return, net worth and profit, plus a strategy name, and broadcasts the chosen filter on the
 * default EventBus. onCreateView inflates the layout and binds the fields, and onStart then sizes
 * the dialog window. Submit, and reset after clearing every field, hides the keyboard, posts a
 * STRATEGY_FILTER event carrying the joined values, then dismisses. Each dismissal posts
 * STRATEGY_DIALOG_DISMISS with an empty string.
 */
package com.velriren.intelligentstrategy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.SystemUtils;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索界面
 */

public class StrategyFilterDialog extends DialogFragment {


    /**
     * The bundle is empty, but setting it still gives the fragment a non-null getArguments.
     */
    public static StrategyFilterDialog newInstance() {

        StrategyFilterDialog f = new StrategyFilterDialog();
        Bundle args = new Bundle();

        f.setArguments(args);
        return f;
    }

    /**
     * Assigned by ButterKnife.bind in onCreateView, so these fields are null until the view
     * exists.
     */
    @BindView(R.id.etv_interest_rate_from)
    EditText etvInterestRateFrom;
    @BindView(R.id.etv_interest_rate_to)
    EditText etvInterestRateTo;

    @BindView(R.id.etv_annualized_from)
    EditText etvAnnualizedFrom;
    @BindView(R.id.etv_annualized_to)
    EditText etvAnnualizedTo;

    @BindView(R.id.etv_net_worth_from)
    EditText etvNetWorthFrom;
    @BindView(R.id.etv_net_worth_to)
    EditText etvNetWorthTo;

    @BindView(R.id.etv_profit_from)
    EditText etvProfitFrom;
    @BindView(R.id.etv_profit_to)
    EditText etvProfitTo;

    // 策略名称
    @BindView(R.id.etv_strategy_name)
    EditText etvStrategyName;


    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, using the Holo light dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        setCancelable(true);
        // This changes the host activity's window, not the dialog's: the keyboard starts hidden
        // and the layout resizes when it appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog, so window setup is skipped then.
        if (dialog != null) {
            // The window fills the screen and has a transparent background set below, so only the
            // inflated layout is seen, pinned to the top.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_strategy_filter, container, false);
        // Fills the @BindView fields and attaches onClick to both buttons against the inflated
        // view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This also runs after a submit, so subscribers receive STRATEGY_FILTER first and then
        // this event.
        EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_DIALOG_DISMISS, ""));
    }

    @OnClick({R.id.btn_reset, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                etvInterestRateFrom.setText("");
                etvInterestRateTo.setText("");
                etvAnnualizedFrom.setText("");
                etvAnnualizedTo.setText("");
                etvNetWorthFrom.setText("");
                etvNetWorthTo.setText("");
                etvProfitFrom.setText("");
                etvProfitTo.setText("");
                etvStrategyName.setText("");
                // falls through: a reset also submits the cleared filter
            case R.id.btn_submit:
                // The keyboard is closed through the first field; trim makes whitespace-only input
                // count as empty.
                SystemUtils.closeSoftKeybord(etvInterestRateFrom);
                String interestRateFrom = etvInterestRateFrom.getText().toString().trim();
                String interestRateTo = etvInterestRateTo.getText().toString().trim();
                String annualizedFrom = etvAnnualizedFrom.getText().toString().trim();
                String annualizedTo = etvAnnualizedTo.getText().toString().trim();
                String netWorthFrom = etvNetWorthFrom.getText().toString().trim();
                String netWorthTo = etvNetWorthTo.getText().toString().trim();
                String profitFrom = etvProfitFrom.getText().toString().trim();
                String profitTo = etvProfitTo.getText().toString().trim();
                String strategyName = etvStrategyName.getText().toString().trim();

                // fields joined with "!", empty ones sent as a single space
                String data = new StringBuilder().append(TextUtils.isEmpty(interestRateFrom) ? " " : interestRateFrom).append("!")
                        .append(TextUtils.isEmpty(interestRateTo) ? " " : interestRateTo).append("!")
                        .append(TextUtils.isEmpty(annualizedFrom) ? " " : annualizedFrom).append("!")
                        .append(TextUtils.isEmpty(annualizedTo) ? " " : annualizedTo).append("!")
                        .append(TextUtils.isEmpty(netWorthFrom) ? " " : netWorthFrom).append("!")
                        .append(TextUtils.isEmpty(netWorthTo) ? " " : netWorthTo).append("!")
                        .append(TextUtils.isEmpty(profitFrom) ? " " : profitFrom).append("!")
                        .append(TextUtils.isEmpty(profitTo) ? " " : profitTo).append("!")
                        .append(TextUtils.isEmpty(strategyName) ? " " : strategyName).toString();
                // Example: interest rate 5 to 8 with every other field blank gives "5!8! ! ! ! ! !
                // ! ", which has nine positions and eight separators, and no position is empty.
                EventBus.getDefault().post(new BaseEvent(EventConstant.STRATEGY_FILTER, data));
                // dismiss leads to onDismiss, which posts STRATEGY_DIALOG_DISMISS after the filter
                // event.
                dismiss();
                break;
        }
    }
}
