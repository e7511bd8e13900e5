/*
 * Holds one order detail as public strings with a nested Product; productId is a separate field
 * that nothing here ties to product.
 */
package com.cysafen.module.bean;

public class BlowGetOnSaleDetailData {

    public String id;
    public String status;
    public String totalpay;
    public Product product;
    public String addtime;
    public String receiptorInfo;
    public String depDate;
    public String orderId;
    public String phone;
    public String buyuser;
    public String productId;
}
