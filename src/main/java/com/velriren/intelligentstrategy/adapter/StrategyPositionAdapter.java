package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmPosi;

import java.text.DecimalFormat;

/**
 * 策略持仓. Direction 50 is 多.
 */
public class StrategyPositionAdapter extends ListAdapter<GmPosi> {

    public StrategyPositionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_strategy_position, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GmPosi item = getItem(position);
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.tvInstrument.setText(item.getInstrumentId());
        holder.tvDirection.setText(item.getDirection() == 50 ? "多" : "空");
        holder.tvDirection.setTextColor(mContext.getResources().getColor(item.getDirection() == 50 ? R.color.colorRed : R.color.colorGreen));
        holder.tvVolume.setText(item.getVolume() + "手");
        holder.tvPrice.setText("持仓均价：" + df.format(item.getPositionCost()));
        holder.tvMargin.setText("保证金：" + df.format(item.getMargin()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_instrument)
        TextView tvInstrument;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_margin)
        TextView tvMargin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
