/*
 * Serializable topic holding a title, an image URL and a list of Feature items.
 */
package com.cysafen.module.entity;

import com.cysafen.module.bean.Feature;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：专题对象
 */
public class Special implements Serializable {
	public String title;// 专题的标题
	public String imgUrl;// 专题的图片
	public ArrayList<Feature> list ;

}
