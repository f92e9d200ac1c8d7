/*
 * Feeds a PinnedSectionListView with one flat list of GmBroker in which each item's type marks it
 * as a header row or a broker row. Each type inflates its own layout but shares one ViewHolder
 * with a single tvName. Headers show the pinyin letter, and brokers show their name.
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
import com.velriren.model.GmBroker;

import de.halfbit.pinnedsection.PinnedSectionListView;

/**
 * Brokers under their pinyin letter. A header row (type 1) shows the letter, stays pinned at the
 * top while its group scrolls, and can't be picked.
 */
public class BrokerAdapter extends ListAdapter<GmBroker> implements PinnedSectionListView.PinnedSectionListAdapter {
    public BrokerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every getItemViewType result to lie in 0 to getViewTypeCount()-1, so a
        // GmBroker type outside 0 or 1 breaks view recycling.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView recycles views only within a type, so a header view is never handed to a broker
        // row and the other way round.
        return getItem(position).getType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be tapped or selected, because they return false here.
        return getItem(position).getType() != 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        GmBroker item = getItem(position);
        // The recycled view has the same type as this item, so its tagged holder fits this row's
        // layout.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(item.getType() == 1 ? R.layout.item_broker_header : R.layout.item_broker, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // For example, a header with pinyin "A" shows "A", and a broker row shows getBrokerName().
        holder.tvName.setText(item.getType() == 1 ? item.getPinyin() : item.getBrokerName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
