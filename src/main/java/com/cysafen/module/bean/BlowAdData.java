/*
 * Wraps one public list of BlowAdRecord entries, carouselInfos, which stays null until assigned.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class BlowAdData {
    public ArrayList<BlowAdRecord> carouselInfos;
}
