/*
 * Wraps one public list of BlowGetBuyNumberRecord entries, null until assigned.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class BlowGetBuyerNumberData {
    public ArrayList<BlowGetBuyNumberRecord> records;
}
