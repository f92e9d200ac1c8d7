/*
 * Keeps the rows of a list view in itemList and tells the view to redraw after every change.
 * Subclasses build the row views in getView with mInflater. itemList can be null after
 * setItems(null): getCount then reports 0, and addItems starts a new list.
 */
package com.velriren.heerlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over itemList; subclasses write getView. setItems replaces the list, addItems
 * appends, both refresh the view.
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> itemList = new ArrayList<T>();

    public ListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place and not the item.
        return position;
    }

    public ListAdapter<T> setItems(List<T> items) {
        // The given list is kept as it is, not copied. Later addItems calls append to the caller's
        // own list.
        itemList = items;
        notifyDataSetChanged();
        return this;
    }

    public void addItems(List<T> items) {
        if (itemList == null) {
            itemList = new ArrayList<T>();
        }
        if (items != null) {
            // A null argument appends nothing but still refreshes the view.
            itemList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        itemList = new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return itemList;
    }
}
