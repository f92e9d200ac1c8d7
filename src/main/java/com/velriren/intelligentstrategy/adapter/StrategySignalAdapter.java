/*
 * Shows each GmUserQuantBean.Signal as a row with its instrument, a two-character
 * direction-and-offset label, the strategy's signal volume and the volume followed. Rows are
 * recycled through the ViewHolder kept in the view's tag, and items come from ListAdapter's
 * getItem.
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
import com.velriren.model.GmUserQuantBean;

/**
 * 交易信号 of a followed strategy: the strategy's signal volume and the volume this account acts on.
 * Direction 50 is 多, offset flag 48 is 开.
 */
public class StrategySignalAdapter extends ListAdapter<GmUserQuantBean.Signal> {

    public StrategySignalAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_strategy_signal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GmUserQuantBean.Signal item = getItem(position);
        holder.tvInstrument.setText(item.getInstrument());
        // The label joins two independent tests. Direction 50 with offset flag 48 gives 多开, any
        // other direction with flag 48 gives 空开, and any flag other than 48 ends in 平.
        holder.tvDirection.setText((item.getDirection() == 50 ? "多" : "空") + (item.getOffsetFlag() == 48 ? "开" : "平"));
        // Color follows only the direction, not the offset, so 多开 and 多平 are both red.
        holder.tvDirection.setTextColor(mContext.getResources().getColor(item.getDirection() == 50 ? R.color.colorRed : R.color.colorGreen));
        holder.tvSignalVolume.setText("信号：" + item.getSignalVolume() + "手");
        // The two volumes sit side by side, for example 信号：2手 beside 跟随：4手.
        holder.tvActionVolume.setText("跟随：" + item.getActionVolume() + "手");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_instrument)
        TextView tvInstrument;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_signal_volume)
        TextView tvSignalVolume;
        @BindView(R.id.tv_action_volume)
        TextView tvActionVolume;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
