/*
 * Item view for a drawn blow, inflated from blow_publish_item. setData takes one PublishBlow and
 * shows its picture and title. It also builds a line with the winner in red followed by the lucky
 * number, and a line with the total and the draw time.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.PublishBlow;

public class BlowPublishDawnedItem extends RelativeLayout{
	private ImageView image;
	private TextView titleText;
	private TextView winnerText;
	private TextView infoText;
	
	public BlowPublishDawnedItem(Context context) {
		super(context);
		
		init();
	}
	
	 public BlowPublishDawnedItem(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
	    } 
	 
	 public BlowPublishDawnedItem(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	        
		 init();
	    }
	 
	    private void init(){
	    	View view = LayoutInflater.from(this.getContext()).inflate(R.layout.blow_publish_item, this, true);
	    	
	    	titleText = (TextView) view.findViewById(R.id.publish_title);
			winnerText = (TextView) view.findViewById(R.id.publish_tv1);
			infoText = (TextView) view.findViewById(R.id.publish_tv2);
			
			image = (ImageView) view.findViewById(R.id.publish_img);
	    }
	    
	    public void setData(PublishBlow publish){
	    	// The image is tagged with its URL and switched to the default picture before any load
	    	// starts, so whatever bitmap it held before is replaced at once.
	    	image.setTag(publish.getUrl());
	    	image.setImageResource(R.drawable.default_pic);
	    	// The tag was set just above, so this test passes whenever getUrl() is non-null.
	    	if(image.getTag()!=null && image.getTag().equals(publish.getUrl())){
				FqqApplication.getInstance().getImageLoader().displayImage(publish.getUrl(), image,
						FqqApplication.getInstance().getDisplayOptions());
	    	}
	    	FqqApplication.getInstance().getImageLoader().displayImage(publish.getUrl(), image, FqqApplication.getInstance().getDisplayOptions());
	    	
	    	titleText.setText(publish.getTitle());
	    	
	    	String winner = publish.getWinner();
			SpannableStringBuilder style3=new SpannableStringBuilder();
			style3.append("中奖者："+winner);
			// The length after the winner part marks the end of the red span. A winner of "abc"
			// gives "中奖者：abc", length 7, so characters 0 to 7 are red and the lucky-number part
			// keeps the default colour. A null winner is appended as the text "null".
			int indexLen = style3.length();
			style3.append("    中奖号码："+publish.getLuckyNo());
			// 0xffff0000 is opaque red in ARGB, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
			// either end of the span out of it.
			style3.setSpan(new ForegroundColorSpan(0xffff0000), 0, indexLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			
	    	winnerText.setText(style3);
	    	
	    	// A plain string: the total and the draw time are joined with four spaces, as in the
	    	// winner line.
	    	String winTime = "总需："+publish.getTotal()+"    揭晓时间："+publish.getWinTime();
	    	infoText.setText(winTime);
	    }
}
