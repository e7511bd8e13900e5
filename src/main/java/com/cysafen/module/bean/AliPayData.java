/*
 * Holds two public strings, an order info value and its signature, with no logic.
 */
package com.cysafen.module.bean;

public class AliPayData {
    public String orderinfo;
    public String sign;
}
