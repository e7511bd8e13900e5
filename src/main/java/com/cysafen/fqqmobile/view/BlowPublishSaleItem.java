/*
 * Item view for a blow still on sale, using the blow_publish_sale_item layout it shares with the
 * pending and timeout items. setData loads the picture, sets the title and writes the remaining
 * seconds through DateUtil.formatTimeOfDay. showPendingState switches the same view to the pending
 * hint and hides the countdown.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateUtil;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.PublishBlow;

public class BlowPublishSaleItem extends RelativeLayout{
	private ImageView image;
	private TextView titleText;
	private TextView countDownText;
	private TextView hintText;
	
	private int dawnedSecond;
	
	public BlowPublishSaleItem(Context context) {
		super(context);
		
		initViews();
	}
	
	 public BlowPublishSaleItem(Context context, AttributeSet attrs) {
			super(context, attrs);
			initViews();
	    } 
	 
	 public BlowPublishSaleItem(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	        
		 initViews();
	    }
	 
	 private void initViews(){
	    	View view = LayoutInflater.from(this.getContext()).inflate(R.layout.blow_publish_sale_item, this, true);
	    	titleText = (TextView) view.findViewById(R.id.title);
			image = (ImageView) view.findViewById(R.id.img);
			countDownText  = (TextView) view.findViewById(R.id.countDown);
			hintText = (TextView) view.findViewById(R.id.hint);
	 }
	
	 public void setData(PublishBlow blow){	
		 FqqApplication.getInstance().getImageLoader().displayImage(blow.getUrl(), image, FqqApplication.getInstance().getDisplayOptions());
			
		titleText.setText(blow.getTitle());
	    
		// Kept on the item after formatting; within this class only setData writes or reads it.
		dawnedSecond = blow.getDawnedSecond();
	    // setData never changes visibility, so after showPendingState the countdown stays hidden
	    // even when new data is set.
	    countDownText.setText(DateUtil.formatTimeOfDay(dawnedSecond));
	 }
	 
	 public void showPendingState(){
		 // INVISIBLE rather than GONE keeps the countdown's space, so the row does not change
		 // shape.
		 countDownText.setVisibility(View.INVISIBLE);  	   
		 hintText.setText("待开奖");
	 }
}
