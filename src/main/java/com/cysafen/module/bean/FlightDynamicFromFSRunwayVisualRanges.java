package com.cysafen.module.bean;

/** 跑道视程  */
public class FlightDynamicFromFSRunwayVisualRanges {

}
