/*
 * Shows three selectable labels, each an icon with a text, plus a record area and a round badge
 * text, inflated from blow_label_layout. The constructors build the views, mark label 0 as
 * selected, pad the circle area from the screen width and attach a click handler to each label's
 * container. selectLabel moves the selected state between the icon-and-text pairs. The remaining
 * methods set icons, texts and badge state, and report the record area's screen position and size.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

public class BlowLabelLayout extends LinearLayout {
	//三个label
	private RelativeLayout labelOneLayout;
	private RelativeLayout labelTwoLayout;
	private RelativeLayout labelThreeLayout;
	private RelativeLayout labelFourLayout;
	
	private ImageView labelOneIcon;
	private ImageView labelTwoIcon;
	private ImageView labelThreeIcon;
	
	private TextView labelOneText;
	private TextView labelTwoText;
	private TextView labelThreeText;
	private TextView roundText;
	
	private RelativeLayout recordLayout;
	
	private RelativeLayout circleLayout;
	
	private int itemWidth;
	
	LabelClickListener listener;
	
	/**
	 * Only read by initViews, where it is still 0, so construction always selects label one. It is
	 * package-private like listener, so same-package classes can read it.
	 */
	int selectedIndex = 0;
	
	public interface LabelClickListener{
    	public void onLabelOneClick();
    	public void onLabelTwoClick();
    	public void onLabelThreeClick();
    }
	
	public BlowLabelLayout(Context context) {
		super(context);
		
		init();
	}
	
	 public BlowLabelLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
	    }
	 
	 public BlowLabelLayout(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	        
		 init();
	    }
	 
	private void init() {
		initViews();

		bindClickListeners();     
	}
	    
	private void initViews() {
        // With attachToRoot true, inflate returns this layout, so the later findViewById calls on
        // this and on view search the same tree.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.blow_label_layout, this, true);
        
        labelOneLayout = (RelativeLayout) view.findViewById(R.id.rl_label_one);
        labelTwoLayout = (RelativeLayout) view.findViewById(R.id.rl_label_two);
        labelThreeLayout = (RelativeLayout) view.findViewById(R.id.rl_label_three);
        recordLayout = (RelativeLayout) findViewById(R.id.my_record);
        
        circleLayout = (RelativeLayout) view.findViewById(R.id.rl_circle);
        
        labelOneIcon = (ImageView) findViewById(R.id.iv_one);
        labelTwoIcon = (ImageView) findViewById(R.id.iv_two);
        labelThreeIcon = (ImageView) findViewById(R.id.iv_three);
        
        labelOneText = (TextView) findViewById(R.id.tv_one);
        labelTwoText = (TextView) findViewById(R.id.tv_two);
        labelThreeText = (TextView) findViewById(R.id.tv_three);
        
        roundText = (TextView) findViewById(R.id.tv_round);
        
        // Runs before the click handlers are bound. An index outside 0 to 2 would leave every
        // label unselected, since nothing is selected yet.
        selectLabel(selectedIndex);
        
        // A third of the screen width; pad is half of that plus 10 px, so a 1080 px screen gives
        // itemWidth 360 and a left padding of 190 on circleLayout, with 10 px of top padding.
        itemWidth = FqqApplication.getInstance().screenWidth/3;
        
        int pad = (itemWidth)/2+10;
        
        circleLayout.setPadding(pad, 10, 0, 0);
                
    }    
	    
    private void bindClickListeners() {
    	
    	labelOneLayout.setOnClickListener(new BlowLabelFirstClickListener(this));
    	labelTwoLayout.setOnClickListener(new BlowLabelSecondClickListener(this));
    	labelThreeLayout.setOnClickListener(new BlowLabelThirdClickListener(this));
    }
    
    /**
     * Uses the View selected state, which state-list colours or drawables can respond to. The pair
     * for selectedId becomes selected and the other two are cleared; an index outside 0 to 2
     * changes nothing.
     */
    public void selectLabel(int selectedId){
    	switch(selectedId){
			case 0:{
				labelTwoText.setSelected(false);
				labelTwoIcon.setSelected(false);
				labelThreeText.setSelected(false);
				labelThreeIcon.setSelected(false);
				labelOneText.setSelected(true);
				labelOneIcon.setSelected(true);
				break;
			}
			case 1:{
				labelOneText.setSelected(false);
				labelOneIcon.setSelected(false);
				labelThreeText.setSelected(false);
				labelThreeIcon.setSelected(false);
				labelTwoText.setSelected(true);
				labelTwoIcon.setSelected(true);
				break;
			}
			
			case 2:{
				labelOneText.setSelected(false);
				labelOneIcon.setSelected(false);
				labelTwoText.setSelected(false);
				labelTwoIcon.setSelected(false);
				labelThreeText.setSelected(true);
				labelThreeIcon.setSelected(true);
				break;
			}
    	}
    }
	
    public void setListener(LabelClickListener listener){
		this.listener = listener;
	}
	
	public void setIcons(int drawable1,int drawable2, int drawable3){
		labelOneIcon.setImageResource(drawable1);
		labelTwoIcon.setImageResource(drawable2);
		labelThreeIcon.setImageResource(drawable3);
	}
	
    public void setLabelOneImg(int ressid){
		labelOneIcon.setImageResource(ressid);
	}
	
	public void setLabelTwoImg(int ressid){
		labelTwoIcon.setImageResource(ressid);
	}
	
	public void setLabelThreeImg(int ressid){
		labelThreeIcon.setImageResource(ressid);
	}
	
	
	public void setTexts(String text1, String text2, String text3){
		labelOneText.setText(text1);
		labelTwoText.setText(text2);
		labelThreeText.setText(text3);
	}
	
	public void setLabelOneText(String text1){
		labelOneText.setText(text1);
	}
	
	public void setLabelTwoText(String text2){
		labelTwoText.setText(text2);
	}
	
	public void setLabelThreeText(String text3){
		labelThreeText.setText(text3);
	}
	
	public void setCircleShow(boolean isShow){
		// INVISIBLE rather than GONE, so the badge keeps its space and hiding it does not shift
		// the views around it.
		if(isShow){
			roundText.setVisibility(View.VISIBLE);
		}else{
			roundText.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The count is shown as text; TextView.setText(int) would read it as a string resource id.
	 */
	public void setCircleText(int roundCount){
		roundText.setText(String.valueOf(roundCount));
	}
	
	/**
	 * Fills the caller's array, which needs at least two elements, with the record area's x and y
	 * on screen.
	 */
	public void getRecordLocation(int[] location){
		recordLayout.getLocationOnScreen(location);
	}
	
	/**
	 * Width and height read as 0 until the record area has been laid out, so these give real sizes
	 * only after layout.
	 */
	public int getLabelWidth(){
		return recordLayout.getWidth();
	}
	
	public int getLabelHeight(){
		return recordLayout.getHeight();
	}

}
