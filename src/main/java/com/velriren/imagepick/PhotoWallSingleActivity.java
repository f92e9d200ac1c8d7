/*
 * Shows a grid of images for picking one, then crops the pick and returns the cropped file's path.
 * It starts with up to 99 recent images behind an "index" placeholder. Album intents in
 * onNewIntent switch it to a folder or back to recent photos. Confirm posts "wall" to close the
 * album screen and reads the pick from the adapter's JSON selection. It stores that path in the
 * adapter and starts cropping, and onActivityResult derives the "_crop_image" path and returns it
 * with result code 100.
 */
package com.velriren.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.velriren.cropimage.Contants;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoWallSingleActivity extends Activity {
	/** 照片墙显示图片控件 */
	private GridView mPhotoWall;
	private PhotoWallSingleAdapter adapter;
	/** 文件夹路径 */
	private String currentFolder = null;
	/** 缓存图片列表 */
	private ArrayList<String> list;
	/** 是否是最近照片的照片墙 */
	private boolean isLatest = true;
	/** 自定义标题栏 */
	TitleBuilder titleBuilder = null;

	/** 记录第一次进入 照片墙 */
	private boolean firstIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_wall);
		EventBus.getDefault().register(this);
		titleBuilder = new TitleBuilder(PhotoWallSingleActivity.this);
		titleBuilder.setTitleText("最近照片").setLeftText("返回相册").setLeftImage(R.drawable.ic_back)
				.setLeftOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						backAction();		
					}
				})
				.setRightText("确定").setRightOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The album screen is closed before the pick is checked, even when nothing
						// was chosen.
						EventBus.getDefault().post("wall");
						ArrayList<String> resultList = getSelectImagePaths();
						// With no pick the activity finishes without setting a result.
						if (resultList == null) {
							finish();
						} else {
							if (resultList.size() == 0) {
								finish();
							} else {
								File f = new File(resultList.get(0));
								Uri uri = Uri.fromFile(f);
								// The adapter's temp path is where onActivityResult later derives
								// the cropped file name.
								adapter.setSD_CARD_TEMP_DIR(resultList.get(0));
								startPhotoCrop(uri, null, 3);
							}
						}
					}
				});
		mPhotoWall = (GridView) findViewById(R.id.photo_wall_grid);
		list = Utility.getLatestImagePaths(PhotoWallSingleActivity.this,
				99);
		// Image positions start at 1 because of this placeholder, and "select" indices refer to
		// these positions.
		list.add(0, "index");
		adapter = new PhotoWallSingleAdapter(PhotoWallSingleActivity.this, list);
		mPhotoWall.setAdapter(adapter);
	}

	private void backAction() {
		Intent intent = new Intent(PhotoWallSingleActivity.this,
				PhotoAlbumSingleActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The album screen needs these extras only once, because after that it is brought forward
		// instead of recreated.
		if (firstIn) {
			if (list != null && list.size() > 0) {
				// Includes the placeholder, which the album screen subtracts.
				intent.putExtra("latest_count", list.size());
				// the first entry is the "index" placeholder, so a real image exists only past it
				intent.putExtra("latest_first_img", list.size() > 1 ? list.get(1) : null);
			}
			firstIn = false;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);

	}

	@Override
	public boolean onKeyDown(int keyCode,@NonNull KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void updateView(int code, String folderPath) {
		list.clear();
		// A fresh empty selection has no "select", so confirm right after a switch gives an empty
		// list and finishes.
		adapter.setSelection(new JSONObject());
		if (code == 100) {
			// The title is the folder's last segment, so "/sdcard/Pictures" shows "Pictures".
			int lastSeparator = folderPath.lastIndexOf(File.separator);
			String folderName = folderPath.substring(lastSeparator + 1);
			titleBuilder.setTitleText(folderName);
			list.addAll(Utility.getAllImagePathsByFolder(folderPath));
		} else if (code == 200) {
			titleBuilder.setTitleText("最近照片");
			ArrayList<String> list_near = Utility.getLatestImagePaths(
					PhotoWallSingleActivity.this, 99);
			list_near.add(0, "index");
			list.addAll(list_near);
		}
		adapter.notifyDataSetChanged();
		if (list.size() > 0) {
			mPhotoWall.smoothScrollToPosition(0);
		}
	}

	/**
	 * A null selection gives null, and a missing or JSON-null "select" gives an empty list. "-1"
	 * gives null, and any other number is a list position, so "3" picks list.get(3), the third
	 * image after the placeholder in recent photos. A non-numeric value fails parsing and gives
	 * null.
	 */
	private ArrayList<String> getSelectImagePaths() {
		try {
			ArrayList<String> paths = null;
			JSONObject selection = adapter.getSelection();
			if (selection == null) {
				paths = null;
			} else {
				paths = new ArrayList<String>();
				if (!selection.isNull("select")) {
					if (!Integer.valueOf(selection.getString("select")).equals(-1)) {
						paths.add(list.get(Integer.valueOf(selection
								.getString("select"))));
					} else {
						paths = null;
					}
				}
			}
			return paths;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void finish(String str) {
		// Closes when the album screen posts "album".
		if(TextUtils.equals(str, "album")){
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
		int code = intent.getIntExtra("code", -1);
		if (code == 100) {
			String folderPath = intent.getStringExtra("folderPath");
			// Reload when leaving recent photos or switching to a different non-null folder; the
			// same folder keeps its state.
			if (isLatest
					|| folderPath != null && !folderPath.equals(currentFolder)) {
				currentFolder = folderPath;
				updateView(100, currentFolder);
				isLatest = false;
			}
		} else if (code == 200) {
			// Only a folder view needs reloading to recent photos.
			if (!isLatest) {
				updateView(200, null);
				isLatest = true;
			}
		}
	}

	private void startPhotoCrop(Uri uri, String outPutPath, int requestCode) {
		// Launches the crop action with "image_uri", and its result returns to onActivityResult
		// under requestCode.
		Intent intent = new Intent(Contants.CROP_ACTIVITY);
		intent.putExtra("image_uri", uri);
		startActivityForResult(intent, requestCode);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and request code 1 are skipped; code 2 re-crops the temp file and code
		// 3 returns the cropped path.
		if (resultCode != RESULT_CANCELED && requestCode !=1) {
			try {
				if (requestCode == 2) {
					File f = new File(adapter.getSD_CARD_TEMP_DIR());
					Uri uri = Uri.fromFile(f);
					startPhotoCrop(uri, null, 3);
				} else if (requestCode == 3) {
					if (data.getExtras() != null) {
						ArrayList<String> list = new ArrayList<String>();
						// The file name's last "." becomes "_crop_image.", so "/sdcard/a.jpg" gives
						// "/sdcard/a_crop_image.jpg".
						String fileName = adapter.getSD_CARD_TEMP_DIR()
								.replaceFirst("\\.(?=[^./]*$)", "_crop_image.").trim();

						list.add(fileName);
						Intent intent = new Intent();
						// A list created just above is never null, so this yields 100.
						intent.putExtra("code", list != null ? 100
								: 101);
						intent.putStringArrayListExtra("paths", list);
						PhotoWallSingleActivity.this.setResult(
								100, intent);
						finish();
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
