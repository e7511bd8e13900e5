package com.cysafen.module.bean;

import java.util.ArrayList;

/**
 * Pairs one product with its list of records; either may be null.
 */
public class BlowListData {
    /**
     * The sale id of a detail response (mall/sale/getById, getCurrentSaleByProduct).
     */
    public String id;
    public Product product;
    public ArrayList<BlowListRecord> records;
}
