/*
 * Binds a list of PhotoAlbumItem to album rows, reusing row views through a ViewHolder kept in
 * each row's tag. Each row gets the last segment of the folder path, the count in brackets and a
 * thumbnail loaded off the main thread by the adapter's own SDCardImageLoader. The loader needs
 * the path placed in the image view's tag before loadImage is called.
 */
package com.velriren.imagepick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the album list: the folder's first image, its name (the text after the last separator)
 * and its number of images.
 */
public class PhotoAlbumSingleAdapter extends BaseAdapter {
    private ArrayList<PhotoAlbumItem> list;
    private Context context;
    private SDCardImageLoader loader;

    public PhotoAlbumSingleAdapter(Context context, ArrayList<PhotoAlbumItem> list) {
        this.context = context;
        this.list = list;
        // The screen size is read once here; thumbnails are sampled to a quarter of it.
        loader = new SDCardImageLoader(DensityUtils.getScreenW(context),
                DensityUtils.getScreenH(context));
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the row layout's own layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.photo_album_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.photo_album_item_name);
            holder.count = (TextView) convertView.findViewById(R.id.photo_album_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoAlbumItem item = list.get(position);
        String pathName = item.getPathName();
        // lastIndexOf gives -1 for a name without a separator, so +1 keeps the whole name; a path
        // ending in DCIM/Camera shows Camera.
        holder.name.setText(pathName.substring(pathName.lastIndexOf(File.separator) + 1));
        holder.count.setText("(" + item.getFileCount() + ")");
        String first = item.getFirstImagePath();
        // Set even when null, so a late result for the image this recycled row showed before no
        // longer matches the tag and is dropped.
        holder.image.setTag(first);
        if (first == null) {
            // Clears the picture a recycled row may still be showing.
            holder.image.setImageBitmap(null);
        } else {
            loader.loadImage(4, first, holder.image);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView image;
        TextView name;
        TextView count;
    }
}
