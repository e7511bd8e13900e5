/*
 * A TextView that, after setCancelled, draws a 4 px black diagonal line over its text from the
 * left padding at the top edge to the bottom-right corner on every draw.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MallCancelTextView extends TextView{
	
	private boolean strikeThrough ;
	
	public MallCancelTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MallCancelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MallCancelTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing after super places the line over the text.
		super.onDraw(canvas);
		
		if (strikeThrough) {
			Paint paint = new Paint() ;
			paint.setColor(Color.BLACK) ;
			paint.setStrokeWidth(4) ;
			
			canvas.drawLine(getPaddingLeft(), 0, getWidth(), getHeight(), paint) ;
		}
		
	}
	
	public void setCancelled(){
		strikeThrough = true ;
		// strikeThrough stays on for the life of the view; invalidate redraws so the line appears
		// at once.
		invalidate() ;
	}
	
}
