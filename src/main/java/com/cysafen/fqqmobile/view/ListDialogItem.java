/*
 * A dialog list row that inflates view_list_dialog_item into itself and offers setters for its
 * title text and for the visibility of its divider image.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

public class ListDialogItem extends RelativeLayout{
	
	private Context context;
	private ImageView lineImage ;
	private TextView titleView ;

	public ListDialogItem(Context context) {
		super(context);
		this.context = context;
		initView();
		
	}

	public ListDialogItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ListDialogItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	private void initView(){
		// attachToRoot true adds the inflated views as children of this row, so the findViewById
		// calls below find them; the setters need those fields to be set first.
		LayoutInflater.from(getContext()).inflate(R.layout.view_list_dialog_item, this, true) ;
		
		lineImage = (ImageView) findViewById(R.id.view_list_dialog_item_lineIv) ;
		titleView = (TextView) findViewById(R.id.view_list_dialog_item_textTv) ;
	}
	
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	public void setLineVisible(boolean visiable){
		if(visiable){
			lineImage.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the line's space, so the row's height stays the same whether the
			// line shows or not.
			lineImage.setVisibility(View.INVISIBLE);
		}
	}
	

}
