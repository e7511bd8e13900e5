/*
 * Keeps the zoom and pan state of an image drawn through a single Matrix and provides the math
 * that the touch listener and the pinch callbacks share. fitImage resets to the fitted, centred
 * picture whenever the drawable or the measured size changes. Every later change goes through
 * postScale or postTranslate, then fixTrans, which reads the translation back, clamps it and
 * updates the edge flags, and then setImageMatrix. onDraw continues a fling frame by frame, and a
 * Timer task posts the delayed single click back to the UI thread.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 可以拖动和缩放的图片 (大图浏览页 BlowImageShow 的每一页).
 * 图片先按比例缩放到刚好放进 View 并居中 (缩放倍数 1); 双指或双击放大到 maxScale, 再双击还原;
 * 放大后可以拖动, 拖到左右边缘时把手势交还给外层 ViewPager 翻页. 单击 (300ms 内没有第二次点击)
 * 时调用 performClick, 所以 OnClickListener 只在单击时触发.
 * 手势的处理在 {@link TouchImageViewTouchListener} 中, 这里保存状态并提供换算方法.
 */
public class TouchImageView extends ImageView {

	/** 0 无, 1 拖动, 2 缩放 */
	int mode = 0;

	/**
	 * matrix is the live transform given to setImageMatrix; savedMatrix receives a copy of it at
	 * the end of each pinch.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	PointF lastPoint = new PointF();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/** 最后一次拖动的位移, 松手后按它惯性滑动 */
	PointF scrollDelta = new PointF();

	/**
	 * Bounds on currentScale, enforced by clampScale and by onScale.
	 */
	float minScale = 1f;
	float maxScale = 3f;
	/** 相对于 "刚好放进 View" 的缩放倍数 */
	float currentScale = 1f;

	/**
	 * Taken from the measure spec sizes in onMeasure; zero until the first measure, which makes
	 * fitImage leave the identity matrix.
	 */
	float viewWidth;
	float viewHeight;
	/** 缩放倍数为 1 时图片显示的宽高 */
	float origWidth;
	float origHeight;

	/** 当前的平移量 (不大于 0), 以及允许的最大平移量 */
	float transX;
	float transY;
	float maxTransX;
	float maxTransY;

	/**
	 * True when the image is no wider than the view or is within 1 pixel of that edge; set only by
	 * fixTrans.
	 */
	boolean atLeftEdge = true;
	boolean atRightEdge = true;

	float lastSpacing = 1f;
	float flingVelocity;
	long lastMoveTime;
	long lastTapTime;
	boolean touchEnded = true;
	/**
	 * Holds the pending single-click task; cancelled and cleared on detach.
	 */
	Timer doubleTapTimer;

	/** ScaleGestureDetector; 触摸监听器在它存在时交给它处理双指缩放 */
	Object scaleDetector;

