package com.cysafen.android.animation;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/***
 * 列表的一行：左边是原来的行视图，右边藏着侧滑菜单。向左滑过菜单宽度的一半（或向左快速滑动）
 * 松手后菜单打开，否则关上。
 */
public class SwipeMenuLayout extends ViewGroup implements SwipeMenuListView.OnSwipeListener {

	/** 快速滑动至少要横向移动的距离（像素），SwipeGestureListener 读取 */
	int minDistance;
	/** 横向速度低于它（向左为负）才算向左快速滑动，SwipeGestureListener 读取 */
	int maxVelocity;
	/** 这次按下后是否发生了向左的快速滑动 */
	boolean flinged;

	private View contentView;
	private final SwipeMenuItemView menuView;
	private final GestureDetector gestureDetector;
	private int position;
	private boolean swipeEnable = true;
	/** 菜单露出的宽度，0 为关闭 */
	private int offset;
	private int offsetAtDown;
	private float downX;

	public SwipeMenuLayout(View contentView, SwipeMenuItemView menuView) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menuView = menuView;
		menuView.setLayout(this);
		minDistance = dp(15);
		maxVelocity = -dp(500);
		gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(this));
		addView(contentView);
		addView(menuView);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics());
	}

	public View getContentView() {
		return contentView;
	}

	/** 换上 Adapter 重新给出的行视图 */
	void setContentView(View view) {
		if (view != contentView) {
			removeView(contentView);
			contentView = view;
			addView(contentView, 0);
		}
	}

	public SwipeMenuItemView getMenuView() {
		return menuView;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
		menuView.setPosition(position);
	}

	public boolean isSwipeEnable() {
		return swipeEnable;
	}

	public void setSwipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
	}

	public boolean isOpen() {
		return offset > 0;
	}

	public void openMenu() {
		setOffset(menuView.getMeasuredWidth() > 0 ? menuView.getMeasuredWidth() : menuWidth());
	}

	public void closeMenu() {
		setOffset(0);
	}

	@Override
	public void onMenuClose() {
		closeMenu();
	}

	/** 菜单项宽度之和 */
	private int menuWidth() {
		int width = 0;
		for (int i = 0; i < menuView.getChildCount(); i++) {
			ViewGroup.LayoutParams lp = menuView.getChildAt(i).getLayoutParams();
			width += lp != null && lp.width > 0 ? lp.width : 0;
		}
		return width;
	}

	private void setOffset(int value) {
		int max = menuWidth();
		offset = Math.max(0, Math.min(value, max));
		requestLayout();
		layoutChildren();
	}

	/** 列表把这一行上的触摸交给它；返回是否处理了 */
	boolean onSwipe(MotionEvent event) {
		if (!swipeEnable) {
			return false;
		}
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			offsetAtDown = offset;
			break;
		case MotionEvent.ACTION_MOVE:
			setOffset(offsetAtDown + (int) (downX - event.getX()));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean toLeft = downX - event.getX() > 0;
			if ((flinged && toLeft) || (!flinged && offset > menuWidth() / 2)) {
				openMenu();
			} else {
				closeMenu();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		contentView.measure(widthMeasureSpec, heightMeasureSpec);
		int width = contentView.getMeasuredWidth();
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	private void layoutChildren() {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		contentView.layout(-offset, 0, width - offset, height);
		menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
	}
}
