/*
 * Groups permission name strings as public constants in a nested static class; it holds one.
 */
package com.cysafen.fqqmobile;

/**
 * 权限常量
 */

public final class PermissionConstants {

    public static final class PermissionNames {

        // 定义来自JPush推送消息的权限
        public static final String JPUSH_MESSAGE = "com.cysafen.fqqmobile.permission.JPUSH_MESSAGE";

    }
}
