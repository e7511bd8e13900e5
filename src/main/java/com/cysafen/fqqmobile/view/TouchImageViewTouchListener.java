/*
 * Turns touches on a TouchImageView into drag, double-tap zoom and pinch zoom by changing the
 * view's shared matrix, scale, point and mode fields. Each event first goes to the optional
 * ScaleGestureDetector and fixTrans, then is handled by action. The mode set on down events (1
 * drag, 2 zoom, 0 none) decides how later moves are read. Every event ends by applying the matrix
 * and invalidating the view.
 */
package com.cysafen.fqqmobile.view;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Timer;

class TouchImageViewTouchListener implements View.OnTouchListener
{
	final TouchImageView imageView;

	TouchImageViewTouchListener( TouchImageView touchimageview )
	{
		imageView = touchimageview;
	}

	@SuppressLint( "ClickableViewAccessibility" )
	@Override
	public boolean onTouch( View view, MotionEvent motionEvent )
	{
		// The wrapper keeps pointer access working on platforms that only support one pointer.
		MotionEventWrapper event_wrapped = MotionEventWrapper.wrap( motionEvent );
		// When a scale detector exists it handles pinch zoom, and the manual zoom branch under
		// ACTION_MOVE is skipped.
		if( imageView.scaleDetector != null ) ( ( ScaleGestureDetector )imageView.scaleDetector ).onTouchEvent( motionEvent );

		imageView.fixTrans();

		PointF current = new PointF( event_wrapped.getX(), event_wrapped.getY() );
		// Masking strips the pointer-index bits, so down and up events of a second finger match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch ( event_wrapped.getAction() & MotionEvent.ACTION_MASK )
		{
			case MotionEvent.ACTION_DOWN:
				imageView.touchEnded = false;
				imageView.savedMatrix.set( imageView.matrix );
				imageView.startPoint.set( event_wrapped.getX(), event_wrapped.getY() );
				// lastPoint keeps the press position for tap detection on release, while
				// startPoint later moves with the finger.
				imageView.lastPoint.set( imageView.startPoint );
				imageView.mode = 1; // drag
				break;

			case MotionEvent.ACTION_UP:
				imageView.touchEnded = true;
				imageView.mode = 0; // none
				// double tap
				int xDiff = ( int )Math.abs( event_wrapped.getX() - imageView.lastPoint.x );
				int yDiff = ( int )Math.abs( event_wrapped.getY() - imageView.lastPoint.y );
				// A release within 10 pixels of the press on both axes counts as a tap.
				if( xDiff < 10 && yDiff < 10 )
				{
					long currentTime = System.currentTimeMillis();
					// A second tap within 600 ms toggles zoom: at scale 1 it zooms to maxScale
					// around the tap point, and otherwise back to minScale around the view center.
					// With maxScale 3, for example, the factor is 3/1 = 3.
					if( currentTime - imageView.lastTapTime <= 600L )
					{
						if( imageView.doubleTapTimer != null ) imageView.doubleTapTimer.cancel(); // 取消第一次点击时安排的任务
						if( imageView.currentScale == 1 )
						{
							float targetScale = imageView.maxScale / imageView.currentScale;
							imageView.matrix.postScale( targetScale, targetScale, imageView.lastPoint.x, imageView.lastPoint.y );
							imageView.currentScale = imageView.maxScale;
						}
						else
						{
							imageView.matrix.postScale( imageView.minScale / imageView.currentScale, imageView.minScale / imageView.currentScale, imageView.viewWidth / 2.0f, imageView.viewHeight / 2.0f );
							imageView.currentScale = imageView.minScale;
						}
						imageView.clampScale();
						imageView.translate( 0, 0 );
						// Resetting lastTapTime to 0 makes the next tap start a new pair instead
						// of counting as a third tap.
						imageView.lastTapTime = 0;
					}
					else
					{
						// A single tap records its time and schedules DoubleTapTask 300 ms later;
						// a quick second tap cancels that task.
						imageView.lastTapTime = currentTime;
						imageView.doubleTapTimer = new Timer();
						imageView.doubleTapTimer.schedule( imageView.new DoubleTapTask(), 300L );
					}
					if( imageView.currentScale == imageView.minScale ) imageView.centerImage();
				}

				break;

			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one finger ends the pinch; with mode at none, the remaining finger does
				// not drag until a new ACTION_DOWN.
				imageView.mode = 0; // none
				imageView.flingVelocity = 0;
				imageView.savedMatrix.set( imageView.matrix );
				imageView.lastSpacing = imageView.spacing( event_wrapped );
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				imageView.lastSpacing = imageView.spacing( event_wrapped );
				// Zoom starts only when the fingers are more than 10 pixels apart; closer spacing
				// leaves the mode unchanged.
				if( imageView.lastSpacing > 10f )
				{
					imageView.savedMatrix.set( imageView.matrix );
					imageView.setMidPoint( imageView.midPoint, event_wrapped );
					imageView.mode = 2; // zoom
				}
				break;

			case MotionEvent.ACTION_MOVE:
				imageView.touchEnded = false;
				if( imageView.mode == 1 )
				{
					// 拖动
					float transX = current.x - imageView.startPoint.x;
					float transY = current.y - imageView.startPoint.y;
					long current_time = System.currentTimeMillis();
					// Speed is the distance since the previous move divided by the elapsed
					// milliseconds, times 0.9; for example, 50 pixels over 10 ms gives 4.5.
					imageView.flingVelocity = ( float )imageView.distance( current, imageView.startPoint ) / ( current_time - imageView.lastMoveTime ) * 0.9f;
					imageView.lastMoveTime = current_time;
					imageView.translate( transX, transY );
					imageView.scrollDelta.set( transX, transY );
					// startPoint advances on each move, so each translate call gets the step since
					// the last move, not the total since the press.
					imageView.startPoint.set( current.x, current.y );

					// At an edge, moving further outward lets the parent take over the gesture;
					// otherwise the parent is told not to intercept, so the image pans.
					if( transX < 0 && imageView.atRightEdge || transX > 0 && imageView.atLeftEdge )
						imageView.getParent().requestDisallowInterceptTouchEvent( false );
					else imageView.getParent().requestDisallowInterceptTouchEvent( true );
				}
				else if( imageView.scaleDetector == null && imageView.mode == 2 )
				{
					// 缩放
					float newDistance = imageView.spacing( event_wrapped );
					if( motionEvent.getPointerCount() >= 2 )
					{
						// Spacing changes under 10 or over 50 pixels are skipped before
						// lastSpacing is updated, so the next move is compared against the same
						// base.
						if( 10f > Math.abs( imageView.lastSpacing - newDistance ) || Math.abs( imageView.lastSpacing - newDistance ) > 50 )
							break;
						// For example, spacing from 100 to 130 gives mScale 1.3; with currentScale
						// 2 and maxScale 2.4, the product 2.6 is clamped to 2.4 and mScale becomes
						// 1.2.
						float mScale = newDistance / imageView.lastSpacing;
						imageView.lastSpacing = newDistance;
						float preScale = imageView.currentScale;
						imageView.currentScale *= mScale;
						if( imageView.currentScale > imageView.maxScale )
						{
							imageView.currentScale = imageView.maxScale;
							mScale = imageView.maxScale / preScale;
						}
						else if( imageView.currentScale < imageView.minScale )
						{
							imageView.currentScale = imageView.minScale;
							mScale = imageView.minScale / preScale;
						}
						imageView.clampScale();

						// While the scaled image fits the view in either dimension, it scales
						// around the view center and re-centers when shrinking; otherwise it
						// scales around the fingers' center.
						if( imageView.origWidth * imageView.currentScale <= imageView.viewWidth || imageView.origHeight * imageView.currentScale <= imageView.viewHeight )
						{
							imageView.matrix.postScale( mScale, mScale, imageView.viewWidth / 2.0f, imageView.viewHeight / 2.0f );

							if( mScale < 1 )
							{
								imageView.fixTrans();
								if( mScale < 1 ) imageView.centerImage();
							}
						}
						else
						{
							PointF mid = imageView.centerPoint( event_wrapped );
							imageView.matrix.postScale( mScale, mScale, mid.x, mid.y );
							imageView.fixTrans();

							if( mScale < 1 )
							{
								// When shrinking, the translation is pulled back so each offset
								// stays between 0 and the negative of maxTransX or maxTransY.
								if( imageView.transX < -imageView.maxTransX ) imageView.matrix.postTranslate( -( imageView.transX + imageView.maxTransX ), 0 );
								else if( imageView.transX > 0 ) imageView.matrix.postTranslate( -imageView.transX, 0 );
								if( imageView.transY < -imageView.maxTransY ) imageView.matrix.postTranslate( 0, -( imageView.transY + imageView.maxTransY ) );
								else if( imageView.transY > 0 ) imageView.matrix.postTranslate( 0, -imageView.transY );
							}
						}
						imageView.fixBounds();
					}
				}
				break;
		}
		imageView.setImageMatrix( imageView.matrix );
		imageView.invalidate();
		// Returning false lets the view's own onTouchEvent run as well.
		return false;
	}
}
