/*
 * Orders result rows by the date text stored at key 23, earliest first, parsing each value with
 * the Date(String) constructor; both rows must hold text that constructor accepts.
 */
package app.adapter;

import android.util.SparseArray;

import java.util.Comparator;
import java.util.Date;

class DateFieldComparator implements Comparator {
	public int compare(Object arg0, Object arg1) {
		SparseArray<Object> map1 = (SparseArray) arg0;
		SparseArray<Object> map2 = (SparseArray) arg1;
		@SuppressWarnings("unchecked")
		int flag = compareDateField(map1, map2);
		return flag;
	}

	public int compareDateField(SparseArray<Object> map1, SparseArray<Object> map2) {
		String string1 = String.valueOf(map1.get(23));
		String string2 = String.valueOf(map2.get(23));
		Date date1 = new Date(string1);
		Date date2 = new Date(string2);
		int flag = date1.compareTo(date2);
		return flag;
	}
}
