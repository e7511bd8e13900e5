/*
 * Wraps one public list of BlowGetBuyerRecord entries, null until assigned.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class BlowGetBuyerData {
    public ArrayList<BlowGetBuyerRecord> records;
}
