/*
 * Shows a fixed list of six ID-document names. When one is tapped, it posts a DOCUMENT_TYPE event
 * on the default EventBus carrying the tapped index as a string plus its label, then closes.
 * Subscribers receive the index, so they depend on the order of TYPES.
 */
package com.velriren.intelligentstrategy.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * 证件类型. The list position is the idType the questionnaire sends; the choice is posted as
 * DOCUMENT_TYPE with the index and the label.
 */
public class DocumentTypeDialog extends DialogFragment {

    /**
     * Order is part of the contract: index 0 is 身份证 and index 5 is 军官证. Reordering changes the
     * value every subscriber receives.
     */
    private static final String[] TYPES = {"身份证", "护照", "外国护照", "港澳通行证", "台胞证", "军官证"};

    @BindView(R.id.lv)
    ListView lv;

    public static DocumentTypeDialog newInstance() {
        DocumentTypeDialog dialog = new DocumentTypeDialog();
        // An empty bundle is set so getArguments() is not null, even though nothing is passed.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_document_type, container, false);
        ButterKnife.bind(this, v);
        // The adapter is set after ButterKnife.bind, because lv is null until then.
        lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, TYPES));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is bounded by the adapter built from TYPES, so TYPES[position] stays in
                // range. Tapping 护照, for example, posts "1" and 护照.
                EventBus.getDefault().post(new BaseEvent(EventConstant.DOCUMENT_TYPE, String.valueOf(position), TYPES[position]));
                dismissAllowingStateLoss();
            }
        });
        return v;
    }
}
