package com.cysafen.android.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;

/***
 * 侧滑菜单项：宽度、背景、图标、标题（文字、字号、颜色）
 */
public class SwipeMenuItem {

	private final Context context;
	private int width;
	private Drawable background;
	private Drawable icon;
	private String title;
	private int titleSize;
	private int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(int resId) {
		this.icon = context.getResources().getDrawable(resId);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(int resId) {
		this.title = context.getString(resId);
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}
}
