/*
 * Groups images under a bucket name; count is a separate field and is not derived from imageList.
 */
package com.cysafen.module.entity;

import java.util.List;

/**
 * 功能描述：  图片"文件夹"
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
