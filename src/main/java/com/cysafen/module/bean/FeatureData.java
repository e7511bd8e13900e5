/*
 * Holds one feature group: an int id, image, title, remark and its list of Feature items.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class FeatureData {
    public String img;

    public int id;
    public String title;
    public String remark;
    public ArrayList<Feature> featureProductList;
}
