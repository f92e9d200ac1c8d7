/*
 * Binds UserLevelBean records to item_user_level rows, reusing a recycled row's ViewHolder from
 * the view tag or inflating and binding a new one. Each call sets the name, loads the picture,
 * formats price and limit text, and shows or hides the open button from the session's user type.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.UserLevelBean;

public class UserLevelAdapter extends ListAdapter<UserLevelBean> {

    public UserLevelAdapter(Context context) {
        super(context);
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_user_level, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        UserLevelBean item = getItem(position);
        holder.tvName.setText(item.getName());
        // Loads on every bind; starting a load into the view replaces any earlier Glide request on
        // a recycled row.
        Glide.with(mContext)
                .load(LoadImageUtil.getLoadImageUrl(item.getPic()))
                .into(holder.img);
        // The price sits between a currency sign and a fixed suffix; the quant limit is placed
        // inside fixed text.
        holder.tvPrice.setText("¥"+item.getPrice()+"/月");
        holder.tvLimit.setText("开通后可以跟随"+item.getQuantLimit()+"个策略");
        // The user type is read again on every bind, so type 1 hides the button and any other
        // value shows it.
        holder.btnOpen.setVisibility(Session.getUserType() == 1?View.GONE:View.VISIBLE);
        return convertView;
    }

    /**
     * Holds one row's views; each field type must match the view class behind its id in
     * item_user_level.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_limit)
        TextView tvLimit;
        @BindView(R.id.btn_open)
        TextView btnOpen;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
