/*
 * Shows a horizontal row of page dots. setCount rebuilds one 5 dp ImageView per page with the
 * normal bitmap, and setCurrentIndex puts the selected bitmap on the dot at the given index and
 * the normal bitmap on the rest. Both bitmaps are decoded from drawable resources on first use and
 * then shared by all the dots.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysafen.fqqmobile.R;

import app.util.BitmapUtil;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class Indicator extends LinearLayout {
	
	public static final int STATE_SELECTED = 0 ;
	public static final int STATE_NORMAL = 1 ;
	
	/**
	 * Holds the dots in the same order as the child views; setCount keeps the list and the
	 * children in step.
	 */
	private List<ImageView> indicatorViews=new ArrayList<ImageView>() ;
	private int currentIndex;
	
	private Bitmap selectedBitmap ;
	private Bitmap normalBitmap ;
	/**
	 * -1 means no resource chosen yet; getStateBitmap then uses the default drawable.
	 */
	private int selectedResId = -1 ;
	private int normalResId = -1 ;
	
	public Indicator(Context context){
		super(context);
		init();
	}
	public Indicator(Context context,AttributeSet attributeSet){
		super(context,attributeSet);
		init();
	}
	private void init(){
		this.setOrientation(HORIZONTAL) ;
	}
	
	/**
	 * 设置点数
	 * @param count 
	 * @param allowSignle 是否允许一个点
	 */
	public void setCount(Integer count,boolean allowSignle){
		//clear
		this.removeAllViews();
		this.indicatorViews.clear();
		
		// With allowSignle true one dot is enough to draw the row; with false at least two are
		// needed. A count of 0 draws nothing, and a null count throws when unboxed.
		int minCount = allowSignle?0:1 ;
		if(count>minCount){
			for(int i=0;i<count;i++){
				ImageView imageView = new ImageView(getContext()) ;
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 5), DensityUtil.dpToPx(getContext(), 5)) ;
				if(i!=count-1){
					// getWidth() is 0 for a view that has not been laid out, so this right margin
					// comes to 10 px; the last dot gets none.
					param.setMargins(0, 0, imageView.getWidth() / 2 + 10, 0) ;
				}
				param.gravity = Gravity.CENTER_VERTICAL ;
				imageView.setLayoutParams(param);
				
				// New dots all start as normal; the stored currentIndex is not reapplied here.
				Bitmap bitmap = getStateBitmap(STATE_NORMAL);
				imageView.setImageBitmap(bitmap);
				indicatorViews.add(imageView);
				this.addView(imageView);
			}
		}else {
			return ;
		}
	}
	
	private Bitmap getStateBitmap(int state){
		Bitmap bitmap = null ;
		switch (state) {
		case STATE_SELECTED:
			if (selectedResId == -1) {
				selectedResId = R.drawable.page_control_on ;
			}
			if (selectedBitmap == null) {
				selectedBitmap = BitmapUtil.getBitmapFromResource(getContext(), selectedResId);
			}
			bitmap = selectedBitmap ;
			break;
		case STATE_NORMAL:
			if (normalResId == -1) {
				normalResId = R.drawable.page_control_off ;
			}
			if (normalBitmap == null) {
				normalBitmap = BitmapUtil.getBitmapFromResource(getContext(), normalResId);
			}
			bitmap = normalBitmap ;
			break;
		}
		
		return bitmap ;
	}
	
	public void setCurrentIndex(int index){
		// The index is stored even when there are no dots to update.
		this.currentIndex = index;
		
		if(indicatorViews==null||indicatorViews.size()<=0){
			return ;
		}
		for(int i=0;i<indicatorViews.size();i++){
			ImageView imageView = indicatorViews.get(i);
			if(imageView!=null){
				Bitmap bitmap = getStateBitmap(STATE_NORMAL) ;
				// An index outside the range leaves every dot normal.
				if(index==i){
					bitmap = getStateBitmap(STATE_SELECTED) ;
				}
				
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
	public int getCurrentIndex(){
		return currentIndex;
	}

}
