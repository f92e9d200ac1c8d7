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
 * 策略成交 (历史成交 and 盘中成交). Direction 50 is 多, offset flag 48 is 开.
 */
public class StrategyHistoryAdapter extends ListAdapter<GmTrade> {

    public StrategyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_strategy_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GmTrade item = getItem(position);
        holder.tvInstrument.setText(item.getInstrumentId());
        holder.tvDirection.setText((item.getDirection() == 50 ? "多" : "空") + (item.getOffsetFlag() == 48 ? "开" : "平"));
        holder.tvDirection.setTextColor(mContext.getResources().getColor(item.getDirection() == 50 ? R.color.colorRed : R.color.colorGreen));
        holder.tvTime.setText(item.getTradeTime());
        holder.tvVolume.setText(item.getVolume() + "手");
        holder.tvPrice.setText("成交价：" + item.getPrice());
        holder.tvProfit.setText("平仓盈亏：" + item.getCloseProfit());
        holder.tvProfit.setTextColor(mContext.getResources().getColor(item.getCloseProfit() > 0 ? R.color.colorRed : R.color.colorGreen));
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
