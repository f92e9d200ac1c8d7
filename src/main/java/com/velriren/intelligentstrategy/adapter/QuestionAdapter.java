/*
 * Shows a list of questions, each row holding a title and a nested list of answer options. getView
 * recycles rows through a holder kept in the view tag, then builds a fresh QuestionItemAdapter for
 * the row's question. A chosen option is written both to that nested adapter and to the
 * QuestionBean itself, as select and score. Because the choice lives on the data, it is restored
 * whenever the row is drawn again.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.heerlibrary.widget.MyListView;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.QuestionBean;

public class QuestionAdapter extends ListAdapter<QuestionBean> {
    public QuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_question, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        QuestionBean item=getItem(position);
        holder.tv.setText(item.getTitle());
        // A new option adapter and new listeners are attached on every call, so a recycled row
        // never keeps handlers that point at another question.
        QuestionItemAdapter mAdapter=new QuestionItemAdapter(mContext);
        holder.lv.setAdapter(mAdapter);
        holder.lv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This position belongs to the tapped option, not the question; tapping an
                        // option row and the check callback below store the same value and score.
                        mAdapter.setSelect(mAdapter.getItem(position).getValue());
                        item.setSelect(mAdapter.getItem(position).getValue());
                        item.setScore(mAdapter.getItem(position).getScore());
                    }
                });
        mAdapter.setListener(
                new QuestionItemAdapter.onCheckListener() {
                    @Override
                    public void onCheck(QuestionBean.ItemsBean data, boolean isCheck) {
                        mAdapter.setSelect(data.getValue());
                        item.setSelect(data.getValue());
                        item.setScore(data.getScore());
                        Log.e("QuestionAdapter", "onCheck: item value=" + data.getValue() + "item Score" + data.getScore());
                    }
                });
        mAdapter.setItems(item.getItems());
        // The saved choice is reapplied after the options are set, so scrolling away and back
        // shows the earlier selection.
        mAdapter.setSelect(item.getSelect());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.lv)
        MyListView lv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
