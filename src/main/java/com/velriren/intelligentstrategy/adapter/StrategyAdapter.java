/*
 * Binds GmQuant strategy records to list rows, one item_strategy view per row. getView reuses a
 * recycled row when it is given one, taking the ViewHolder from the view's tag; otherwise it
 * inflates a new row and binds a holder to it. It then writes the item's name, counts, rates,
 * profit, portion, price, account, risk label and follow status into the holder's views, colouring
 * signed values red when positive and green otherwise. The type given to the constructor never
 * changes and picks which action rows are shown. Tapping a row's cancel view opens an
 * InfoConfirmDialog for that row's item.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.constant.Constants;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.model.GmQuant;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;

public class StrategyAdapter extends ListAdapter<GmQuant> {

    /**
     * List mode fixed at construction and compared with the Constants.STRATEGY_* values on every
     * getView call.
     */
    private int type;

    public StrategyAdapter(Context context , int type) {
        super(context);
        this.type=type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag set when the row was first inflated carries its holder, so recycled rows skip
        // the view lookups; because rows are reused, every view changed below has to be set on
        // every call or it would keep the previous item's state.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_strategy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final GmQuant item = getItem(position);
        // Prints at least one integer digit and exactly two decimals, rounding half-even; e.g. a
        // benefit rate of 0.1234 is scaled to 12.34 and shown as "12.34%", and -0.005 becomes
        // "-0.50%".
        DecimalFormat df = new DecimalFormat("######0.00");

        // The instrument id goes in square brackets before the name, e.g. id "A1" and name "B"
        // give "[A1]B".
        holder.tvName.setText("["+item.getInstrumentId() + "]" + item.getName());
        // The follow count followed by a fixed suffix.
        holder.tvNum.setText(String.valueOf(item.getFollowCount())+"跟随");
        holder.tvInterestRate.setText(df.format(item.getBenefitRate() * 100.0)+"%");

        // With a picture path, Glide loads the URL built by LoadImageUtil; with a null or empty
        // path, Glide.clear cancels any load still pending for this recycled view before the
        // fallback icon is set, so a late result for an earlier item cannot replace it.
        if (!TextUtils.isEmpty(item.getPic())){
            Glide.with(mContext)
                    .load(LoadImageUtil.getLoadImageUrl(item.getPic()))
                    .into(holder.img);
        }else{
            Glide.clear(holder.img);
            holder.img.setImageResource(R.mipmap.ic_s);
        }

        // Only strictly positive rates are red; zero and negative rates are green, so "0.00%"
        // shows green.
        if (item.getBenefitRate()>0){
            holder.tvInterestRate.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }else{
            holder.tvInterestRate.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }

        // The yearly rate uses the same percent scaling and colour rule as the benefit rate.
        holder.tvAnnualized.setText(df.format(item.getYearRate() * 100.0) + "%");
        if (item.getYearRate()>0){
            holder.tvAnnualized.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }else{
            holder.tvAnnualized.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }

        // Profit is printed with String.valueOf rather than the two-decimal format, so its digits
        // follow the value's own string form.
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

        // Codes 1, 2 and 3 each get their own label; any other code falls back to the same label
        // as code 1.
        switch (item.getType()){
            case 1:
                holder.tvType.setText("保守型");
                break;
            case 2:
                holder.tvType.setText("稳健型");
                break;
            case 3:
                holder.tvType.setText("积极型");
                break;
            default:
                holder.tvType.setText("保守型");
                break;
        }

        // A focus multiple of 0 shows a fixed text in green; any other value, negative ones
        // included, is placed inside a fixed phrase and shown in red, e.g. 3 gives the phrase with
        // "3" after its first character.
        if (item.getFocusMulti()==0){
            holder.tvFocus.setText("未跟随");
            holder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }else{
            holder.tvFocus.setText("已"+item.getFocusMulti()+"倍跟随");
            holder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }



        // A new listener is set on each bind and captures this call's item, replacing the one a
        // recycled row carried, so the dialog always gets the user quant id of the item now shown.
        // The cast requires mContext to be a FragmentActivity, or the click throws
        // ClassCastException.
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
     * Holds one row's views, looked up once per inflated row; each field's type must match the
     * view class behind its id in item_strategy.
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
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.layout_account)
        LinearLayout layoutAccount;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        ViewHolder(View view) {
            // Fills the annotated fields through StrategyAdapter$ViewHolder$$ViewBinder, which
            // throws if an id is missing from the row.
            ButterKnife.bind(this, view);
        }
    }

}
