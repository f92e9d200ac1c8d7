/*
 * Shows a grid of images for multiple selection and returns the chosen paths to the caller. It
 * first shows up to 99 recent images behind an "index" placeholder at position 0. Intents from
 * PhotoAlbumlMultipleActivity then switch the grid between recent photos and a folder. The confirm
 * button posts "wall" so the album list closes. It then reads the adapter's selection map and sets
 * result code 100 with the paths. The crop flow in onActivityResult can also return a single
 * cropped path.
 */
package com.velriren.imagepick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.velriren.cropimage.Contants;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("NewApi")
public class PhotoWallMultipleActivity extends Activity {
	/** 照片墙显示图片控件 */
	private GridView mPhotoWall;
	private PhotoWallMultipleAdapter adapter;
	/** 文件夹路径 */
	private String currentFolder = null;
	/** 缓存图片列表 */
	private ArrayList<String> list;
	/** 是否是最近照片的照片墙 */
	private boolean isLatest = true;
	/** 自定义标题栏 */
	TitleBuilder titleBuilder = null;

	/** 选中超过最多9张时提示 */
	Handler mHandler = new Handler() {
		// What 0 shows the nine-image limit toast and other codes are ignored; the handler is
		// given to the adapter at construction.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(PhotoWallMultipleActivity.this,
						"最多选择9张图片", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/** 记录第一次进入 照片墙 */
	private boolean firstIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_wall);
		EventBus.getDefault().register(this);
		titleBuilder = new TitleBuilder(PhotoWallMultipleActivity.this);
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
						// The post comes before the result is built, so the album screen finishes
						// together with this one.
						EventBus.getDefault().post("wall");
						ArrayList<String> resultList = getSelectImagePaths();
						Intent intent = new Intent();
						// "code" is 100 with a selection and 101 when getSelectImagePaths returned
						// null; the activity result code is 100 either way.
						intent.putExtra("code", resultList != null ? 100 : 101);
						intent.putStringArrayListExtra("paths", resultList);
						PhotoWallMultipleActivity.this.setResult(100, intent);
						finish();
					}
				});
		mPhotoWall = (GridView) findViewById(R.id.photo_wall_grid);
		list = Utility.getLatestImagePaths(
				PhotoWallMultipleActivity.this, 99);
		// The placeholder shifts real images to positions 1 and up, and the selection map indices
		// match these list positions.
		list.add(0, "index");
		adapter = new PhotoWallMultipleAdapter(PhotoWallMultipleActivity.this, list, mHandler);
		mPhotoWall.setAdapter(adapter);
		
	}
	
	private void backAction(){
		Intent intent = new Intent(PhotoWallMultipleActivity.this,
				PhotoAlbumlMultipleActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Extras go only with the first back action, since the album screen builds its list once
		// and is afterwards only reordered to the front.
		if(firstIn){
			if(list!=null && list.size()>0){
				// The count includes the placeholder, and the album screen subtracts one.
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

	@SuppressLint("NewApi")
	private void updateView(int code, String folderPath) {
		// List, selection and adapter count are reset before reloading, so no old selection index
		// can point at a new image.
		list.clear();
		adapter.clearSelectionMap();
		adapter.notifyDataSetChanged();
		adapter.setCount(0);
		if (code == 100) {
			// The title is the last path segment, so "/sdcard/DCIM/Camera" shows "Camera"; folder
			// lists get no placeholder.
			int lastSeparator = folderPath.lastIndexOf(File.separator);
			String folderName = folderPath.substring(lastSeparator + 1);
			titleBuilder.setTitleText(folderName);
			list.addAll(Utility.getAllImagePathsByFolder(folderPath));
		} else if (code == 200) {
			titleBuilder.setTitleText("最近照片");
			ArrayList<String> list_near = Utility
					.getLatestImagePaths(PhotoWallMultipleActivity.this,
							99);
			// The placeholder is restored for recent photos, keeping the position-0 layout of
			// onCreate.
			list_near.add(0, "index");
			list.addAll(list_near);
		}
		adapter.notifyDataSetChanged();
		if (list.size() > 0) {
			mPhotoWall.smoothScrollToPosition(0);
		}
	}

	/**
	 * A missing key in the SparseBooleanArray reads as false. An empty map gives null, while a map
	 * holding only false entries gives an empty list.
	 */
	private ArrayList<String> getSelectImagePaths() {
		SparseBooleanArray map = adapter.getSelectionMap();
		ArrayList<String> paths;
		if (map.size() == 0) {
			paths = null;
		} else {
			paths = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				if (map.get(i)) {
					paths.add(list.get(i));
				}
			}
		}
		return paths;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void finish(String str) {
		// Finishes when the album screen posts "album".
		if(TextUtils.equals(str, "album")){
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);

		
		// A missing code reads as -1 and changes nothing.
		int code = intent.getIntExtra("code", -1);
		if (code == 100) {
			String folderPath = intent.getStringExtra("folderPath");
			// The && binds first: the folder reloads when coming from recent photos or when a
			// different non-null folder arrives, and reopening the same folder keeps the list and
			// selection.
			if (isLatest || folderPath != null && !folderPath.equals(currentFolder)) {
				currentFolder = folderPath;
				updateView(100, currentFolder);
				isLatest = false;
			}
		} else if (code == 200) {
			// Recent photos reload only when a folder is showing.
			if (!isLatest) {
				updateView(200, null);
				isLatest = true;
			}
		}
	}

	private void startPhotoCrop(Uri uri, String outPutPath, int requestCode) {
		// The crop screen is started by action name with "image_uri", and its result comes back
		// with the given request code.
		Intent intent = new Intent(Contants.CROP_ACTIVITY);
		intent.putExtra("image_uri", uri);
		startActivityForResult(intent, requestCode);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Cancelled results and request code 1 are skipped.
		if (resultCode != RESULT_CANCELED && requestCode !=1) {
			try {
				// Code 2 sends the adapter's temp file on to cropping as request 3.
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
						// The list was just created, so this is always 100.
						intent.putExtra("code",
								list != null ? 100 : 101);
						intent.putStringArrayListExtra("paths", list);
						PhotoWallMultipleActivity.this.setResult(
								100, intent);
						finish();
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
}
