/*
 * Wraps one public list of BlowWinningRecord entries, null until assigned.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class BlowWinningData {

    public ArrayList<BlowWinningRecord> records;
}
