/*
 * Reads the numbers the user bought in one sale: hasJoined reports whether any purchase record
 * exists, and getAllNumbers flattens every record's lucky numbers into one list in record order.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowGetBuyNumberRecord;
import com.cysafen.module.bean.BlowGetBuyerNumberData;

import java.util.ArrayList;

public class BlowGetBuyNumbersModule extends BaseModule {

	private BlowGetBuyerNumberData data;

	public boolean hasJoined() {
		if (data.records.size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	public ArrayList<String> getAllNumbers() {

		ArrayList<String> numbersList = new ArrayList<String>();

		ArrayList<BlowGetBuyNumberRecord> recordList = data.records;
		if (recordList != null) {
			for (BlowGetBuyNumberRecord record : recordList) {
				String[] numbers = record.luckyNumbers;
				// Records with no number array are skipped; numbers repeated across records are
				// kept as is.
				if (numbers != null) {
					for (String number : numbers) {
						numbersList.add(number);
					}
				}
			}
			return numbersList;
		} else {
			return numbersList;
		}

	}

}
