/*
 * A ViewPager with the usual two constructors that also holds a lastPoint position and a public
 * touchImage reference to a TouchImageView.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ImageShowViewPager extends ViewPager{

	PointF lastPoint;
	public ImageShowViewPager (Context context){
		super(context);
	}
	public ImageShowViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	public TouchImageView touchImage;
	
}
