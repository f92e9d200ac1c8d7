/*
 * Dialog anchored to the bottom of the screen that takes a GmUserAccount through its arguments. A
 * button press opens either the position list or the trade list for that account, and the dialog
 * then closes. newInstance must be used so onCreate finds the "data" entry. onStart stretches the
 * window to full width at the bottom once the dialog exists.
 */
package com.velriren.intelligentstrategy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.DealRecordActivity;
import com.velriren.intelligentstrategy.activity.PositionRecordActivity;
import com.velriren.model.GmUserAccount;

/**
 * 帐号详情的更多: the positions or the trades of this account.
 */
public class AccountDetailsMoreDialog extends DialogFragment {

    private GmUserAccount data;

    public static AccountDetailsMoreDialog newInstance(GmUserAccount data) {
        AccountDetailsMoreDialog dialog = new AccountDetailsMoreDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle rather than only in a field, so the account survives the
        // system re-creating the fragment.
        bundle.putSerializable("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        data = (GmUserAccount) getArguments().getSerializable("data");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // window is only touched when one exists.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_account_details_more, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.btn_position, R.id.btn_deal, R.id.btn_dismiss})
    public void onClick(View view) {
        // btn_dismiss matches no case and only reaches the dismiss below. The other two buttons
        // first start their screen.
        switch (view.getId()) {
            case R.id.btn_position:
                PositionRecordActivity.positionRecord(getActivity(), data);
                break;
            case R.id.btn_deal:
                DealRecordActivity.dealRecord(getActivity(), data);
                break;
        }
        // Dismissing with state loss allowed lets a click arriving after onSaveInstanceState close
        // the dialog without throwing.
        dismissAllowingStateLoss();
    }
}
