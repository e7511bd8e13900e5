/*
 * Orders result rows by the Float at key 24, smallest first; both rows must hold a Float there,
 * because a missing entry fails the compareTo call.
 */
package app.adapter;

import android.util.SparseArray;

import java.util.Comparator;

class FloatFieldComparator implements Comparator {

	public int compare(Object arg0, Object arg1) {
		SparseArray map1 = (SparseArray) arg0;
		SparseArray map2 = (SparseArray) arg1;
		@SuppressWarnings("unchecked")
		int flag = compareFloatField(map1, map2);
		return flag;
	}

	@SuppressWarnings("unchecked")
	public int compareFloatField(SparseArray<Object> map1, SparseArray<Object> map2) {
		Object float1 = map1.get(24);
		Object float2 = map2.get(24);
		int flag = ((Float) float1).compareTo((Float) float2);
		return flag;
	}
}
