/*
 * Shows GmWithCardBean records as rows of account, amount, time and status text. getView reuses
 * rows through a ViewHolder kept in the view tag. It rewrites every field on each call, so no text
 * from a recycled row survives.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmWithCardBean;

/**
 * 提现记录
 */

public class WithCardRecordAdapter extends ListAdapter<GmWithCardBean> {
    public WithCardRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_withcard_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GmWithCardBean item = getItem(position);
        holder.tvAccount.setText("提现账号："+item.getTraderCode());
        // The label and the amount are set in two steps so that only the amount, appended as a
        // span, takes colorYellow. The span runs from index 0 to the string's length.
        holder.tvMoney.setText("提现金额：");
        SpannableString msp=new SpannableString(item.getMoneyApplied());
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.colorYellow)),0,msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvMoney.append(msp);
        holder.tvTime.setText(item.getAddTime());
        // Only "0" and "1" have their own labels, and any other state string falls to the default
        // label. A null state makes the string switch throw NullPointerException.
        switch (item.getState()){
            case "0":
                holder.tvStatus.setText("待审核");
                break;
            case "1":
                holder.tvStatus.setText("同意");
                break;
            default:
                holder.tvStatus.setText("拒绝");
                break;
        }
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
