/*
 * Shows a list of answer options, each a checkbox with a title, and holds one option value as the
 * current selection. getView checks the box whose value equals select and passes user checks to
 * the registered onCheckListener. setSelect moves the selection and redraws every row.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.QuestionBean;

public class QuestionItemAdapter extends ListAdapter<QuestionBean.ItemsBean> {
    private onCheckListener listener;
    /**
     * Value of the selected option, compared with each item's getValue through TextUtils.equals; a
     * null select matches only an item whose value is also null.
     */
    private String select;

    public QuestionItemAdapter(Context context) {
        super(context);
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_question_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        final QuestionBean.ItemsBean item = this.getItem(position);
        viewHolder.tv.setText(item.getTitle());
        // A new listener is set on every bind, so a recycled checkbox reports the item at its
        // current position rather than the one it was first created for.
        viewHolder.cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("zxw", "onCheckedChanged: " + isChecked + position);
                // Only checks are forwarded; the chosen answer can't be unchecked, only replaced.
                // The listener field is not null-checked, so setListener must be called before any
                // box can be checked.
                if (isChecked) {
                    QuestionItemAdapter.this.listener.onCheck(QuestionItemAdapter.this.getItem(position), isChecked);
                } else if (TextUtils.equals(select, item.getValue())) {
                    buttonView.setChecked(true);
                }
            }
        });
        // The listener is attached before this restore, so when a recycled box changes state here
        // the listener runs too, and a change to checked calls onCheck.
        if (TextUtils.equals(select, item.getValue())) {
            viewHolder.cbx.setChecked(true);
        } else {
            viewHolder.cbx.setChecked(false);
        }
        return convertView;
    }

    public String getSelect() {
        return select;
    }

    /**
     * Redraws all rows so the previous choice is unchecked and the new one checked.
     */
    public void setSelect(String select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public void setListener(onCheckListener listener) {
        this.listener = listener;
    }

    public interface onCheckListener {
        void onCheck(QuestionBean.ItemsBean itemsBean, boolean isChecked);
    }

    static class ViewHolder {
        @BindView(R.id.cbx)
        CheckBox cbx;
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
