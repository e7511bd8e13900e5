/*
 * Paging values kept as strings; callers must parse them before doing arithmetic.
 */
package com.cysafen.module.bean;

public class Pageinfo {
    public String index;
    public String per;
    public String total;
}
