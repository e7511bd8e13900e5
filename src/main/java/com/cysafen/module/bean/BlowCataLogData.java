/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.cysafen.module.bean;

public class BlowCataLogData {
}
