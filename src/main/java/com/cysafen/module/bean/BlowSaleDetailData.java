/*
 * Holds one sale's detail as public fields; unlike BlowListRecord, id, issue, minimal, productId
 * and saleCount are ints defaulting to 0, and notLottery defaults to false.
 */
package com.cysafen.module.bean;

public class BlowSaleDetailData {
    public int total;
    public int dawnedSecond;
    public String dawnedTime;
    public String winUserName;
    public int id;
    public int issue;
    public Product product;
    public String winTime;
    public int minimal;
    public String joinCount;
    public boolean notLottery;
    public String addtime;
    public String stats;
    public String luckyNum;
    public int productId;
    public int saleCount;
}
