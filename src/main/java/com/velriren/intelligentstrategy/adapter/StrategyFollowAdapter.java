/*
 * Binds GmQuant records to item_strategy_follow rows, reusing a recycled row's ViewHolder through
 * the view tag or inflating and binding a new one. Each call writes name, follow count, benefit
 * and yearly rates, profit, portion, price and trader code, colouring rates and profit red when
 * positive and green otherwise. The constructor's type, fixed for the adapter's life, sets which
 * action rows are visible, and the cancel view opens an InfoConfirmDialog for the row's current
 * item.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.constant.Constants;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.model.GmQuant;

import java.text.DecimalFormat;

public class StrategyFollowAdapter extends ListAdapter<GmQuant> {

    /**
     * Mode fixed at construction and matched against the Constants.STRATEGY_* values on each bind.
     */
    private int type;

    public StrategyFollowAdapter(Context context , int type) {
        super(context);
        this.type=type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder in the tag; because rows are reused, each view below is
        // set on every call so that nothing from the previous item remains.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_strategy_follow, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final GmQuant item = getItem(position);
        // Gives two fixed decimals and at least one integer digit, rounding half-even; e.g. a rate
        // of 0.0725 is scaled to 7.25 and shown as "7.25%".
        DecimalFormat df = new DecimalFormat("######0.00");

        // The instrument id in square brackets comes before the name; the follow count is followed
        // by a fixed suffix.
        holder.tvName.setText("["+item.getInstrumentId() + "]" + item.getName());
        holder.tvNum.setText(String.valueOf(item.getFollowCount())+"跟随");
        holder.tvInterestRate.setText(df.format(item.getBenefitRate() * 100.0)+"%");

        // Only strictly positive values are red; zero and negative values are green.
        if (item.getBenefitRate()>0){
            holder.tvInterestRate.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }else{
            holder.tvInterestRate.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }

        // The yearly rate uses the same scaling, format and colour rule as the benefit rate.
        holder.tvAnnualized.setText(df.format(item.getYearRate() * 100.0) + "%");
        if (item.getYearRate()>0){
            holder.tvAnnualized.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }else{
            holder.tvAnnualized.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }

        // Profit uses String.valueOf, not the two-decimal format.
        holder.tvProfit.setText(String.valueOf(item.getBenefit()));
        if (item.getBenefit()>0){
            holder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }else{
            holder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }

        holder.tvNetWorth.setText(String.valueOf(item.getPortion()));

        // A currency sign goes in front of the price; the account row shows the trader code.
        holder.tvPrice.setText("￥"+item.getPrice());
        holder.tvAccount.setText(item.getTraderCode());

        // the list type decides which of the action rows is shown
        switch (type) {
            case Constants.STRATEGY_MAIN:
                holder.layoutGo.setVisibility(View.GONE);
                holder.layoutAccount.setVisibility(View.GONE);
                break;
            case Constants.STRATEGY_FOLLOWING:
                holder.layoutGo.setVisibility(View.GONE);
                holder.layoutAccount.setVisibility(View.VISIBLE);
                break;
            case Constants.STRATEGY_FOLLOWED:
                holder.layoutGo.setVisibility(View.VISIBLE);
                holder.layoutAccount.setVisibility(View.GONE);
                break;
        }

        // The listener is replaced on each bind and captures this call's item, so a recycled row's
        // cancel opens the dialog with the user quant id of the item now shown; mContext must be a
        // FragmentActivity for the cast to succeed.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = ((FragmentActivity)mContext).getSupportFragmentManager()
                        .beginTransaction();
                InfoConfirmDialog dialog = InfoConfirmDialog.newInstance(item.getUserQuantId(),0);
                dialog.show(ft, "");

            }
        });

        return convertView;
    }

    /**
     * Holds one row's views; field types must match the view classes behind their ids in
     * item_strategy_follow.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_interest_rate)
        TextView tvInterestRate;
        @BindView(R.id.tv_annualized)
        TextView tvAnnualized;
        @BindView(R.id.tv_profit)
        TextView tvProfit;
        @BindView(R.id.tv_net_worth)
        TextView tvNetWorth;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_go)
        TextView tvGo;
        @BindView(R.id.layout_go)
        LinearLayout layoutGo;
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.layout_account)
        LinearLayout layoutAccount;

        ViewHolder(View view) {
            // Fills the fields through StrategyFollowAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

}
