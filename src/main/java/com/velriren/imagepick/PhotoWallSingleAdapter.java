/*
 * Shows image paths as grid cells with one selection at most, and an entry equal to "index"
 * becomes a tile that opens the camera. Each photo cell's checkbox listener writes the chosen
 * position into the shared selection JSON and tints or untints the image. Tapping the photo
 * toggles the checkbox, then notifyDataSetChanged redraws every row so that only the stored
 * position stays checked. The camera tile sends the shot to the file at SD_CARD_TEMP_DIR and
 * returns to the activity with request code 2.
 */
package com.velriren.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选取单张图片适配器
 */
public class PhotoWallSingleAdapter extends BaseAdapter {

    /**
     * Paths in display order, where the entry "index" marks the camera tile. A null list shows
     * zero rows.
     */
    private ArrayList<String> imagePathList = null;
    private SDCardImageLoader loader = null;
    private Activity context = null;
    /**
     * Holds the single selection under the key "select" as the position in string form. "-1"
     * counts as no selection when rows are drawn. It is exposed through getSelection/setSelection.
     */
    private JSONObject selection = null;
    /**
     * File the camera writes into. The camera click resets it to the same default before each
     * capture, so a value from setSD_CARD_TEMP_DIR lasts only until the next camera tap.
     */
    private String SD_CARD_TEMP_DIR;

    public PhotoWallSingleAdapter(Activity context, ArrayList<String> list) {
        super();
        this.context = context;
        imagePathList = list;
        loader = new SDCardImageLoader(DensityUtils.getScreenW(context),
                DensityUtils.getScreenH(context));
        selection = new JSONObject();
        SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator + "tmpPhoto.jpg";
    }

    public String getSD_CARD_TEMP_DIR() {
        return SD_CARD_TEMP_DIR;
    }

    public void setSD_CARD_TEMP_DIR(String SD_CARD_TEMP_DIR) {
        this.SD_CARD_TEMP_DIR = SD_CARD_TEMP_DIR;
    }

    public int getCount() {
        if (imagePathList == null) {
            return 0;
        }
        return imagePathList.size();
    }

    public Object getItem(int position) {
        return imagePathList.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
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
        final String filePath = (String) getItem(position);
        // The camera tile has no checkbox and never reads or writes the selection.
        if (filePath.equals("index")) {
            // A recycled photo row loses its tint and its path, so no pending load lands here.
            holder.imageView.setColorFilter(null);
            holder.imageView.setTag(filePath);
            holder.imageView.setImageResource(R.drawable.icon41);
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Capture needs mounted external storage because the output file lives there.
                    // Otherwise only a toast is shown.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // 调用相机拍照
                        SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator + "tmpPhoto.jpg";
                        Intent takePictureFromCameraIntent =
                                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(SD_CARD_TEMP_DIR)));
                        // The result arrives in the host activity's onActivityResult with request
                        // code 2, and the photo is in the file at SD_CARD_TEMP_DIR.
                        context.startActivityForResult(takePictureFromCameraIntent, 2);
                    } else {
                        Toast.makeText(context, context.getString(R.string.sdcard_empty),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            try {
                // Keyed tags carry the position for the listeners and stay apart from the plain
                // tag set to the path below. The checkbox also carries its image so the check
                // listener can tint it.
                holder.imageView.setTag(R.id.tag_first, position);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setTag(R.id.tag_first, position);
                holder.checkBox.setTag(R.id.tag_second, holder.imageView);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            Integer index = (Integer) v.getTag(R.id.tag_first);
                            // The tap unchecks this row if it is the stored selection and checks
                            // it otherwise. Checking fires the listener below, which stores this
                            // row, and the redraw then unchecks the old row. For example, with
                            // select "3", tapping row 5 makes select "5" and row 3 redraws
                            // unchecked.
                            if (selection.has("select")) {
                                if (String.valueOf(index).equals(selection.getString("select"))) {
                                    holder.checkBox.setChecked(false);
                                } else {
                                    holder.checkBox.setChecked(true);
                                }
                            } else {
                                holder.checkBox.setChecked(true);
                            }
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.checkBox
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    Integer index = (Integer) buttonView.getTag(R.id.tag_first);
                                    ImageView image = (ImageView) buttonView.getTag(R.id.tag_second);
                                    // Checking always overwrites the single selection and tints
                                    // the image.
                                    if (isChecked) {
                                        selection.put("select", String.valueOf(index));

                                        image.setColorFilter(context.getResources().getColor(R.color.image_checked_bg));
                                    } else {
                                        // The selection is cleared to "-1" only when this row owns
                                        // it, so a redraw that unchecks another row keeps the
                                        // current choice.
                                        if (String.valueOf(index).equals(selection.optString("select"))) {
                                            selection.put("select", "-1");
                                        }
                                        image.setColorFilter(null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // The listeners are already attached, so a state change here runs
                // onCheckedChanged, which also sets or clears the tint. With no selection, or with
                // "-1", the checkbox is left as it is.
                if (selection.has("select") && selection != null && !selection.getString("select").equals("-1")) {
                    if (String.valueOf(position).equals(selection.getString("select"))) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
                // The plain tag now holds this row's path, replacing whatever the recycled view
                // held before.
                holder.imageView.setTag(filePath);
                loader.loadImage(4, filePath, holder.imageView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }

    public JSONObject getSelection() {
        return selection;
    }

    /**
     * Replaces the selection object. The listeners read the field, so they use the new object from
     * then on.
     */
    public void setSelection(JSONObject selection) {
        this.selection = selection;
    }
}
