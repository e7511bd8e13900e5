/*
 * Response exposing a list of BlowSort entries as a public field.
 */
package com.cysafen.module;

import com.cysafen.module.entity.BlowSort;

import java.util.ArrayList;

public class BlowSortModule extends BaseModule {

	public ArrayList<BlowSort> data;

}
