/*
 * Wraps one public list of BlowLuckyDrawRecord entries, null until assigned.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class BlowLuckyDrawData {

    public ArrayList<BlowLuckyDrawRecord> records;
}
