/*
 * Search response whose private data field has no accessor here.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowSearchSortData;

/**
 * @ 飞轮搜索
 * 
 * 
 */
public class BlowSearchSort extends BaseModule {

	@SuppressWarnings("unused")
	private BlowSearchSortData data;

}
