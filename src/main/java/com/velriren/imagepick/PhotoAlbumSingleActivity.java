/*
 * Shows the single-pick album list and opens the photo wall for the album the user taps. The list
 * begins with a "recent photos" entry built from the extras the photo wall sends, followed by the
 * albums from the content provider. This activity and the wall close each other through EventBus
 * String posts. Leaving posts "album" so the wall finishes, and a "wall" post finishes this
 * activity.
 */
package com.velriren.imagepick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoAlbumSingleActivity extends Activity {
	TitleBuilder titleBuilder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_album);
		EventBus.getDefault().register(this);
		// Without an SD card it returns before building anything, but it is already registered, so
		// onDestroy still has a registration to remove.
		if (!Utility.isSDcardOK()){
      		Utility.showToast(PhotoAlbumSingleActivity.this,"SD卡不可用。");
      		return;
		}
		Intent intent = getIntent();
		
		// The list is built only when the wall sends "latest_count", which it does on its first
		// back action alone; later returns reorder this instance to the front, so onCreate does
		// not run again.
		if(intent.hasExtra("latest_count")){
			titleBuilder = new TitleBuilder(PhotoAlbumSingleActivity.this);
			titleBuilder.setTitleText("选择相册").setLeftImage(R.drawable.ic_back).setLeftText("返回")
			.setLeftOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					backAction();
				}
			})
			.setRightText("取消").setRightOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					backAction();
				}
			});
			
			ListView listView = (ListView) findViewById(R.id.select_img_listView);
			final ArrayList<PhotoAlbumItem> list = new ArrayList<PhotoAlbumItem>();
			// The count includes the wall's "index" placeholder at position 0, so one is
			// subtracted; a wall list of 100 entries shows 99 here.
			list.add(new PhotoAlbumItem("最近照片",intent.getIntExtra("latest_count", -1) -1,intent.getStringExtra("latest_first_img")));
			// Albums go after the recent entry, so index 0 in the click handler always means
			// recent photos.
			list.addAll(Utility.getImagePathsByContentProvider(this));

			PhotoAlbumSingleAdapter albumListAdapter = new PhotoAlbumSingleAdapter(this, list);
			listView.setAdapter(albumListAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
					Intent intent = new Intent(PhotoAlbumSingleActivity.this, PhotoWallSingleActivity.class);
					// Reordering brings the existing wall to the front, and it gets this intent in
					// onNewIntent rather than onCreate.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// Code 200 asks the wall for recent photos, and code 100 with "folderPath"
					// asks for that album.
					if (index == 0) {
						intent.putExtra("code", 200);
					} else {
						intent.putExtra("code", 100);
						intent.putExtra("folderPath", list.get(index).getPathName());
					}
					startActivity(intent);
				}
			});
		}
	}
	/**
	 * Posting first lets the subscribed wall finish along with this activity.
	 */
	private void backAction(){
		EventBus.getDefault().post("album");
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers every posted String here, including this activity's own "album", and only
	 * "wall" closes it.
	 */
	@Subscribe
	public void finish(String str) {
		if(TextUtils.equals(str, "wall")){
			finish();
		}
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
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs when this instance is reordered to the front, and sets the back-direction slide
		// animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
