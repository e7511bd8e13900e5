/*
 * Stores AirportItem rows through an ORMLite Dao from the shared OrmLiteHelper and spots
 * duplicates in memory by comparing airport codes case-insensitively. saveIfAbsent and
 * saveOrUpdate both load the whole table through findAll before writing, so their cost grows with
 * the row count. Every method catches and prints SQLExceptions itself.
 */
package com.cysafen.db;

import model.AirportItem;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class UserDao {

	private Dao<AirportItem, Integer> dao;
	private OrmLiteHelper dbHelper;

	public UserDao(Context context) {
		try {
			dbHelper = OrmLiteHelper.getInstance(context);
			dao = dbHelper.getDao(AirportItem.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when a row with the same code, ignoring case, already exists, and creates the
	 * item only when none does. For example, a stored "pek" makes saving "PEK" return true without
	 * writing.
	 */
	public boolean saveIfAbsent(AirportItem airportItem) {
		boolean contains = false;
		try {
			List<AirportItem> airports = this.findAll();
			for (int i = 0; i < airports.size(); i++) {
				if (airports.get(i).getCode()
						.equalsIgnoreCase(airportItem.getCode())) {
					contains = true;
					break;
				}
			}
			if (!contains) {
				dao.create(airportItem);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return contains;
	}

	/**
	 * Scans every stored row in order and stops at the first case-insensitive code match.
	 */
	private boolean contains(AirportItem airportItem) {
		boolean contains = false;
		List<AirportItem> airports = this.findAll();
		for (int i = 0; i < airports.size(); i++) {
			if (airports.get(i).getCode()
					.equalsIgnoreCase(airportItem.getCode())) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	public List<AirportItem> findAll() {
		List<AirportItem> items = null;
		try {
			items = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;

	}

	public void update(AirportItem item) {
		try {
			dao.update(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void updateId(AirportItem item, int newId) {
		try {
			dao.updateId(item, newId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when no matching code existed and createOrUpdate completed; an existing
	 * code or a failed write gives false.
	 */
	public boolean saveOrUpdate(AirportItem item) {
		boolean contains = contains(item);
		if (!contains) {
			try {
				dao.createOrUpdate(item);
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public AirportItem findById(int id) {
		AirportItem item = null;
		try {
			item = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return item;
	}

	public void remove(AirportItem item) {
		try {
			dao.delete(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
