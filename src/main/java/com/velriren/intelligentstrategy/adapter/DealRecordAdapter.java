/*
 * Renders one GmTrade per row of a trade-record list. getView reuses a row's tagged ViewHolder or
 * inflates item_deal_record, then fills instrument, direction, time, volume, price and close
 * profit. Long trades and non-negative profits are coloured red, while short trades and losses are
 * green.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmTrade;

/**
 * 成交记录
 */

public class DealRecordAdapter extends ListAdapter<GmTrade> {
    public DealRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // This adapter has one layout, so any recycled view carries a ViewHolder of the right
        // shape.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_deal_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GmTrade item = getItem(position);
        holder.tvInstrument.setText(item.getInstrumentId());
        // Direction 50 is long; offsetFlag 48 ('0') opens, any other value closes.
        boolean isLong = item.getDirection() == 50;
        // For example, direction 50 with offsetFlag 48 shows 多开, and any other direction with any
        // other flag shows 空平.
        holder.tvDirection.setText((isLong ? "多" : "空") + (item.getOffsetFlag() == 48 ? "开" : "平"));
        // Only the direction decides the colour: every long trade is red, whether it opens or
        // closes.
        holder.tvDirection.setTextColor(mContext.getResources().getColor(isLong ? R.color.colorRed : R.color.colorGreen));
        holder.tvTime.setText(item.getTradeTime());
        // For example, a volume of 3 shows "成交：3手".
        holder.tvVolume.setText("成交：" + item.getVolume() + "手");
        holder.tvPrice.setText("成交价：" + item.getPrice());
        holder.tvProfit.setText("平仓盈亏：" + item.getCloseProfit());
        // A close profit of exactly 0 counts as gain and shows red; only negative values turn
        // green.
        holder.tvProfit.setTextColor(mContext.getResources().getColor(item.getCloseProfit() >= 0 ? R.color.colorRed : R.color.colorGreen));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_instrument)
        TextView tvInstrument;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_profit)
        TextView tvProfit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
