/*
 * Wraps one public list of Product entries named records, null until assigned.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class BlowSearchSortData {
    public ArrayList<Product> records;
}
