/*
 * Draws a horizontal progress bar as a line split by a percentage label: a reached segment on the
 * left, the text at the progress point, and an unreached segment to its right. The constructor
 * sets defaults converted from dp and sp to pixels, then lets styled attributes override them. One
 * Paint, textPaint, serves for both the text and the bar strokes, so onDraw resets its color and
 * stroke width before each piece. onMeasure stores barLength, the content width, which onDraw uses
 * to place every piece.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.cysafen.fqqmobile.AppResourceIds;

public class HorizontalProgressBarWithNumber extends ProgressBar {

	protected static final int DEFAULT_STYLE_ATTR = 0;
	private static final int DEFAULT_TEXT_SIZE_SP = 15;
	private static final int DEFAULT_COLOR = 0xFFFF4501;
	private static final int DEFAULT_UNREACHED_COLOR = 0xFFD3D6DA;
	private static final int DEFAULT_REACHED_HEIGHT = 2;
	private static final int DEFAULT_UNREACHED_HEIGHT = 2;
	private static final int DEFAULT_TEXT_PADDING = 10;

	protected Paint textPaint;
	protected int textColor;
	protected int textSize;
	protected int textOffset;
	protected int reachedBarHeight;
	protected int reachedBarColor;
	protected int unreachedBarColor;
	protected int unreachedBarHeight;
	/**
	 * Width available for drawing, measured width minus left and right padding; set in onMeasure.
	 */
	protected int barLength;
	protected boolean drawText;

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint = new Paint();
		textColor = DEFAULT_COLOR;
		// The dp and sp conversions read display metrics through getResources(), so they run after
		// super.
		textSize = spToPx(DEFAULT_TEXT_SIZE_SP);
		textOffset = dpToPx(DEFAULT_TEXT_PADDING);
		reachedBarHeight = dpToPx(DEFAULT_REACHED_HEIGHT);
		reachedBarColor = DEFAULT_COLOR;
		unreachedBarColor = DEFAULT_UNREACHED_COLOR;
		unreachedBarHeight = dpToPx(DEFAULT_UNREACHED_HEIGHT);
		drawText = true;

		// load styled attributes.
		loadAttributes(attrs);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);

	}

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
		this(context, attrs, DEFAULT_STYLE_ATTR);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The width is the spec size in every mode; only the height is computed.
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);

		barLength = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();

	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int type = MeasureSpec.getMode(measureSpec);
		// determine how big it should be
		int size = MeasureSpec.getSize(measureSpec);

		// EXACTLY uses the spec size; otherwise the height is the largest of the two bar heights
		// and the text height, plus vertical padding, capped by the size under AT_MOST. Example:
		// bars 2, text 40, padding 10 gives 50, and an AT_MOST size of 30 gives 30.
		if (type == MeasureSpec.EXACTLY) {
			// got exact value. here: do nothing
			result = size;
		} else {
			// need to measure ourselves
			float textHeight = textPaint.descent() - textPaint.ascent();
			float verticalPadding = getPaddingTop() + getPaddingBottom();
			result = (int)(Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)) + verticalPadding);

			if (type == MeasureSpec.AT_MOST) {
				// can't use more than we already have
				result = Math.min(result, size);
			}
		}
		return result;
	}

	private void loadAttributes(AttributeSet attrs) {
		// Values are read by their position in the styleable array, and the defaults chain, so an
		// unset reached color falls back to the text color.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResourceIds.StyleableRes.HorizontalProgressBarWithNumber);
		textColor = ta.getColor(5, DEFAULT_COLOR);
		textSize = (int)ta.getDimension(4, textSize);
		reachedBarColor = ta.getColor(1, textColor);
		unreachedBarColor = ta.getColor(0, DEFAULT_UNREACHED_COLOR);
		reachedBarHeight = (int)ta.getDimension(2, reachedBarHeight);
		unreachedBarHeight = (int)ta.getDimension(3,
				unreachedBarHeight);
		textOffset = (int)ta.getDimension(6, textOffset);
		int textVisible = ta.getInt(7,
				0);
		// Any nonzero value at index 7 hides the label; 0 or an absent attribute keeps it.
		if (textVisible != 0) {
			drawText = false;
		}
		// The TypedArray is released before return, so no value can be read from ta after this
		// line.
		ta.recycle();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {

		canvas.save();
		// The origin moves to the left padding and the vertical middle, so every bar line is drawn
		// at y 0.
		canvas.translate(getPaddingLeft(), getHeight() / 2);

		boolean noNeedBg = false;

		float progress = 1.0f * getProgress() / getMax();

		// Pixel position of the progress: barLength 400 with progress 50 of 100 gives 200.
		float progressPosX = (int)(barLength * progress);

		String text = getProgress() + "%";

		float textWidth = textPaint.measureText(text);

		// Half of descent plus ascent, a negative number; drawing at its negation centers the text
		// on the line, for example ascent -30 and descent 10 give -10, so the baseline sits at y
		// 10.
		float textHeight = (textPaint.descent() + textPaint.ascent()) / 2.0f;

		// Near the end the label is pinned to the right edge and the unreached segment is skipped:
		// barLength 400, position 380 and text width 40 give 420, so the text moves to 360.
		if (progressPosX + textWidth > barLength) {
			progressPosX = barLength - textWidth;
			noNeedBg = true;
		}
		// The reached line stops half the text gap before the label; textOffset / 2 is integer
		// division.
		float endX = progressPosX - textOffset / 2;
		if (endX > 0) {
			textPaint.setColor(reachedBarColor);
			textPaint.setStrokeWidth(reachedBarHeight);
			canvas.drawLine(0, 0, endX, 0, textPaint);
		}

		// draw text
		if (drawText) {
			textPaint.setColor(textColor);
			canvas.drawText(text, progressPosX, -textHeight, textPaint);
		}
		// draw unreached bar
		if (!noNeedBg) {
			// The unreached line begins half the gap after the label's right edge.
			float start = progressPosX + textWidth + textOffset / 2;
			textPaint.setColor(unreachedBarColor);
			textPaint.setStrokeWidth(unreachedBarHeight);
			canvas.drawLine(start, 0, barLength, 0, textPaint);
		}
		canvas.restore();
	}

	protected int dpToPx(int dp) {
		// The converted value is truncated toward zero, not rounded.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	protected int spToPx(int sp) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

}
