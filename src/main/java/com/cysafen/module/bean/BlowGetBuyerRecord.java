/*
 * Holds one buyer entry: a time, an int amount defaulting to 0, an IP and a member.
 */
package com.cysafen.module.bean;

public class BlowGetBuyerRecord {
    public String addtime;
    public int amount;
    public String buyerIP;
    public UcMember ucMember;
}
