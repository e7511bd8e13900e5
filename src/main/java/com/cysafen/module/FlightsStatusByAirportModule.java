package com.cysafen.module;

/**
 * @ 通过机场的三字码获取航班状态信息
 * 
 * 
 */
public class FlightsStatusByAirportModule extends BaseModule {

}
