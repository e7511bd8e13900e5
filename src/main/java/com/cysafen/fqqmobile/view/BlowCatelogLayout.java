/*
 * Shows a three-tab strip: three text labels and a thin indicator bar under the selected one,
 * inflated from blow_catelog_layout into this layout. Every constructor runs init, which builds
 * the views, colours the selected label orange and the rest black, sizes and places the indicator
 * from the screen width, and attaches one click handler per label. slideTo moves the indicator
 * with a translate animation and hands the target index to a CatelogAnimationListener. It reads
 * selectedIndex as the start position but does not change it.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

public class BlowCatelogLayout extends LinearLayout{
    
    private TextView labelOne;
    private TextView labelTwo;
    private TextView labelThree;
    private View selectIndicator;
    
    /**
     * Left false unless setAnimationEnable(true) is called; while false, slideTo sets no duration,
     * so the animation runs with Animation's default duration rather than animationDuration.
     */
    private boolean animationEnabled;
    
    private final int animationDuration = 200;
    private int itemWidth;
    
    private int margin;
    
    /**
     * Package-private, as is listener, so other classes in this package can read it. It sets the
     * starting label colour and indicator position, and the AttributeSet constructors leave it at
     * 0.
     */
    int selectedIndex = 0;
    
    CatelogTabListener listener;
    
    public BlowCatelogLayout(Context context, int selectedIndex) {
		super(context);
		
		// Must be assigned before init, because initViews reads it to colour the labels and place
		// the indicator.
		this.selectedIndex = selectedIndex;
		init();
	}
    
    public void setListener(CatelogTabListener listener){
    	this.listener = listener;
    }

	public BlowCatelogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }
    
	 public BlowCatelogLayout(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        
	        init();
	    }
	 
	private void init() {
        initViews();

        bindClickListeners();     
    }
    
	private void initViews() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.blow_catelog_layout, this, true);

        labelOne = (TextView) view.findViewById(R.id.tv_label_one);
        labelTwo = (TextView) view.findViewById(R.id.tv_label_two);
        labelThree = (TextView) view.findViewById(R.id.tv_label_three);
        selectIndicator = view.findViewById(R.id.select);
        
        updateTextColors(selectedIndex);
        
        // Margin is 5% of the screen width, truncated to int, and each indicator slot is a third
        // of the width minus a margin on each side; a 1080 px screen gives margin 54 and itemWidth
        // 360 - 108 = 252.
        margin = (int) (0.05*FqqApplication.getInstance().screenWidth);
        itemWidth = FqqApplication.getInstance().screenWidth/3-2*margin;
        
        LayoutParams indicatorParams = new LayoutParams(itemWidth, DensityUtil.dpToPx(getContext(), 3.0f));
        
        // The left margin puts the bar under the chosen label: one margin plus one slot (2*margin
        // + itemWidth) per index, so index 1 on a 1080 px screen gives 54 + 108 + 252 = 414.
        indicatorParams.setMargins(margin+selectedIndex*2*margin+selectedIndex*itemWidth, 0, 0, 0);
        
        selectIndicator.setLayoutParams(indicatorParams);
    }    
    
	public void slideTo(int tag) {
        // TranslateAnimation takes pixel deltas from the indicator's laid-out position, which
        // already includes the offset set in initViews; from and to are applied on top of that
        // position.
        int from = offsetFor(selectedIndex);
        int to = offsetFor(tag);

        TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);

        if (animationEnabled) {
            animation.setDuration(animationDuration);
        }

        // Keeps the indicator drawn at its end position once the animation stops; without it the
        // bar would return to its laid-out spot.
        animation.setFillAfter(true);

        animation.setAnimationListener(new CatelogAnimationListener(this, tag));
		
        selectIndicator.startAnimation(animation);
	}	
	
	/**
	 * Pixel distance from the first slot to slot index, each step being itemWidth plus both
	 * margins; index 2 with the 1080 px numbers gives 2*108 + 2*252 = 720.
	 */
	private int offsetFor(int index) {
		return index*2*margin+index*itemWidth;
	}
	
	/**
	 * Colours the selected label orange and the other two black; an index outside 0 to 2 leaves
	 * every colour as it was.
	 */
	final void updateTextColors(int selectId) {
		switch(selectId){
			case 0:
				labelOne.setTextColor(this.getResources().getColor(R.color.orange));
				labelTwo.setTextColor(this.getResources().getColor(R.color.black));
				labelThree.setTextColor(this.getResources().getColor(R.color.black));
				break;
			case 1:
				labelTwo.setTextColor(this.getResources().getColor(R.color.orange));
				labelOne.setTextColor(this.getResources().getColor(R.color.black));
				labelThree.setTextColor(this.getResources().getColor(R.color.black));
				break;
			case 2:
				labelThree.setTextColor(this.getResources().getColor(R.color.orange));
				labelOne.setTextColor(this.getResources().getColor(R.color.black));
				labelTwo.setTextColor(this.getResources().getColor(R.color.black));
				break;
		}
	}
	
    private void bindClickListeners() {
    	
    	// Each handler is given this layout, so it can reach the package-private listener and
    	// selectedIndex.
    	labelOne.setOnClickListener(new BlowCatelogResetListener(this));
    	labelTwo.setOnClickListener(new BlowCatelogFirstClickListener(this));
    	labelThree.setOnClickListener(new BlowCatelogSecondClickListener(this));
    }
    
    public void setAnimationEnable(boolean enable) {
        animationEnabled = enable;
    }

    public interface CatelogTabListener{
    	public void onTabOne();
    	public void onTabTwo();
    	public void onTabThree();
    }
    
    public void setLabels(String label1, String label2, String label3){
    	this.labelOne.setText(label1);
    	this.labelTwo.setText(label2);
    	this.labelThree.setText(label3);
    }
    
    public void setLabel1Text(String text){
    	this.labelOne.setText(text);
    }
    
    public void setLabel2Text(String text){
    	this.labelTwo.setText(text);
    }
    
    public void setLabel3Text(String text){
    	this.labelThree.setText(text);
    }
}
