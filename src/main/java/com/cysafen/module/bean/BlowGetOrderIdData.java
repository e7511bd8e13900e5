/*
 * Holds two strings, an id and an order id, with no logic.
 */
package com.cysafen.module.bean;

public class BlowGetOrderIdData {
    public String id;
    public String orderId;
}
