/*
 * Handles drag-to-pan and tap detection for a ScaleImageView, after first passing every event to
 * its scale gesture detector. Mode 1 means dragging. On each move, the delta from lastPoint is
 * clamped by getFixDragTranslation against the view size and the scaled image size, applied to the
 * matrix, and then fixTranslation corrects the result.
 */
package com.cysafen.fqqmobile.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener
{
	final ScaleImageView	view;

	ImageTouchListener(ScaleImageView scaleImageView)
	{
		view = scaleImageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		view.scaleDetector.onTouchEvent(event); // 交给缩放手势检测器处理

		PointF curr = new PointF(event.getX(), event.getY());

		switch( event.getAction() )
		{
			case MotionEvent.ACTION_DOWN:
				view.lastPoint.set(curr);
				view.startPoint.set(view.lastPoint);
				view.mode = 1; // 拖动
				break;
			case MotionEvent.ACTION_MOVE:
				if( view.mode == 1 )
				{
					// 修正平移量后平移图片
					float deltaX = curr.x - view.lastPoint.x;
					float deltaY = curr.y - view.lastPoint.y;
					float fixTransX = view.getFixDragTranslation(deltaX, view.viewWidth, view.originalWidth * view.saveScale);
					float fixTransY = view.getFixDragTranslation(deltaY, view.viewHeight, view.originalHeight * view.saveScale);
					view.matrix.postTranslate(fixTransX, fixTransY);
					view.fixTranslation();
					view.lastPoint.set(curr.x, curr.y);
				}
				break;
			case MotionEvent.ACTION_UP:
				view.mode = 0;
				int xDiff = (int) Math.abs(curr.x - view.startPoint.x);
				int yDiff = (int) Math.abs(curr.y - view.startPoint.y);
				// A release within 3 pixels of the down point on both axes counts as a tap. For
				// example, going from (100,100) to (102,101) gives differences of 2 and 1, which
				// fires performClick.
				if( xDiff < 3 && yDiff < 3 )
				{
					view.performClick();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				view.mode = 0;
				break;
		}
		// The matrix is reapplied and the view redrawn after every event, including those handled
		// only by the scale detector.
		view.setImageMatrix(view.matrix);
		view.invalidate();
		return true;
	}
}
