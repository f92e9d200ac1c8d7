/*
 * Base RecyclerView adapter holding a list of T and the click and drag listeners. Subclasses
 * create the RecyclerViewHolder instances, and onBindViewHolder passes each holder its item, root
 * view and position through onBind.
 */
package com.velriren.intelligentstrategy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder<T>> {
    private List<T> mList;
    public OnItemClickLitener mOnItemClickLitener;
    public OnDragStartListener mOnDragStartListener;

    public void setmOnOnDragStartListener(OnDragStartListener mOnOnDragStartListener) {
        this.mOnDragStartListener = mOnOnDragStartListener;
    }


    public RecyclerViewAdapter() {
    }


    /**
     * Returns null when no list has been set, and getItemCount is then 0.
     */
    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder<T> vh, int position) {
        vh.onBind(getItem(position), vh.itemView, position);


    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the given list itself, not a copy, and redraws all rows.
     */
    public void setData(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * 设置回调接口
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 回调接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    public interface OnDragStartListener {
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
    }
}
