/*
 * Declares an empty class, so list entries of this type hold no fields.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSObscurations {
}
