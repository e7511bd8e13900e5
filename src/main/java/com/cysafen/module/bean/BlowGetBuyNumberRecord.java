/*
 * Holds an array of lucky number strings, null until assigned, with no logic.
 */
package com.cysafen.module.bean;

public class BlowGetBuyNumberRecord {
    public String[] luckyNumbers;
}
