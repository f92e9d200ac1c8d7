/*
 * Renders quote rows with contract id, last price, signed percentage change and volume. A row is
 * coloured red when its rate is zero or above and green when it is below. setItems keeps the
 * previous list, and getView compares the row at the same position in both lists to fade in the
 * price or volume cell whose value changed, so a refresh highlights only what moved.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmMd;

import java.text.DecimalFormat;
import java.util.List;

public class QuotesDetailsAdapter extends ListAdapter<GmMd> {
    /**
     * Holds whatever itemList was before the latest setItems call.
     */
    private List<GmMd> oldlist;

    public QuotesDetailsAdapter(Context context) {
        super(context);
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_futures, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        GmMd item = getItem(position);
        viewHolder.tvContract.setText(item.getInstrumentId());
        viewHolder.tvLatestPrice.setText(item.getLastPrice());
        viewHolder.tvHoldings.setText(item.getVol() + "");
        // The pattern gives at least one integer digit and exactly two decimals. For rate
        // -0.01234, Math.abs(-1.234) formats to "1.23", which gives "-1.23%".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String plusOrMinus = "+";
        if (item.getRate() >= 0) {
            plusOrMinus = "+";
        } else {
            plusOrMinus = "-";
        }
        // the sign is prefixed explicitly, so only the magnitude is formatted
        viewHolder.tvUpsAndDowns.setText(plusOrMinus + decimalFormat.format(Math.abs(item.getRate() * 100)) + "%");
        // Zero counts as a rise, so an unchanged quote is shown in red.
        if (item.getRate() >= 0) {
            viewHolder.tvLatestPrice.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            viewHolder.tvUpsAndDowns.setBackgroundColor(mContext.getResources().getColor(R.color.colorRed));
            viewHolder.tvHoldings.setTextColor(mContext.getResources().getColor(R.color.colorRed));

        } else {
            viewHolder.tvLatestPrice.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            viewHolder.tvUpsAndDowns.setBackgroundColor(mContext.getResources().getColor(R.color.colorGreen));
            viewHolder.tvHoldings.setTextColor(mContext.getResources().getColor(R.color.colorGreen));

        }
        if (oldlist != null) {
            // Rows are paired by index only, so the comparison is skipped whenever the list length
            // changed.
            if (oldlist.size() == itemList.size()) {
                if (!oldlist.get(position).getLastPrice().equals(itemList.get(position).getLastPrice())) {
                    // Fades the cell from 10% to full opacity over 500 ms.
                    AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
                    animation.setDuration(500);
                    viewHolder.tvLatestPrice.startAnimation(animation);
                }
                if (oldlist.get(position).getVol() != itemList.get(position).getVol()) {
                    AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
                    animation.setDuration(500);
                    viewHolder.tvHoldings.startAnimation(animation);
                }
            }
        }
        return convertView;
    }

    /**
     * Keeps the outgoing list in oldlist before the swap, so the getView calls caused by the
     * refresh have both lists to compare.
     */
    @Override
    public ListAdapter<GmMd> setItems(List<GmMd> items) {
        oldlist = itemList;
        itemList = items;
        notifyDataSetChanged();
        return this;
    }

    static class ViewHolder {
        @BindView(R.id.tv_contract)
        TextView tvContract;
        @BindView(R.id.tv_latest_price)
        TextView tvLatestPrice;
        @BindView(R.id.tv_ups_and_downs)
        TextView tvUpsAndDowns;
        @BindView(R.id.tv_holdings)
        TextView tvHoldings;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
