/*
 * Shows the image buckets that AlbumManager reports as a list. onCreate binds the list view first,
 * then loadAlbums initialises the AlbumManager singleton with the application, takes its buckets
 * and hands them to an AlbumAdapter, with taps going to an AlbumItemClickListener built on this
 * activity.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.ImageBucket;

import app.adapter.AlbumAdapter;
import app.util.AlbumManager;

import java.util.List;

public class SettingPhotoAlbum extends BaseTitleActivity {
	List<ImageBucket> buckets;
	private ListView albumGridView;
	private AlbumManager albumManager;
	/**
	 * Static, so other classes can read it without holding this activity; it is decoded again on
	 * every loadAlbums call.
	 */
	public static Bitmap addPicBitmap;
	/**
	 * Built during field initialisation, before onCreate runs, so it already exists when
	 * loadAlbums attaches it.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		// Must follow bindViews, because loadAlbums dereferences albumGridView.
		loadAlbums();
	}

	private void bindViews() {
		albumGridView = (ListView)findViewById(R.id.album_gridview);
	}

	public void loadAlbums() {
		addPicBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		albumManager = AlbumManager.getInstance();
		albumManager.init(FqqApplication.getInstance());
		buckets = albumManager.getBuckets(false);
		albumGridView.setAdapter(new AlbumAdapter(buckets, this));
		albumGridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photoalbum;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.setting_select_album);
	}

}
