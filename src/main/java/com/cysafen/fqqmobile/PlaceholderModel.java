/*
 * Declares an empty public class with no fields or methods.
 */
package com.cysafen.fqqmobile;

public class PlaceholderModel {
}
