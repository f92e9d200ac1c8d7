/*
 * Runs the crop step. onCreate decodes the given file at a bounded size and hands the bitmap to
 * CropImageView. save reads that view's rectangle back, cuts it out of the same bitmap and writes
 * it. The view and save share one sampled bitmap, so the rectangle and the cut use one coordinate
 * space. A file that cannot be decoded closes the screen at once with RESULT_CANCELED.
 */
package com.velriren.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crop screen of the action Contants.CROP_ACTIVITY. It shows the file of the extra
 * "image_uri" with a crop rectangle that the user moves and resizes. 保存 writes the cropped
 * image next to the source, under the name the callers derive from the source path (the file
 * name's last '.' becomes "_crop_image."), and returns RESULT_OK with that file's Uri as "image_uri";
 * 取消 returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    /** Longest side of the decoded image; larger files are sampled down. */
    private static final int MAX_SIDE = 2048;

    private CropImageView imageView;
    private Bitmap bitmap;
    private String sourcePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        imageView = (CropImageView) findViewById(R.id.image);
        Uri uri = getIntent().getParcelableExtra("image_uri");
        // Only a file Uri works here: its path is handed to BitmapFactory as a file path.
        sourcePath = uri == null ? null : uri.getPath();
        bitmap = sourcePath == null ? null : decode(sourcePath);
        if (bitmap == null) {
            Toast.makeText(this, "无法打开图片", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            // finish does not stop onCreate. The return keeps setImageBitmap and the listeners
            // from running on a null bitmap.
            return;
        }
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        Rect rect = imageView.getCropRect();
        // getCropRect has already clipped the rectangle to the bitmap, which createBitmap
        // requires.
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // the callers' rule: "/sdcard/a.jpg" gives "/sdcard/a_crop_image.jpg"
        File out = new File(sourcePath.replaceFirst("\\.(?=[^./]*$)", "_crop_image."));
        // The format follows the output's extension: .png stays PNG and anything else is written
        // as JPEG. The quality of 90 only affects JPEG.
        Bitmap.CompressFormat format = out.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(format, 90, stream);
        } catch (IOException e) {
            // On a write failure the screen stays open, so the user can save again or cancel.
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("image_uri", Uri.fromFile(out));
        setResult(RESULT_OK, data);
        finish();
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and loads no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. A 5000x3000 file gives 5000 > 2048,
        // then 2500 > 2048, then 1250, so it decodes at 1/4 as 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
