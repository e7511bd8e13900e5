/*
 * Serializable image record with an id, thumbnail and full path, and a selection flag that starts
 * false.
 */
package com.cysafen.module.entity;

import java.io.Serializable;

/**
 * 功能描述：  存放图片信息的类
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
