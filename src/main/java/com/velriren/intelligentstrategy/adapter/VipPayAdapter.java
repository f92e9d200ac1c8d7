/*
 * Shows VipPayBean items as rows with a name and a selectable background, and marks the row whose
 * id equals selectId. getView reuses rows through a ViewHolder stored in the view tag. setSelectId
 * moves the mark and redraws the list.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velriren.heerlibrary.adapter.ListAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.VipPayBean;

/**
 * VIP付费
 */

public class VipPayAdapter extends ListAdapter<VipPayBean> {
    /**
     * Starts at 0, so before any setSelectId call an item with id 0, if there is one, shows as
     * selected.
     */
    private int selectId = 0;

    public VipPayAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_vip_pay, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        VipPayBean item = getItem(position);
        // Both branches are needed because recycled rows keep their old selected state. With
        // selectId 3 and item ids 1, 3 and 5, only the id-3 row ends up selected.
        if (selectId == item.getId()) {
            holder.layout.setSelected(true);
        } else {
            holder.layout.setSelected(false);
        }
        holder.tv.setText(item.getName());

        return convertView;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
        // Redraws every visible row so the old row loses its mark and the new one gains it.
        notifyDataSetChanged();
    }

    public int getSelectId() {
        return selectId;
    }

    static class ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
