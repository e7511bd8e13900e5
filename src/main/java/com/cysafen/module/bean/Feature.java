/*
 * Holds one featured item, Serializable, with ids, image, title, a Product and two separate Sale
 * fields, sale and mallSale.
 */
package com.cysafen.module.bean;

import java.io.Serializable;

public class Feature implements Serializable{

    public String id;
    public String featureId;
    public String img;
    public String title;
    public String productId;
    public Sale sale;
    public Product product;
    public Sale mallSale;
}
