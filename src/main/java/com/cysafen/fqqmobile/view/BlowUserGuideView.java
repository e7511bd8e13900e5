/*
 * Keeps the two target rectangles in screen coordinates and converts them to its own coordinates
 * on every draw by subtracting its own screen position. The mask is a single even-odd path made of
 * the full view plus each non-empty rectangle, so the rectangles become holes. Frames and hint
 * texts are drawn on top, each centred horizontally. A rectangle never set stays empty and gets no
 * hole, frame or hint.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * 夺宝首页第一次打开时的引导层: 全屏半透明遮罩, 标题栏 (搜索、分类) 和 "夺宝记录" 标签两处
 * 留出高亮框, 旁边写上提示文字. 位置用屏幕坐标给出 (getLocationOnScreen), 点击后由调用者关闭.
 */
public class BlowUserGuideView extends View {

	private static final String TITLE_HINT = "在这里搜索和按分类查看奖品";
	private static final String LABEL_HINT = "在这里查看您的夺宝记录";
	private static final String CLOSE_HINT = "点击任意处关闭";

	private final RectF labelBounds = new RectF();
	private final RectF titleBounds = new RectF();
	private final Paint maskPaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int[] ownLocation = new int[2];

	public BlowUserGuideView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		maskPaint.setColor(Color.argb(0xb0, 0, 0, 0));
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(16 * density);
		// Clickable, so touches are consumed here instead of reaching the views beneath the mask.
		setClickable(true);
	}

	/**
	 * 夺宝记录标签的位置和大小 (屏幕坐标).
	 */
	public void setLabelBounds(int x, int y, int width, int height) {
		labelBounds.set(x, y, x + width, y + height);
		invalidate();
	}

	/**
	 * 标题栏的位置和大小 (屏幕坐标).
	 */
	public void setTitleBounds(int x, int y, int width, int height) {
		titleBounds.set(x, y, x + width, y + height);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Read on each draw, so the holes follow if this view moves on screen.
		getLocationOnScreen(ownLocation);
		RectF title = new RectF(titleBounds);
		title.offset(-ownLocation[0], -ownLocation[1]);
		RectF label = new RectF(labelBounds);
		label.offset(-ownLocation[0], -ownLocation[1]);

		// 遮罩, 两处高亮框不盖
		Path mask = new Path();
		// Under even-odd fill, the area inside each added rectangle is left undrawn.
		mask.setFillType(Path.FillType.EVEN_ODD);
		mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (!title.isEmpty()) {
			mask.addRect(title, Path.Direction.CW);
		}
		if (!label.isEmpty()) {
			mask.addRect(label, Path.Direction.CW);
		}
		canvas.drawPath(mask, maskPaint);

		float lineHeight = textPaint.getTextSize() * 1.5f;
		if (!title.isEmpty()) {
			canvas.drawRect(title, framePaint);
			canvas.drawText(TITLE_HINT, textX(TITLE_HINT), title.bottom + lineHeight, textPaint);
		}
		if (!label.isEmpty()) {
			canvas.drawRect(label, framePaint);
			// The label hint goes half a line above the label unless that falls within two lines
			// of the title's bottom. With 16 px text (24 px lines), title bottom 100 and label top
			// 120, y is 108, which is below 148, so the hint moves one line under the label.
			float y = label.top - lineHeight / 2;
			if (y < title.bottom + 2 * lineHeight) {
				y = label.bottom + lineHeight;
			}
			canvas.drawText(LABEL_HINT, textX(LABEL_HINT), y, textPaint);
		}
		// The close hint sits one and a half text sizes above the bottom edge.
		canvas.drawText(CLOSE_HINT, textX(CLOSE_HINT), getHeight() - lineHeight, textPaint);
	}

	private float textX(String text) {
		// Centred, and clamped at 0 when the text is wider than the view.
		return Math.max(0, (getWidth() - textPaint.measureText(text)) / 2);
	}
}
