/*
 * Fills each help-item row, using layout item_information, with its title, time and read count,
 * and loads its picture with Glide into the rounded image view; LoadImageUtil builds the picture
 * URL from the item's pic value.
 */
package com.velriren.intelligentstrategy.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmHelp;
import com.makeramen.roundedimageview.RoundedImageView;

public class InformationAdapter extends BaseQuickAdapter<GmHelp, BaseViewHolder> {
    public InformationAdapter() {
        super(R.layout.item_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, GmHelp item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.read, String.valueOf(item.getReadCount()));
        // Glide.with ties the image request to mContext, the adapter's context.
        Glide.with(mContext)
                .load(LoadImageUtil.getLoadImageUrl(item.getPic()))
                .into((RoundedImageView) helper.getView(R.id.img));
    }
}
