/*
 * Grid cell for a photo picker that inflates view_photoalbum_gridview_item and shows a photo with
 * a check mark over it. As a Checkable, its state can be set by a list or grid in choice mode.
 * setChecked swaps the mark's background between cb_on and cb_normal, and toggle flips the state
 * through setChecked.
 */
package com.cysafen.fqqmobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysafen.fqqmobile.R;

@SuppressLint("NewApi")
public class PhotoGridItem extends RelativeLayout implements Checkable {
	private boolean checked;
	private Context context;
	public ImageView photoImage;
	public ImageView selectImage;

	public PhotoGridItem(Context context) {
		// The shorter constructors chain here with null attributes and style 0, so every path
		// inflates the layout.
		this(context, null);
	}

	public PhotoGridItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.view_photoalbum_gridview_item, this);

		photoImage = (ImageView) findViewById(R.id.photo_img_view);
		selectImage = (ImageView) findViewById(R.id.photo_select);
	
	}

	@Override
	public void setChecked(boolean checkState) {
		checked = checkState;
		if (checked) {
			selectImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.cb_on));
		} else {
			selectImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.cb_normal));
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	public void setImgResID(int rID) {
		if (photoImage != null) {
			// This sets the view's background, while setPhotoBitmap sets its image, which is drawn
			// over the background.
			photoImage.setBackgroundResource(rID);
		}
	}

	public void setPhotoBitmap(Bitmap bitmap) {
		if (photoImage != null) {
			photoImage.setImageBitmap(bitmap);
		}
	}
}
