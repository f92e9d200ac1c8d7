/*
 * Drives the crop screen in Robolectric with a real 200x100 PNG in a temporary folder. The first
 * test drags one edge of the crop box, saves, and checks the OK result, the size of the written
 * file and that the screen closes. The second test discards and checks for a cancelled result and
 * no output file. The output is expected next to the source, with _crop_image added before the
 * extension.
 */
package com.velriren.cropimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The crop screen, started with the intent the photo walls send (action and "image_uri").
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * setup() takes the screen from create to visible, so the image view already has its width and
     * height when the touch points are worked out from them.
     */
    private Activity start(File source) {
        Intent intent = new Intent(Contants.CROP_ACTIVITY);
        intent.putExtra("image_uri", Uri.fromFile(source));
        return Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
    }

    private File source() throws Exception {
        File source = new File(tmp.getRoot(), "photo.png");
        // Only the image's size matters; a new BufferedImage starts all black.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", source);
        return source;
    }

    @Test
    public void savesTheRectangleTheUserDrewWhereTheCallerLooks() throws Exception {
        Activity crop = start(source());
        // the initial crop is the centred 80x80 square; its right edge is dragged 20 image pixels
        View image = crop.findViewById(R.id.image);
        // This is the number of screen pixels per image pixel when the image is fitted into the
        // view, the smaller of the two ratios: a 400x400 view gives min(2, 4) = 2.
        float scale = Math.min(image.getWidth() / 200f, image.getHeight() / 100f);
        // The box's right edge is taken to be 40 image pixels, half of 80, to the right of the
        // view's centre, with the image centred in the view.
        float x = image.getWidth() / 2f + 40 * scale;
        float y = image.getHeight() / 2f;
        touch(image, MotionEvent.ACTION_DOWN, x, y);
        // Moving 20 more image pixels widens the box from 80 to 100 while its height stays 80, and
        // those are the sizes checked on the saved file.
        touch(image, MotionEvent.ACTION_MOVE, x + 20 * scale, y);
        touch(image, MotionEvent.ACTION_UP, x + 20 * scale, y);
        crop.findViewById(R.id.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(shadowOf(crop).getResultIntent().getExtras() != null);
        // photo.png is expected to produce photo_crop_image.png in the same folder.
        BufferedImage saved = ImageIO.read(new File(tmp.getRoot(), "photo_crop_image.png"));
        assertEquals(100, saved.getWidth());
        assertEquals(80, saved.getHeight());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void discardReturnsCancelledAndWritesNothing() throws Exception {
        Activity crop = start(source());
        crop.findViewById(R.id.discard).performClick();
        // Discard has to answer RESULT_CANCELED and must not create the output file at all.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertFalse(new File(tmp.getRoot(), "photo_crop_image.png").exists());
        assertTrue(crop.isFinishing());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same instant, and metaState 0 means no modifier
        // keys. The event goes straight to the view rather than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
