/*
 * Shows a four-tab bar: three text labels, a total label, an arrow icon and a fourth clickable
 * layout, plus an indicator bar under the selected tab, inflated from blow_navigation_bar.
 * Construction colours the selected tab orange, sizes and places the indicator from the screen
 * width, and attaches a click handler to each tab. slideTo animates the indicator between slots,
 * measured from the indicator's laid-out position. Colouring tab 3 through updateTextColors also
 * flips the arrow, whose direction is static and so shared by every instance.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

public class BlowNavigationBar extends LinearLayout{
    
    private TextView labelOne;
    private TextView labelTwo;
    private TextView labelThree;
    private TextView total;
    private ImageView arrowIcon;
    
    private RelativeLayout labelFourLayout;
    
    /**
     * Static, so all BlowNavigationBar instances share one arrow direction, and a new bar starts
     * from whatever the last rotation left.
     */
    private static boolean arrowUp = true;
    
    private View selectIndicator;
    /**
     * True by default here, so slideTo runs for 200 ms unless setAnimationEnable(false) is called.
     */
    private boolean animationEnabled = true;
    
    private final int animationDuration = 200;
    private int itemWidth;
    
    private int margin;
    
    int selectedIndex = 0;
    
    NavigationListener listener;
    
    public BlowNavigationBar(Context context, int selectedIndex) {
		super(context);
		
		this.selectedIndex = selectedIndex;
		init();
	}
    
    public void setListener(NavigationListener listener){
    	this.listener = listener;
    }

	public BlowNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }
    
	 public BlowNavigationBar(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        
	        init();
	    }
	 
	private void init() {
        initViews();

        bindClickListeners();     
    }
    
	private void initViews() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.blow_navigation_bar, this, true);

        labelOne = (TextView) view.findViewById(R.id.tv_label_one);
        labelTwo = (TextView) view.findViewById(R.id.tv_label_two);
        labelThree = (TextView) view.findViewById(R.id.tv_label_three);
        total = (TextView) view.findViewById(R.id.tv_total);
        
        arrowIcon = (ImageView) findViewById(R.id.iv_arrow_down);
        labelFourLayout = (RelativeLayout) view.findViewById(R.id.tv_label_four);
        
        selectIndicator = view.findViewById(R.id.select);
        
        updateTextColors(selectedIndex);
        
        // Margin is 3% of the screen width, truncated, and each slot is a quarter of the width
        // minus both margins; a 1080 px screen gives margin 32 and itemWidth 270 - 64 = 206.
        margin = (int) (0.03*FqqApplication.getInstance().screenWidth);
        itemWidth = FqqApplication.getInstance().screenWidth/4-2*margin;
        
        LayoutParams indicatorParams = new LayoutParams(itemWidth, DensityUtil.dpToPx(getContext(), 3.0f));
        
        // Index 2 on that screen gives a left margin of 32 + 2*64 + 2*206 = 572.
        indicatorParams.setMargins(margin+selectedIndex*2*margin+selectedIndex*itemWidth, 0, 0, 0);
        
        selectIndicator.setLayoutParams(indicatorParams);
    }    
    
	public void slideTo(int tag) {
        // base is the slot offset the indicator was laid out at (its left margin minus the first
        // margin), so subtracting it turns slot offsets into deltas from the laid-out position.
        // With the 1080 px numbers and the bar laid out at index 1, base is 270, and moving from 1
        // to 3 gives from 0 and to 540.
        int base = ((LayoutParams) selectIndicator.getLayoutParams()).leftMargin - margin;
        int from = offsetFor(selectedIndex) - base;
        int to = offsetFor(tag) - base;

        TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);

        if (animationEnabled) {
            animation.setDuration(animationDuration);
        }

        // Keeps the bar at the target after the animation ends instead of returning it to its
        // laid-out spot.
        animation.setFillAfter(true);

        // selectedIndex is left as it is here; the next slideTo call starts its animation from
        // that value.
        animation.setAnimationListener(new NavigationAnimationListener(this, tag));
		
        selectIndicator.startAnimation(animation);
	}	
	
	private int offsetFor(int index) {
		return index*2*margin+index*itemWidth;
	}
	
	final void updateTextColors(int selectId) {
		switch(selectId){
			case 0:
				labelOne.setTextColor(this.getResources().getColor(R.color.orange));
				labelTwo.setTextColor(this.getResources().getColor(R.color.black));
				labelThree.setTextColor(this.getResources().getColor(R.color.black));
				total.setTextColor(this.getResources().getColor(R.color.black));
				break;
			case 1:
				labelTwo.setTextColor(this.getResources().getColor(R.color.orange));
				labelOne.setTextColor(this.getResources().getColor(R.color.black));
				labelThree.setTextColor(this.getResources().getColor(R.color.black));
				total.setTextColor(this.getResources().getColor(R.color.black));
				break;
			case 2:
				labelThree.setTextColor(this.getResources().getColor(R.color.orange));
				labelOne.setTextColor(this.getResources().getColor(R.color.black));
				labelTwo.setTextColor(this.getResources().getColor(R.color.black));
				total.setTextColor(this.getResources().getColor(R.color.black));
				break;
			// Each time index 3 is coloured, including at construction with selectedIndex 3, the
			// arrow also flips direction.
			case 3:
				total.setTextColor(this.getResources().getColor(R.color.orange));
				labelThree.setTextColor(this.getResources().getColor(R.color.black));
				labelOne.setTextColor(this.getResources().getColor(R.color.black));
				labelTwo.setTextColor(this.getResources().getColor(R.color.black));
				
				rotateArrow();
				
				break;
		}
	}
	
    private void bindClickListeners() {
    	
    	labelOne.setOnClickListener(new BlowNavigationFirstClickListener(this));
    	labelTwo.setOnClickListener(new BlowNavigationSecondClickListener(this));
    	labelThree.setOnClickListener(new BlowNavigationThirdClickListener(this));
    	// The fourth handler is attached to labelFourLayout, not to the total text view.
    	labelFourLayout.setOnClickListener((new BlowNavigationFourthClickListener(this)));
    }
    
    public void setAnimationEnable(boolean enable) {
        animationEnabled = enable;
    }

    public interface NavigationListener{
    	public void onLabelOneClick();
    	public void onLabelTwoClick();
    	public void onLabelThreeClick();
    	public void onTotalClick();
    }
    
    public void setLabels(String label1, String label2, String label3, String label4){
    	this.labelOne.setText(label1);
    	this.labelTwo.setText(label2);
    	this.labelThree.setText(label3);
    	total.setText(label4);
    }
    
    /**
     * Written and read only by rotateArrow.
     */
    float fromAngle = 0.0f;
    float toAngle = 0.0f;
    
    /**
     * Toggles the shared arrowUp and rotates the arrow about its centre over 300 ms. Up turns 0 to
     * 180 degrees and down turns 180 to 360, which looks the same as 0. fillAfter keeps the final
     * angle on screen.
     */
    private void rotateArrow(){
    	if(arrowUp){
    		arrowUp  = false;
    		fromAngle = 0;
    		toAngle = 180;
    		
    	}else{
    		arrowUp = true;
    		fromAngle = 180;
    		toAngle = 360;
    		
    	}
    	
        RotateAnimation animation = new RotateAnimation(fromAngle, toAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        		RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(300);
        
        arrowIcon.startAnimation(animation);
        
    }
}
