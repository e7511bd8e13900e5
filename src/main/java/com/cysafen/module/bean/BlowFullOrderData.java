/*
 * Wraps a private list of BlowFullOrderRecord entries; the setter keeps the given list reference,
 * so the caller's later changes show through.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class BlowFullOrderData {
    private ArrayList<BlowFullOrderRecord> records;

    public ArrayList<BlowFullOrderRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<BlowFullOrderRecord> records) {
        this.records = records;
    }
}
