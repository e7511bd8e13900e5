/*
 * Item view for a blow waiting for its draw, using the blow_publish_sale_item layout shared with
 * the sale and timeout items. setData loads the picture through the application's image loader,
 * sets the title, writes the fixed pending hint and hides the countdown.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.PublishBlow;

public class BlowPublishCantDawnedItem extends RelativeLayout{
	private ImageView image;
	private TextView titleText;
	private TextView countDownText;
	private TextView hintText;
	
	public BlowPublishCantDawnedItem(Context context) {
		super(context);
		
		init();
	}
	
	 public BlowPublishCantDawnedItem(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
	    } 
	 
	 public BlowPublishCantDawnedItem(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	        
		 init();
	    }
	 
	    private void init(){
	    	View view = LayoutInflater.from(this.getContext()).inflate(R.layout.blow_publish_sale_item, this, true);
	    	titleText = (TextView) view.findViewById(R.id.title);
			image = (ImageView) view.findViewById(R.id.img);
			countDownText  = (TextView) view.findViewById(R.id.countDown);
			hintText = (TextView) view.findViewById(R.id.hint);
	    }
	    
	    public void setData(PublishBlow blow){
			FqqApplication.getInstance().getImageLoader().displayImage(blow.getUrl(), image, FqqApplication.getInstance().getDisplayOptions());
			
			titleText.setText(blow.getTitle());
			// The hint is a fixed string; nothing from blow feeds it.
			hintText.setText("待开奖");
			// INVISIBLE rather than GONE keeps the countdown's space, so the row keeps the same
			// shape as a sale item.
			countDownText.setVisibility(View.INVISIBLE);
		}
}
