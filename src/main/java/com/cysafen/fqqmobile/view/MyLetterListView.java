/*
 * Draws LETTERS in equal vertical slots and maps the touch height to a slot index. The choose
 * field links the two: a touch sets it and invalidates, onDraw colours that letter, and up or
 * cancel resets it to -1 and hides the preview text.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：竖排 A-Z 与 #，手指按下或滑过某个字母时回调 LetterChangeCallback，
 * 并在 setTextView 给出的文本框中显示该字母，抬起后隐藏。
 */
public class MyLetterListView extends View {

	/** 索引字母，'#' 在最后 */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private LetterChangeCallback callback;
	/** 当前选中的字母下标，-1 表示没有 */
	private int choose = -1;
	/**
	 * One Paint is reused for every letter and reset after each one, so all settings are applied
	 * again per letter.
	 */
	private Paint paint = new Paint();
	private TextView textDialog;

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 选中字母时显示该字母的文本框（可为 null） */
	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(LetterChangeCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		if (height <= 0) {
			return;
		}
		// Integer division: a height of 540 gives 20 px slots, and any remainder leaves a gap at
		// the bottom.
		int singleHeight = height / LETTERS.length;
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(12 * density);
			float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			// The baseline sits at the bottom of slot i, so letter i is drawn inside slot i.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int height = getHeight();
		// With height 540 and y 100, 100 / 540 * 27 = 5.0, which is "F". A touch slightly above
		// the top gives a small negative that the int cast turns into 0 ("A"); below the bottom
		// the index is 27 or more and is ignored.
		int index = height > 0 ? (int) (event.getY() / height * LETTERS.length) : -1;
		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				if (textDialog != null) {
					textDialog.setVisibility(View.INVISIBLE);
				}
				invalidate();
				break;
			default:
				// The callback fires only when the slot changes, not on every move inside one
				// slot.
				if (index >= 0 && index < LETTERS.length && index != choose) {
					choose = index;
					if (callback != null) {
						callback.onLetterChanged(LETTERS[index]);
					}
					if (textDialog != null) {
						textDialog.setText(LETTERS[index]);
						textDialog.setVisibility(View.VISIBLE);
					}
					invalidate();
				}
				break;
		}
		// Consumes every event, including down, so the moves that follow keep arriving here.
		return true;
	}

	/** 字母改变回调 */
	public interface LetterChangeCallback {
		void onLetterChanged(String letter);
	}
}
