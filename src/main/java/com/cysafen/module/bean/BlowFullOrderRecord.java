/*
 * Holds one order row as public strings plus a nested Sale.
 */
package com.cysafen.module.bean;

public class BlowFullOrderRecord {

    public String id;
    public String status;
    public String saleId;
    public String totalpay;
    public String addtime;
    public Sale sale;
}