	/**
	 * Intrinsic drawable size; 0 without a drawable, and a drawable with no intrinsic size reports
	 * -1, so fitImage treats both cases as no image.
	 */
	private float bitmapWidth;
	private float bitmapHeight;
	/**
	 * Scratch array reused by readTrans, so reading the translation allocates nothing.
	 */
	private final float[] values = new float[9];

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The MATRIX scale type is required for setImageMatrix to place the drawable; with any
		// other type ImageView computes its own matrix.
		super.setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		// Stored as Object; the touch listener handles pinches through it while it is non-null.
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		setOnTouchListener(new TouchImageViewTouchListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			// 单击由 DoubleTapTask 触发; 抬起时按取消交给父类, 只清除按下状态
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			// The copy from obtain is recycled once super has seen it.
			cancel.recycle();
		} else {
			super.onTouchEvent(event);
		}
		// 触摸监听器不消费事件; 这里接住整个手势, 后续的移动和抬起才会继续送到这里
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (matrix == null) {
			// ImageView 的构造方法可能在本类字段初始化之前调用这里
			return;
		}
		if (drawable != null) {
			bitmapWidth = drawable.getIntrinsicWidth();
			bitmapHeight = drawable.getIntrinsicHeight();
		} else {
			bitmapWidth = 0;
			bitmapHeight = 0;
		}
		fitImage();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		float width = MeasureSpec.getSize(widthMeasureSpec);
		float height = MeasureSpec.getSize(heightMeasureSpec);
		// Refits only on a real size change, so a repeated measure at the same size keeps the
		// current zoom and pan, while any change resets zoom to 1.
		if (width != viewWidth || height != viewHeight) {
			viewWidth = width;
			viewHeight = height;
			fitImage();
		}
	}

	/**
	 * 按比例缩放到刚好放进 View 并居中, 缩放倍数回到 1.
	 */
	void fitImage() {
		matrix.reset();
		currentScale = 1f;
		// Nothing to fit yet, so the matrix stays identity and the display size is 0, which leaves
		// translate and clampScale no room to pan.
		if (bitmapWidth <= 0 || bitmapHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
			origWidth = 0;
			origHeight = 0;
			setImageMatrix(matrix);
			return;
		}
		// Example: a 1000x500 bitmap in a 500x500 view gives scale min(0.5, 1) = 0.5, a display
		// size of 500x250 and an offset of (0, 125), centring it vertically.
		float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
		matrix.setScale(scale, scale);
		origWidth = bitmapWidth * scale;
		origHeight = bitmapHeight * scale;
		matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
		// With currentScale just reset to 1, this only recomputes maxTransX and maxTransY for the
		// new size.
		clampScale();
		fixTrans();
		setImageMatrix(matrix);
	}

	/**
	 * 把缩放倍数限制在 minScale..maxScale, 并重算允许的平移范围.
	 */
	void clampScale() {
		if (currentScale < minScale) {
			currentScale = minScale;
		} else if (currentScale > maxScale) {
			currentScale = maxScale;
		}
		// Example: a display width of 500 at scale 3 is 1500 wide in a 500 view, so maxTransX =
		// 1000; at scale 1 it is 0.
		maxTransX = Math.max(0, origWidth * currentScale - viewWidth);
		maxTransY = Math.max(0, origHeight * currentScale - viewHeight);
	}

	/** 从矩阵读出当前平移量 */
	private void readTrans() {
		matrix.getValues(values);
		transX = values[Matrix.MTRANS_X];
		transY = values[Matrix.MTRANS_Y];
	}

	/**
	 * 修正平移量: 比 View 大的一边不留空白, 比 View 小的一边居中; 同时更新是否到了左右边缘.
	 */
	void fixTrans() {
		// The translation is read back from the matrix because postScale around a focus point also
		// moves it.
		readTrans();
		float width = origWidth * currentScale;
		float height = origHeight * currentScale;
		// dx and dy are how far the current translation must move to land on the clamped value.
		float dx = fixedTrans(transX, width, viewWidth) - transX;
		float dy = fixedTrans(transY, height, viewHeight) - transY;
		if (dx != 0 || dy != 0) {
			matrix.postTranslate(dx, dy);
			readTrans();
		}
		// The 1 pixel of tolerance lets float rounding at the edge still count as reached.
		atLeftEdge = width <= viewWidth || transX >= -1;
		atRightEdge = width <= viewWidth || transX <= -maxTransX + 1;
	}

	private static float fixedTrans(float trans, float contentSize, float viewSize) {
		// Content that fits is centred: for example, content 250 tall in a 500 view gives 125.
		if (contentSize <= viewSize) {
			return (viewSize - contentSize) / 2;
		}
		// Otherwise trans must lie in viewSize - contentSize..0; with content 1500 and view 500,
		// -1200 becomes -1000 and 20 becomes 0.
		float min = viewSize - contentSize;
		if (trans < min) {
			return min;
		}
		if (trans > 0) {
			return 0;
		}
		return trans;
	}

	/** 同 {@link #fixTrans()}, 缩放之后调用 */
	void fixBounds() {
		// Order matters: clampScale sets maxTransX, which fixTrans uses for atRightEdge.
		clampScale();
		fixTrans();
	}

	/**
	 * 平移 (dx, dy); 不比 View 大的方向不移动, 结果限制在范围内.
	 */
	void translate(float dx, float dy) {
		// A direction that fits the view stays centred, so movement along it is dropped before
		// fixTrans.
		if (origWidth * currentScale <= viewWidth) {
			dx = 0;
		}
		if (origHeight * currentScale <= viewHeight) {
			dy = 0;
		}
		matrix.postTranslate(dx, dy);
		fixTrans();
	}

	/** 小于 View 的方向居中 */
	void centerImage() {
		fixTrans();
	}

	float spacing(MotionEventWrapper event) {
		// Returns 0 with fewer than two pointers; otherwise returns the distance between pointers
		// 0 and 1, ignoring any further pointers.
		if (event.getPointerCount() < 2) {
			return 0;
		}
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	void setMidPoint(PointF point, MotionEventWrapper event) {
		if (event.getPointerCount() < 2) {
			// With one pointer, the wrapper's single-pointer getX and getY give the point.
			point.set(event.getX(), event.getY());
			return;
		}
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	PointF centerPoint(MotionEventWrapper event) {
		// Allocates a new point on each call, unlike setMidPoint, which fills a point the caller
		// passes in.
		PointF point = new PointF();
		setMidPoint(point, event);
		return point;
	}

	double distance(PointF a, PointF b) {
		float x = a.x - b.x;
		float y = a.y - b.y;
		return Math.sqrt(x * x + y * y);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 松手后按最后的拖动方向减速滑动
		if (touchEnded && mode == 0 && (Math.abs(scrollDelta.x) >= 1 || Math.abs(scrollDelta.y) >= 1)
				&& !Float.isNaN(flingVelocity) && flingVelocity > 0.2f) {
			// Each frame shrinks the step and the velocity by 10%, so a velocity of 1 drops below
			// 0.2 after 16 frames (0.9^16 ≈ 0.185); the fling also stops once both step components
			// are under 1 pixel.
			scrollDelta.set(scrollDelta.x * 0.9f, scrollDelta.y * 0.9f);
			flingVelocity *= 0.9f;
			// translate clamps at the edges, so the image stops moving there even while frames
			// continue.
			translate(scrollDelta.x, scrollDelta.y);
			setImageMatrix(matrix);
			// Schedules the next frame; the loop ends when the condition above fails.
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling stops the timer thread and drops any pending click, so performClick is not
		// posted to a detached view.
		if (doubleTapTimer != null) {
			doubleTapTimer.cancel();
			doubleTapTimer = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 单击: 在 300ms 后执行, 期间的第二次点击会取消它 (双击缩放).
	 */
	class DoubleTapTask extends TimerTask {
		@Override
		public void run() {
			// run executes on the Timer's thread, so the click is posted to the view's UI thread.
			post(new Runnable() {
				@Override
				public void run() {
					performClick();
				}
			});
		}
	}

	/**
	 * 双指缩放, 以手指中点为中心.
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Marks a pinch in progress; onDraw flings only while mode is 0.
			mode = 2;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float factor = detector.getScaleFactor();
			float preScale = currentScale;
			// Example: at 2.5, a factor of 1.5 would give 3.75, so currentScale becomes 3 and
			// factor becomes 3 / 2.5 = 1.2, making the matrix land exactly on the limit.
			currentScale *= factor;
			if (currentScale > maxScale) {
				currentScale = maxScale;
				factor = maxScale / preScale;
			} else if (currentScale < minScale) {
				currentScale = minScale;
				factor = minScale / preScale;
			}
			clampScale();
			// While either side still fits the view, scaling about the view centre keeps the image
			// centred; otherwise scaling about the focus keeps the point between the fingers in
			// place.
			if (origWidth * currentScale <= viewWidth || origHeight * currentScale <= viewHeight) {
				matrix.postScale(factor, factor, viewWidth / 2, viewHeight / 2);
			} else {
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			}
			fixTrans();
			setImageMatrix(matrix);
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// Snapshot of the transform at the end of the pinch.
			savedMatrix.set(matrix);
		}
	}
}
