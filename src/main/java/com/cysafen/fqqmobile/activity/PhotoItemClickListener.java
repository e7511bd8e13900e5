/*
 * Picks a photo: the tapped item's path is posted as a Label on the default EventBus for
 * registered subscribers, then the photo screen closes.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.ImageItem;

import de.greenrobot.event.EventBus;
import app.event.Label;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final SettingPhotoLarge activity;

	PhotoItemClickListener(SettingPhotoLarge largePhoto) {
		this.activity = largePhoto;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes imageItems directly, with no header offset.
		ImageItem image = (ImageItem) activity.imageItems.get(position);
		Label label = new Label(image.imagePath);
		EventBus.getDefault().post(label);

		activity.finish();
	}
}
