/*
 * Shows a grid of image paths, each with a checkbox, and lets the user check up to nine of them;
 * an entry "index" becomes a camera tile that starts a capture. Checked positions live in
 * selectionMap and their number in count, and both change only in the checkbox listener, which
 * refuses a tenth check and sends message 0 to the handler. Thumbnails come from an
 * SDCardImageLoader at a quarter of the screen size. Each bind resets the recycled row's listener,
 * tint and tag before restoring its state. The activity reads the selection through
 * getSelectionMap and the camera file through getSD_CARD_TEMP_DIR.
 */
package com.velriren.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * 选取多张图片适配器
 */
public class PhotoWallMultipleAdapter extends BaseAdapter {
    /** Most photos that can be chosen at once. */
    private static final int MAX_COUNT = 9;

    /** The entry "index" is a camera tile rather than an image path. */
    private ArrayList<String> imagePathList = null;
    private SDCardImageLoader loader = null;
    /**
     * An Activity rather than a plain Context, since the camera tile calls startActivityForResult
     * on it.
     */
    private Activity context = null;
    /** Gets message 0 when a photo past the ninth is checked. */
    private Handler handler;
    /** The checked positions, each mapped to true; unchecking removes the position. */
    private SparseBooleanArray selectionMap = new SparseBooleanArray();
    /** How many photos are checked. */
    private int count = 0;
    private String SD_CARD_TEMP_DIR;

    public PhotoWallMultipleAdapter(Activity context, ArrayList<String> list, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        imagePathList = list;
        loader = new SDCardImageLoader(DensityUtils.getScreenW(context),
                DensityUtils.getScreenH(context));
        // Path where the camera writes the captured photo.
        SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator + "tmpPhoto.jpg";
    }

    /**
     * The file the camera writes to, for the activity to read once the capture result comes back.
     */
    public String getSD_CARD_TEMP_DIR() {
        return SD_CARD_TEMP_DIR;
    }

    /**
     * Keys are positions in the list passed to the constructor, so the caller maps them back to
     * paths through that list.
     */
    public SparseBooleanArray getSelectionMap() {
        return selectionMap;
    }

    /**
     * Only the map is cleared; count keeps its value unless setCount is called as well.
     */
    public void clearSelectionMap() {
        selectionMap.clear();
    }

    /**
     * Lets the caller bring count back in step with selectionMap, for example 0 after clearing it.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        // A null list shows an empty grid.
        if (imagePathList == null) {
            return 0;
        }
        return imagePathList.size();
    }

    public Object getItem(int position) {
        return imagePathList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String filePath = (String) getItem(position);
        // Removed before setChecked below, so restoring a recycled row's state does not run the
        // counting listener and change count or selectionMap.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The view may still carry the checked tint of the row it showed before.
        holder.imageView.setColorFilter(null);
        // The loader shows a result only while this tag still equals the path it loaded.
        holder.imageView.setTag(filePath);
        if (filePath.equals("index")) {
            holder.imageView.setImageResource(R.drawable.icon41);
            // The camera tile has no checkbox and never enters selectionMap.
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Captures only when external storage is mounted, since the photo is written
                    // to a file there.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // 调用相机拍照; the activity crops the photo on request code 2
                        Intent takePictureFromCameraIntent =
                                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full-size photo to
                        // SD_CARD_TEMP_DIR instead of returning a small bitmap in the result.
                        takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(SD_CARD_TEMP_DIR)));
                        context.startActivityForResult(takePictureFromCameraIntent, 2);
                    } else {
                        Toast.makeText(context, context.getString(R.string.sdcard_empty),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Returns early, so the camera tile gets neither a checkbox listener nor a thumbnail
            // load.
            return convertView;
        }
        holder.checkBox.setVisibility(View.VISIBLE);
        // SparseBooleanArray.get gives false for a position that was never checked.
        holder.checkBox.setChecked(selectionMap.get(position));
        if (selectionMap.get(position)) {
            holder.imageView.setColorFilter(context.getResources().getColor(R.color.image_checked_bg));
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggling fires the checkbox listener, so a tap on the picture counts the same as
                // a tap on the box.
                holder.checkBox.toggle();
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With nine already checked, the tenth check is undone at once and the handler
                    // is told.
                    if (count >= MAX_COUNT) {
                        // This re-enters the listener with isChecked false; the position is not in
                        // selectionMap, so count stays at nine and only the tint is cleared.
                        buttonView.setChecked(false);
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    selectionMap.put(position, true);
                    count++;
                    holder.imageView.setColorFilter(context.getResources().getColor(R.color.image_checked_bg));
                } else {
                    // Only a position that was counted is removed and subtracted, which keeps
                    // count equal to the number of entries in selectionMap.
                    if (selectionMap.get(position)) {
                        selectionMap.delete(position);
                        count--;
                    }
                    holder.imageView.setColorFilter(null);
                }
            }
        });
        // Runs after the tag was set to filePath, as the loader needs.
        loader.loadImage(4, filePath, holder.imageView);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }
}
