/*
 * Holds one public static final flag, which javac inlines into the classes that read it.
 */
package com.cysafen.fqqmobile;

/**
 * 编译期配置参数
 * 
 */
public final class AppConfig {

	public static final boolean DEBUG = true;
}
