/*
 * Shows one album's photos in a grid. The photo list arrives as a serializable extra under "aibum"
 * and the title comes from the "bucketName" extra. loadPhotos initialises AlbumManager and binds a
 * PhotoGridAdapter over that list, with taps handled by a PhotoItemClickListener.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.ImageItem;

import app.adapter.PhotoGridAdapter;
import app.util.AlbumManager;

import java.util.List;

/**
 * 相册相片展示页面
 */
public class SettingPhotoLarge extends BaseTitleActivity {
	List<ImageItem> imageItems;
	private AlbumManager albumManager;
	private PhotoGridAdapter photoAdapter;
	private GridView photoGridView;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key must match the sender's spelling exactly; an intent with no extras makes
		// getExtras() return null and this line throw.
		imageItems = ((List<ImageItem>) getIntent().getExtras().getSerializable("aibum"));
		titleView = (TextView)findViewById(R.id.title);
		photoGridView = (GridView)findViewById(R.id.photo_gridview);
		loadPhotos();
	}

	public void loadPhotos() {
		albumManager = AlbumManager.getInstance();
		albumManager.init(FqqApplication.getInstance());
		photoAdapter = new PhotoGridAdapter(this, imageItems);
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photoalbum_gridview;
	}

	@Override
	protected String getTitleText() {
		// Read from the intent on every call rather than cached.
		return getIntent().getExtras().getString("bucketName");
	}

}
