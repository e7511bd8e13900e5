package com.cysafen.android.animation;

/***
 * 为每一行创建侧滑菜单项
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
