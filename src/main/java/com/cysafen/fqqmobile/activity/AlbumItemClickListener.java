/*
 * Opens the tapped album bucket: its image list and name go into a Bundle for SettingPhotoLarge,
 * and the album screen then closes, so back navigation skips it.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.ImageBucket;

import java.io.Serializable;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final SettingPhotoAlbum album;

	AlbumItemClickListener(SettingPhotoAlbum album) {
		this.album = album;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The list is cast to Serializable, so its runtime type must implement it or the cast
		// throws. The key "aibum" is used exactly as written.
		bundle.putSerializable("aibum", (Serializable) ((ImageBucket) album.buckets.get(
				position)).imageList);
		bundle.putSerializable("bucketName",
				((ImageBucket) album.buckets.get(position)).bucketName);
		Intent intent = new Intent(album, SettingPhotoLarge.class);
		intent.putExtras(bundle);
		album.startActivity(intent);
		album.finish();
	}

}
