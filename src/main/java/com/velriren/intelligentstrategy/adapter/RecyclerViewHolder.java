/*
 * Base holder for RecyclerView rows, where each subclass fills its own views from one item through
 * onBind.
 */
package com.velriren.intelligentstrategy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of RecyclerViewAdapter: binds its own item.
 */
public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T data, View view, int position);
}
