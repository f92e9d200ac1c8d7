/*
 * Runs the single-choice and multi-choice photo walls and their album lists in Robolectric against
 * a fake MediaStore provider whose rows are paths of real PNGs in a temporary folder. The tests
 * cover picking from an album and cropping, choosing several photos, the nine-photo cap,
 * unchoosing with a second tap, and the camera tile's output file. Robolectric starts nothing by
 * itself, so each next screen is built by hand from the intent the previous one recorded, and
 * results are fed back with receiveResult.
 */
package com.velriren.imagepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velriren.cropimage.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo picker, started as its caller does (the wall first; back shows the album list), with
 * image files in a temporary folder and listed by a MediaStore provider.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** MediaStore's images, newest first: the DATA column the picker reads. */
    public static class Images extends ContentProvider {
        /**
         * Paths are kept in insertion order. query returns them in that order and ignores
         * selection, arguments and sort, so the order set up in setUp is the newest-first order
         * the picker sees.
         */
        final List<String> paths = new ArrayList<String>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns are whatever projection the picker passes, so the picker must pass an
            // explicit one; a null projection fails here.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                Object[] row = new Object[projection.length];
                // Only the DATA column is filled and the rest stay null. A projection without DATA
                // gives index -1 and throws.
                row[Arrays.asList(projection).indexOf(MediaStore.Images.Media.DATA)] = path;
                cursor.addRow(row);
            }
            return cursor;
        }

        /** MediaStore.scanFile (arg: the path), which the camera's file Uri goes through: kept. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The given path comes back as a file Uri under EXTRA_STREAM, so the caller gets a Uri
            // for exactly the path it passed.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The rest of the provider contract is stubbed: onCreate succeeds, and nothing is typed,
         * inserted, deleted or updated.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Images images;
    private File dcim;
    private File shots;

    @Before
    public void setUp() throws Exception {
        // External storage is reported as mounted for every test, and the camera test expects its
        // output file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering under the media authority, the one MediaStore URIs use, sends the picker's
        // queries to this provider.
        images = Robolectric.buildContentProvider(Images.class).create("media").get();
        dcim = tmp.newFolder("DCIM");
        // The expected album row keeps the whole folder name, dot included, as the first test
        // checks.
        shots = tmp.newFolder("Shots.2025");   // a dot in the folder name
        // Files are added as c, b, a, so the cursor lists c first. c.png is the newest photo and
        // the only one in its folder.
        image(new File(shots, "c.png"));
        image(new File(dcim, "b.png"));
        image(new File(dcim, "a.png"));
    }

    private File image(File file) throws Exception {
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        // Each file is a real 40x30 PNG, and its absolute path becomes one cursor row.
        images.paths.add(file.getAbsolutePath());
        return file;
    }

    @Test
    public void pickOnePhotoFromAnAlbumAndCropIt() throws Exception {
        // The ActivityController is kept so that newIntent can later reach this same wall
        // instance.
        ActivityController<PhotoWallSingleActivity> wall = Robolectric.buildActivity(PhotoWallSingleActivity.class).setup();
        PhotoAlbumSingleActivity album = toAlbum(wall.get(), PhotoAlbumSingleActivity.class);
        ListView rows = (ListView) album.findViewById(R.id.select_img_listView);
        // Row 0 is the all-photos entry counting every image. The folder rows follow the cursor
        // order, which puts c.png's folder before DCIM.
        assertEquals("最近照片(3)", rowText(rows, 0));
        assertEquals("Shots.2025(1)", rowText(rows, 1));
        assertEquals("DCIM(2)", rowText(rows, 2));

        // Picking the one-photo folder makes the album screen start the wall again rather than
        // return a result, so newIntent hands that intent to the wall already running.
        shadowOf(rows).performItemClick(1);
        wall.newIntent(shadowOf(album).getNextStartedActivity());
        // Inside an album there is no camera tile, so position 0 is c.png itself.
        click(wall.get(), 0);
        // The tile height is checked after click has laid out the grid, so real heights are
        // compared.
        assertTilesOfFixedHeight(wall.get());
        // The right title action confirms. On the single wall it starts the crop screen for a
        // result instead of finishing.
        wall.get().findViewById(R.id.titlebar_tv_r).performClick();

        ShadowActivity.IntentForResult crop = shadowOf(wall.get()).getNextStartedActivityForResult();
        // The crop is started with request code 3, and receiveResult below replays the crop
        // screen's answer under that same intent.
        assertEquals(3, crop.requestCode);
        // The intent is checked by resolving it through the package manager, so an implicit crop
        // intent still has to land on CropImageActivity.
        assertEquals(CropImageActivity.class.getName(),
                wall.get().getPackageManager().resolveActivity(crop.intent, 0).activityInfo.name);
        // The crop screen is built from a copy of the intent and saved without any drag, so the
        // default crop box is what gets written.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, new Intent(crop.intent)).setup().get();
        cropScreen.findViewById(com.velriren.cropimage.R.id.save).performClick();
        shadowOf(wall.get()).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());

        // After the crop, the wall finishes with result code 100, repeats 100 in the code extra,
        // and lists the cropped file rather than the original.
        assertEquals(100, shadowOf(wall.get()).getResultCode());
        Intent result = shadowOf(wall.get()).getResultIntent();
        assertEquals(100, result.getIntExtra("code", 0));
        String cropped = new File(shots, "c_crop_image.png").getAbsolutePath();
        assertEquals(Arrays.asList(cropped), result.getStringArrayListExtra("paths"));
        assertTrue(new File(cropped).isFile());
    }

    @Test
    public void pickSeveralPhotosFromAnAlbum() throws Exception {
        ActivityController<PhotoWallMultipleActivity> wall = Robolectric.buildActivity(PhotoWallMultipleActivity.class).setup();
        PhotoAlbumlMultipleActivity album = toAlbum(wall.get(), PhotoAlbumlMultipleActivity.class);
        ListView rows = (ListView) album.findViewById(R.id.select_img_listView);
        assertEquals("最近照片(3)", rowText(rows, 0));

        // Row 2 is DCIM with its two photos. Here too position 0 is a photo, not a camera tile.
        shadowOf(rows).performItemClick(2);
        wall.newIntent(shadowOf(album).getNextStartedActivity());
        click(wall.get(), 0);
        click(wall.get(), 1);
        assertTilesOfFixedHeight(wall.get());
        wall.get().findViewById(R.id.titlebar_tv_r).performClick();

        assertEquals(100, shadowOf(wall.get()).getResultCode());
        Intent result = shadowOf(wall.get()).getResultIntent();
        assertEquals(100, result.getIntExtra("code", 0));
        // Both chosen paths come back, with a.png listed before b.png.
        assertEquals(Arrays.asList(new File(dcim, "a.png").getAbsolutePath(), new File(dcim, "b.png").getAbsolutePath()),
                result.getStringArrayListExtra("paths"));
        // Confirming also finishes the album screen that led to this wall.
        assertTrue(album.isFinishing());
    }

    @Test
    public void atMostNinePhotosAreChosen() throws Exception {
        // Eight more images make eleven in all. On the default wall they sit at positions 1 to 11,
        // behind the camera tile at 0.
        for (int i = 0; i < 8; i++) {
            image(new File(dcim, "p" + i + ".png"));
        }
        PhotoWallMultipleActivity wall = Robolectric.buildActivity(PhotoWallMultipleActivity.class).setup().get();
        // All eleven photos are tapped, so the tenth and eleventh taps have to be refused.
        for (int position = 1; position <= 11; position++) {
            click(wall, position);
        }
        // The main looper is drained so that any toast posted by the taps has been shown before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        wall.findViewById(R.id.titlebar_tv_r).performClick();
        // Only the first nine taps count: the result holds nine paths, not eleven.
        assertEquals(9, shadowOf(wall).getResultIntent().getStringArrayListExtra("paths").size());
    }

    @Test
    public void tappingTheChosenPhotoAgainUnchoosesIt() {
        PhotoWallSingleActivity wall = Robolectric.buildActivity(PhotoWallSingleActivity.class).setup().get();
        click(wall, 1);
        // Tapping the same photo a second time leaves nothing chosen.
        click(wall, 1);
        wall.findViewById(R.id.titlebar_tv_r).performClick();
        // With nothing chosen, confirming starts no crop and closes the wall as cancelled.
        assertNull(shadowOf(wall).getNextStartedActivityForResult());
        assertTrue(wall.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wall).getResultCode());
    }

    @Test
    public void cameraAfterACancelledCropWritesItsOwnFile() {
        PhotoWallSingleActivity wall = Robolectric.buildActivity(PhotoWallSingleActivity.class).setup().get();
        // A photo is chosen and confirmed, which starts a crop, and that crop is then answered as
        // cancelled with no data.
        click(wall, 1);
        wall.findViewById(R.id.titlebar_tv_r).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(wall).getNextStartedActivityForResult();
        shadowOf(wall).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);

        // On the default wall, position 0 is the camera tile.
        click(wall, 0);
        ShadowActivity.IntentForResult camera = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture has to go to tmpPhoto.jpg at the root of external storage, not to the photo
        // or crop target of the cancelled attempt.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "tmpPhoto.jpg").getAbsolutePath(),
                output.getPath());
    }

    /** Back on the wall opens the album list, as the caller's user reaches it. */
    private static <T extends Activity> T toAlbum(Activity wall, Class<T> album) {
        // Tapping the left action only records the album intent. Its latest_first_img extra has to
        // be set before the album screen is built from that intent.
        wall.findViewById(R.id.titlebar_tv_l).performClick();
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertNotNull(intent.getStringExtra("latest_first_img"));
        return Robolectric.buildActivity(album, intent).setup().get();
    }

    private static String rowText(ListView rows, int position) {
        // The adapter builds a fresh row here, with no recycled view. The name and count texts are
        // joined, so DCIM and (2) give DCIM(2).
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.photo_album_item_name)).getText().toString()
                + ((TextView) row.findViewById(R.id.photo_album_item_count)).getText();
    }

    /** Every tile of the laid-out wall, the camera tile too, is the layout's 110dp high. */
    private static void assertTilesOfFixedHeight(Activity wall) {
        ViewGroup grid = (ViewGroup) wall.findViewById(R.id.photo_wall_grid);
        // This is 110dp in pixels, for example 110 at density 1.0 or 165 at 1.5, and every child
        // has to match it exactly.
        int height = Math.round(110 * wall.getResources().getDisplayMetrics().density);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals("tile " + i, height, grid.getChildAt(i).getHeight());
        }
    }

    /** Taps the photo (or camera tile) at a position of the wall's grid. */
    private static void click(Activity wall, int position) {
        ViewGroup grid = (ViewGroup) wall.findViewById(R.id.photo_wall_grid);
        // The grid is measured and laid out at 480 by 4000 pixels before each tap, which is tall
        // enough for the positions these tests use to exist as children; without a layout,
        // getChildAt finds nothing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        // The click goes to the tile's photo view rather than the grid item, so that view's own
        // listener decides between choosing, unchoosing and opening the camera.
        grid.getChildAt(position).findViewById(R.id.photo_wall_item_photo).performClick();
    }
}
