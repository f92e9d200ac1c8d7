/*
 * Shows a result that is passed in as two strings and, on confirm, closes the questionnaire screen
 * behind it. newInstance stores the strings in the fragment's arguments. onCreateView reads them
 * back once ButterKnife has bound the text views. onClick posts an event, may start MainActivity,
 * then dismisses the dialog and finishes the hosting activity.
 */
package com.velriren.intelligentstrategy.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.MainActivity;
import com.velriren.intelligentstrategy.event.EventConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * 风险评测结果. Confirming refreshes the user (REFERSH_USER) and closes the questionnaire; a new user
 * who has just registered enters the app as the questionnaire's 跳过 does.
 */
public class QuestionResultDialog extends DialogFragment {

    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_type_desc)
    TextView tvTypeDesc;

    public static QuestionResultDialog newInstance(String typeName, String typeDesc) {
        QuestionResultDialog dialog = new QuestionResultDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateView. Arguments are kept when the
        // fragment is recreated, unlike plain fields.
        bundle.putString("typeName", typeName);
        bundle.putString("typeDesc", typeDesc);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // Back and outside taps do nothing, so the confirm button is the only way out of the
        // dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_question_result, container, false);
        // Must come before the setText calls, because both text fields are null until this bind.
        ButterKnife.bind(this, v);
        tvTypeName.setText(getArguments().getString("typeName"));
        tvTypeDesc.setText(getArguments().getString("typeDesc"));
        return v;
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        EventBus.getDefault().post(new BaseEvent(EventConstant.REFERSH_USER));
        // The flag is set before MainActivity is started. Once it is true, later confirms skip the
        // start and only close the dialog.
        if (!Session.getUserIsLogin()) {
            Session.setUserIsLogin(true);
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        // Unlike dismiss, this does not throw if the host has already saved its state. The finish
        // that follows closes the questionnaire activity itself.
        dismissAllowingStateLoss();
        getActivity().finish();
    }
}
