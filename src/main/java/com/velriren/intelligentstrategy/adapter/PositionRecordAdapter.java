/*
 * Renders each GmPosi as one row showing instrument, direction, volume, average cost and margin.
 * Inflated rows are reused through a ViewHolder kept in the view's tag. getItem, mInflater and
 * mContext come from ListAdapter, so data must be set on the adapter before the list asks for
 * views.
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
import com.velriren.model.GmPosi;

/**
 * 持仓记录
 */

public class PositionRecordAdapter extends ListAdapter<GmPosi> {
    public PositionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag. Only new rows pay for inflation
        // and for the view lookups done in the ViewHolder constructor.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_position_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GmPosi item = getItem(position);
        holder.tvInstrument.setText(item.getInstrumentId());
        // Direction 50 is a long position, as DealActivity and ClosePositionActivity read it.
        boolean isLong = item.getDirection() == 50;
        holder.tvDirection.setText(isLong ? "多头" : "空头");
        // Long rows show red and short rows green. Any direction other than 50 falls into the
        // short branch.
        holder.tvDirection.setTextColor(mContext.getResources().getColor(isLong ? R.color.colorRed : R.color.colorGreen));
        // Each label wraps the raw value by string concatenation; for example, volume 3 shows as
        // 持仓：3手.
        holder.tvVolume.setText("持仓：" + item.getVolume() + "手");
        holder.tvCost.setText("均价：" + item.getPositionCost());
        holder.tvMargin.setText("保证金：" + item.getMargin());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_instrument)
        TextView tvInstrument;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(R.id.tv_margin)
        TextView tvMargin;

        /**
         * Binding in the constructor means every field is set before getView first reads it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
