// Stand-in for the usage-statistics SDK's sending strategies (com.baidu.mobstat.SendStrategyEnum).
package com.baidu.mobstat;

public enum SendStrategyEnum {
	APP_START
}
