/*
 * Holds a message and a status, both strings, with no logic.
 */
package com.cysafen.module.bean;

public class BlowGetPresentData {
    public String msg;
    public String status;
}
