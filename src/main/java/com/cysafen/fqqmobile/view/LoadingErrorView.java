/*
 * Inflates an error prompt layout and keeps its own visibility value: setVisibility and
 * getVisibility are overridden to store and return visibilityState, which starts as INVISIBLE,
 * without calling the framework versions. setMainLayoutViable changes the inner main layout's
 * visibility on screen and records the same value. At construction a LoadingErrorClickListener
 * made with this view is attached to the prompt text, and setOnPromptTvBtnClickListener stores a
 * listener in promptClickListener.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

public class LoadingErrorView extends RelativeLayout {

	private LinearLayout mainLayout;
	private TextView promptTextButton;
	private int visibilityState;
	
	public LoadingErrorView(Context context) {
		super(context);
		visibilityState = INVISIBLE;
		init();

	}

	public LoadingErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		visibilityState = INVISIBLE;
		init();

	}

	public LoadingErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		visibilityState = INVISIBLE;
		init();

	}

	@Override
	public void setVisibility(int visibilityState) {

		// The value is only recorded; super.setVisibility is not called, so this view's framework
		// visibility stays as it was.
		this.visibilityState = visibilityState;
	}

	@Override
	public int getVisibility() {

		return visibilityState;
	}

	private void init() {

		inflateLayout();
		// Listeners are bound after inflation, because promptTextButton is assigned in
		// inflateLayout.
		bindListeners();
	}

	private void inflateLayout() {

		View v = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_error_prompt, this, true);
		mainLayout = (LinearLayout)v.findViewById(R.id.loading_error_mainRL);
		promptTextButton = (TextView)v.findViewById(R.id.loading_error_promptTvBtn);
	}

	private void bindListeners() {

		promptTextButton.setOnClickListener(new LoadingErrorClickListener(this));
	}

	public void setPromptTvBtnClickable(boolean clickable) {

		promptTextButton.setClickable(clickable);
	}

	public void setMainLayoutViable(int visiable) {

		// The value is recorded in visibilityState even when mainLayout was not found.
		if (mainLayout != null) {
			mainLayout.setVisibility(visiable);
		}
		this.visibilityState = visiable;
	}
	
	public void onLoadStart(){
		
	}
	
	public void onLoadSuccess(){
		
	}
	
	public void onLoadFailed(){
		
	}
	 View.OnClickListener promptClickListener;
	
	 public void setOnPromptTvBtnClickListener(View.OnClickListener listener) {

		 promptClickListener = listener;
	}

}
