/*
 * Shows up to three suggested items, each a card with picture, price and title, inflated from
 * blow_guesslayout. The constructors build the views and attach a click handler to each card.
 * setData copies entries from a GoingBlow list into blow1 to blow3, fills each non-null card
 * through the application's shared image loader, and reveals likeLayout once a third item is
 * present. The chosen blows and listener are package-private, so same-package classes such as the
 * card click handlers can read them.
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
import com.cysafen.module.entity.GoingBlow;

import java.util.ArrayList;

public class BlowGuessLayout extends RelativeLayout{
	
	private RelativeLayout likeLayout;
	
	private ImageView pic1;
	private ImageView pic2;
	private ImageView pic3;
	
	private TextView price1;
	private TextView price2;
	private TextView price3;
	
	private TextView title1;
	private TextView title2;
	private TextView title3;
	
	GuessItemListener listener;
	
	/**
	 * Hold the items last taken by setData and stay set between calls; blow3 is null when only two
	 * items arrived.
	 */
	GoingBlow blow1, blow2, blow3;
	
	private RelativeLayout item1Layout;
	private RelativeLayout item2Layout;
	private RelativeLayout item3Layout;
	
	public BlowGuessLayout(Context context) {
		super(context);

		init();
	}
	
	 public BlowGuessLayout(Context context, AttributeSet attrs) {
	        super(context, attrs);

	        init();
	    }
	 
	 public BlowGuessLayout(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        
	        init();
	    }
	 
	    private void init() {
	        initViews();

	        bindClickListeners();     
	    }
	    
		private void initViews() {
	        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.blow_guesslayout, this, true);
	        
	        likeLayout = (RelativeLayout) view.findViewById(R.id.rl_like);
	        
	        pic1 = (ImageView) view.findViewById(R.id.iv_pic);
	        pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
	        pic3 = (ImageView) view.findViewById(R.id.iv_pic3);

	        price1 = (TextView) view.findViewById(R.id.tv_price);
	        price2 = (TextView) view.findViewById(R.id.tv_price2);
	        price3 = (TextView) view.findViewById(R.id.tv_price3);
	        
	        title1 = (TextView) view.findViewById(R.id.tv_title);
	        title2 = (TextView) view.findViewById(R.id.tv_title2);
	        title3 = (TextView) view.findViewById(R.id.tv_title3);
	   
	        item1Layout = (RelativeLayout) view.findViewById(R.id.rl_item);
	        item2Layout = (RelativeLayout) view.findViewById(R.id.rl_item2);
	        item3Layout = (RelativeLayout) view.findViewById(R.id.rl_item3);
	        
	    }    
		
	    private void bindClickListeners() {
	    	
	    	item1Layout.setOnClickListener(new BlowGuessFirstClickListener(this));
	    	item2Layout.setOnClickListener(new BlowGuessSecondClickListener(this));
	    	item3Layout.setOnClickListener(new BlowGuessThirdClickListener(this));
	    }
	    
	    public interface GuessItemListener{
	    	public void onItemSelected(String itemTitle);
	    }
	    
	    public void setData(ArrayList<GoingBlow> blows){
	    	
	    	// Lists with fewer than two items are skipped here, so the previous blows stay in
	    	// place and are drawn again. On a first call with one item, all three stay null and no
	    	// card is filled. A null list throws NullPointerException at size().
	    	if(blows.size()>=2){
	    		blow1 = blows.get(0);
	    		blow2 = blows.get(1);
	    		// Example: a two-item list sets blow1 and blow2 and clears blow3, so the third
	    		// card keeps whatever it showed before and likeLayout is not revealed.
	    		blow3 = blows.size()>2 ? blows.get(2) : null;
	    	}
		
			if(blow1!=null){
				title1.setText(blow1.getTitle());
				price1.setText(blow1.getPrice());
				FqqApplication.getInstance().getImageLoader().displayImage(blow1.getUrl(), pic1, FqqApplication.getInstance().getDisplayOptions());
				
	    	}
			
			if(blow2!=null){
				title2.setText(blow2.getTitle());
				price2.setText(blow2.getPrice());
				FqqApplication.getInstance().getImageLoader().displayImage(blow2.getUrl(), pic2, FqqApplication.getInstance().getDisplayOptions());
				
	    	}
			
			if(blow3!=null){
				title3.setText(blow3.getTitle());
				price3.setText(blow3.getPrice());
				FqqApplication.getInstance().getImageLoader().displayImage(blow3.getUrl(), pic3, FqqApplication.getInstance().getDisplayOptions());
				
				// Only ever set to VISIBLE here; a later call with two items does not hide it
				// again.
				likeLayout.setVisibility(View.VISIBLE);
	    	}
	    }
	    
	    public void setListener(GuessItemListener listener){
	    	this.listener = listener;
	    }
}
