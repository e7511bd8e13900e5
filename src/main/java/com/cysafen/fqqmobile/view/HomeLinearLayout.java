/*
 * Stacks its children vertically and lets the user drag the content upward; on release it animates
 * either to an offset of screen height minus status bar height, or back to the top. Measuring
 * returns the parent's spec size for AT_MOST or EXACTLY and 0 otherwise, and layout places each
 * child below the previous one. Animated moves go through one shared Scroller: smoothScrollBy
 * starts it from the scroller's last final position, and computeScroll applies each step until it
 * finishes. Each instance also starts a HomeScrollThread and creates a HomeHandler, both given
 * this view.
 */
package com.cysafen.fqqmobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import app.util.DensityUtil;

@SuppressLint("NewApi")
public class HomeLinearLayout extends ViewGroup{
	
	/**
	 * 5000 ms; ACTION_UP subtracts it from the current time when it stores lastTouchTime.
	 */
	public static final int IDLE_TIMEOUT= 1000 * 5;
	private Scroller scroller;
	/**
	 * Snap target offset, fixed in the constructor: for example a 1920 px screen with a 75 px
	 * status bar gives 1845.
	 */
	private int scrollRange ;
	private float lastTouchY;
	long lastTouchTime = System.currentTimeMillis();
	private static final long AUTO_SCROLL_PERIOD = 8000;
	/**
	 * Cleared by snapToRange before it starts the snap animation.
	 */
	boolean autoScrollEnabled = true;
	
	public HomeLinearLayout(Context context,AttributeSet attributeset){
		super(context,attributeset);
		scroller = new Scroller(context,new DecelerateInterpolator());
		
		scrollRange = DensityUtil.getScreenHeight(context)
				- DensityUtil.getStatusBarHeight(context);
		// The thread is started in the constructor, so every inflated instance starts its own.
		new HomeScrollThread(this).start() ;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//按顺序为每个孩子进行布局
		
		int cCount = getChildCount(); //获取自组件个数
		int initTop = 0;
		for(int i=0; i<cCount; i++){
			View view = getChildAt(i) ;
			// Children keep their measured size and start at x 0; padding and margins are not
			// applied, and initTop accumulates heights so each child begins where the previous one
			// ends.
			int cHeight = view.getMeasuredHeight();
			//		public void layout (int l, int t, int r, int b)：分别指定子组件左上角右下角的坐标
			view.layout(0, initTop, view.getMeasuredWidth(), initTop+cHeight);
			initTop+=cHeight;				
		}	
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// 根据Mode分别计算Layout的宽和高
		int width = resolveWidthSpec(widthMeasureSpec);
		int height = resolveHeightSpec(heightMeasureSpec);
		
		//设置组件大小
		
		
		//线性布局中只需要“大管家”为每个子组件分配大小即可
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
		this.setMeasuredDimension(width, height);
	}
	
		/**
		 * AT_MOST and EXACTLY keep the spec size; UNSPECIFIED and any other mode give 0.
		 */
		private int resolveHeightSpec(int heightMeasureSpec) {
			int modeH = MeasureSpec.getMode(heightMeasureSpec);
			int resolveHeight = MeasureSpec.getSize(heightMeasureSpec);
			switch (modeH) {
			case MeasureSpec.UNSPECIFIED:
				resolveHeight = 0;
				break;
			case MeasureSpec.AT_MOST:
			case MeasureSpec.EXACTLY:
				break;
			default:
				resolveHeight = 0;
				break;

			}
			return resolveHeight;
		}

		private int resolveWidthSpec(int widthMeasureSpec) {
			int modeW = MeasureSpec.getMode(widthMeasureSpec);
			int resolveWidth = MeasureSpec.getSize(widthMeasureSpec);
			switch (modeW) {
			case MeasureSpec.UNSPECIFIED:
				resolveWidth = 0;
				break;
			case MeasureSpec.AT_MOST:
			case MeasureSpec.EXACTLY:
				break;
			default:
				resolveWidth = 0;
				break;
			}
			return resolveWidth;
		}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	boolean touching;
	private int deltaY;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			touching=true;
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves up: lastTouchY 500 and a new y of 480 give deltaY 20,
			// so the content scrolls up by 20.
			deltaY = (int) (lastTouchY - event.getY());
			lastTouchY = event.getY();
			if (deltaY > 0) {// 向上滑动
				scrollBy(0, deltaY);
			} else {// 向下滑动
				// Clamps at the top: with scrollY 10 and deltaY -30 the view goes to 0 instead of
				// -20.
				if (getScrollY() < Math.abs(deltaY)) {
					scrollTo(0, 0);
				} else {
					scrollBy(0, deltaY);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touching=false;
			//手动滑动时重置时间
			lastTouchTime=System.currentTimeMillis() - IDLE_TIMEOUT;
			
			// A release more than a third of the way through snaps forward: with scrollRange 1845
			// the threshold is 615, so scrollY 700 snaps to 1845 in 300 ms, while 400 returns to 0
			// in 100 ms.
			if(getScrollY() > scrollRange / 3){
				// smoothScrollTo measures its distance from scroller.getFinalY(), so the final
				// position must first be set to the dragged offset or the animation would start
				// from the previous animation's end.
				scroller.setFinalY(getScrollY());
				snapToRange(300);
			}else{
				scroller.setFinalY(getScrollY());
				smoothScrollTo(0, 0,100);
			}
			break;
		}
		return true;
    }
	
	public void smoothScrollTo(int destX, int destY, int duration) {
		
		// The distance is measured from the scroller's final position, not from getScrollY().
		smoothScrollBy(destX - scroller.getFinalX(), destY - scroller.getFinalY(), duration);
	}
	public void smoothScrollBy(int dx, int dy, int duration){
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy, duration);
		// Invalidating leads to a redraw, which calls computeScroll and starts the animation
		// steps.
		invalidate();
	}
	
	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation is done; until then postInvalidate
		// requests another frame.
		if(scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	/**
	 * 自动执行滑动效果
	 * 
	 * @param duration
	 */
	final void snapToRange(int duration) {
		autoScrollEnabled = false;
		smoothScrollTo(0, scrollRange, duration);
	}
	
	
	Handler scrollHandler = new HomeHandler(this);
	
	
	private void sleepQuietly(long duration) {
		try {
			// An interrupt only ends the sleep early; the exception is swallowed and the interrupt
			// flag stays cleared.
			Thread.sleep(duration);
		} catch (InterruptedException e) {}
	}
}
