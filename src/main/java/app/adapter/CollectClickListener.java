/*
 * Saves the clicked flight result as a favourite. onClick copies fields into a new CollectItem
 * from the trip maps in items (the first for the outbound leg, an optional second for the return)
 * and from the matching result row in the owner's flightList. It then scans every stored record
 * and adds the new one only when no stored record has an equal key ignoring case. Either way, a
 * dialog tells the user the outcome.
 */
package app.adapter;

import android.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;

import model.CollectItem;

import java.util.List;

class CollectClickListener implements View.OnClickListener {
	final ResultAdapter owner;
	private final List items;

	CollectClickListener(ResultAdapter owner, List list) {
		this.owner = owner;
		this.items = list;
	}

	public void onClick(View v) {
		CollectItem demo = new CollectItem();
		demo.setTripCount(items.size());
		List trips;
		// The row is resolved once and then used for both legs' dates and for the routing id.
		SparseArray row = rowOf();
		// A second entry means a return trip. Its first flight code at key 29 is split into a
		// two-character airline code and the rest as the flight number.
		if (items.size() > 1) {
			trips = (List) ((SparseArray) items.get(1)).get(15);
			demo.setReturnDepartureCode(String.valueOf(((SparseArray) items.get(1)).get(27)));
			demo.setReturnArrivalCode(String.valueOf(((SparseArray) items.get(1)).get(28)));
			demo.setReturnAirlineCode(String.valueOf(((SparseArray) trips.get(0)).get(29)).substring(0, 2));
			demo.setReturnFlightNumber(String.valueOf(((SparseArray) trips.get(0)).get(29)).substring(2));
			demo.setReturnDate(String.valueOf(row.get(30)).substring(0, 10));
		}
		List trips2 = (List) ((SparseArray) items.get(0)).get(15);
		demo.setRoutingId(String.valueOf(row.get(31)));
		demo.setDepartureName(String.valueOf(((SparseArray) items.get(0)).get(7)));
		demo.setDepartureCode(String.valueOf(((SparseArray) items.get(0)).get(27)));
		demo.setArrivalName(String.valueOf(((SparseArray) items.get(0)).get(8)));
		demo.setArrivalCode(String.valueOf(((SparseArray) items.get(0)).get(28)));
		demo.setAirlineCode(String.valueOf(((SparseArray) trips2.get(0)).get(29)).substring(0, 2));
		demo.setFlightNumber(String.valueOf(((SparseArray) trips2.get(0)).get(29)).substring(2));
		// Dates keep only their first ten characters, so the values at key 23 and, for a return,
		// key 30 must be at least ten characters long.
		demo.setDepartureDate(String.valueOf(row.get(23)).substring(0, 10));
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
		List<CollectItem> items_ = owner.collectDao.getAllRecords();
		int size = items_.size();
		boolean flag = false;

		for (int i = 0; i < size; i++) {
			String item = items_.get(i).getKey();
			if (item.equalsIgnoreCase(demo.getKey())) {
				flag = true;
				break;
			}
		}
		if (flag) {
			dialog.setTitle("提示:");
			dialog.setMessage("此机票已被收藏！");
			dialog.setNegativeButton("好的", null);
			dialog.show();
		} else {
			owner.collectDao.addRecord(demo);
			dialog.setTitle("提示:");
			dialog.setMessage("收藏成功！");
			dialog.setNegativeButton("好的", null);
			dialog.show();
		}

	}

	/**
	 * SparseArray.indexOfValue compares with ==, so this finds the row that holds this very list
	 * object; when no row matches, it falls back to the first row.
	 */
	private SparseArray rowOf() {
		for (Object o : owner.flightList) {
			if (((SparseArray) o).indexOfValue(items) >= 0) {
				return (SparseArray) o;
			}
		}
		return (SparseArray) owner.flightList.get(0);
	}
}
