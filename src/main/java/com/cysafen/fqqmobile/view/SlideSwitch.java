/*
 * Keeps what is drawn apart from the state: currentLeft and alpha follow the knob on screen, while
 * isOpen and restLeft change only when a slide finishes. A tap or performClick starts a
 * ValueAnimator from the current knob position toward the opposite end, and its update and end
 * listeners are given this view. setState and onSizeChanged skip the animation and put the knob
 * straight at one side.
 */
package com.cysafen.fqqmobile.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-state switch drawn in code: a rounded track that fades from grey to the accent colour as the
 * round knob slides from the left (off) to the right (on). A tap slides the knob to the other side;
 * the new state and the listener call come when the slide ends (SlideSwitchEndListener).
 */
public class SlideSwitch extends View
{
	/** Told when a slide ends at the matching side. */
	public interface SlideListener
	{
		void onSwitchOn();

		void onSwitchOff();
	}

	/**
	 * Track colour when off; COLOR_ON is drawn over it with a varying alpha.
	 */
	private static final int	COLOR_OFF		= Color.rgb(0xdd, 0xdd, 0xdd);
	private static final int	COLOR_ON		= Color.parseColor("#00aaee");
	/**
	 * Milliseconds for every slide, even one that starts mid-way.
	 */
	private static final int	ANIM_DURATION	= 200;

	SlideListener				slideListener;
	boolean						isOpen;
	/** Knob left edge: where it rests, where it is drawn now, and its two ends. */
	int							restLeft;
	int							currentLeft;
	int							minLeft;
	/**
	 * Inner width minus inner height, so the knob, as wide as the track is high, stops flush with
	 * the right end.
	 */
	int							maxLeft;
	/** Opacity of the "on" colour over the grey track, 0..255, follows the knob. */
	int							alpha;

	private final Paint			paint			= new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF			rect			= new RectF();
	private ValueAnimator		animator;

	public SlideSwitch(Context context)
	{
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setClickable(true);
	}

	public void setSlideListener(SlideListener listener)
	{
		slideListener = listener;
	}

	public boolean isOpen()
	{
		return isOpen;
	}

	/**
	 * Puts the knob straight at one side without animation and without telling the listener.
	 */
	public void setState(boolean open)
	{
		if( animator != null )
		{
			// listeners go first, so the cancelled slide reports nothing
			animator.removeAllListeners();
			animator.cancel();
			animator = null;
		}
		isOpen = open;
		// Before the first layout maxLeft is still 0; onSizeChanged later recomputes from isOpen,
		// so the state holds.
		restLeft = open ? maxLeft : minLeft;
		currentLeft = restLeft;
		alpha = open ? 255 : 0;
		invalidateView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		// Default of 52 x 30 dp plus padding; resolveSize honours exact or at-most limits from the
		// parent.
		int width = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		int innerWidth = w - getPaddingLeft() - getPaddingRight();
		int innerHeight = h - getPaddingTop() - getPaddingBottom();
		minLeft = 0;
		// 104 x 60 px with no padding gives maxLeft 44; a track narrower than it is tall gives 0,
		// so the knob cannot move.
		maxLeft = Math.max(0, innerWidth - innerHeight);
		// A resize puts the knob at the end of the current side.
		restLeft = isOpen ? maxLeft : minLeft;
		currentLeft = restLeft;
		alpha = isOpen ? 255 : 0;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int innerWidth = getWidth() - left - getPaddingRight();
		int innerHeight = getHeight() - top - getPaddingBottom();
		if( innerWidth <= 0 || innerHeight <= 0 )
		{
			return;
		}
		float radius = innerHeight / 2f;
		rect.set(left, top, left + innerWidth, top + innerHeight);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(COLOR_OFF);
		canvas.drawRoundRect(rect, radius, radius, paint);

		paint.setColor(COLOR_ON);
		// setColor resets alpha to the colour's own, so alpha is applied after it; 128 shows
		// roughly half accent over grey.
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
		canvas.drawRoundRect(rect, radius, radius, paint);

		// knob: a white circle slightly inside the track
		float inset = Math.max(1f, innerHeight / 15f);
		// Calling setColor again brings alpha back to full, so the knob stays opaque whatever the
		// track alpha.
		paint.setColor(Color.WHITE);
		// The centre is one radius right of the knob's left edge; with radius 30 and inset 4 the
		// circle's radius is 26.
		canvas.drawCircle(left + currentLeft + radius, top + radius, radius - inset, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if( !isEnabled() )
		{
			// When disabled, events go unhandled and nothing toggles.
			return false;
		}
		switch( event.getActionMasked() )
		{
		case MotionEvent.ACTION_DOWN:
			return true;
		// Any up counts as a tap, even after the finger slides off; moves are consumed and
		// ignored.
		case MotionEvent.ACTION_UP:
			performClick();
			return true;
		default:
			return true;
		}
	}

	/** A click (tap or programmatic) slides the knob to the other side. */
	@Override
	public boolean performClick()
	{
		super.performClick();
		// isOpen changes only when a slide ends, so a second tap mid-slide aims at the same side
		// again and restarts from the current knob position.
		moveToDest(!isOpen);
		return true;
	}

	private void moveToDest(boolean open)
	{
		if( animator != null )
		{
			// cancel() also delivers the end callback, so listeners are removed first; otherwise
			// the abandoned slide would report its end.
			animator.removeAllListeners();
			animator.cancel();
		}
		// Starts from currentLeft rather than an end, so a new slide continues from where the knob
		// is.
		animator = ValueAnimator.ofInt(currentLeft, open ? maxLeft : minLeft);
		animator.setDuration(ANIM_DURATION);
		animator.addUpdateListener(new SlideSwitchUpdateListener(this));
		animator.addListener(new SlideSwitchEndListener(this, open));
		animator.start();
	}

	final void invalidateView()
	{
		// invalidate must run on the UI thread; from any other thread postInvalidate queues the
		// redraw instead.
		if( Looper.getMainLooper() == Looper.myLooper() )
		{
			invalidate();
		}
		else
		{
			postInvalidate();
		}
	}
}
