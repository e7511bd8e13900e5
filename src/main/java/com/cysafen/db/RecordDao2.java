/*
 * Wraps an ORMLite Dao for PassengerInfo rows, taken from the shared OrmLiteHelper instance. Every
 * method catches SQLException itself, so callers get a default value instead of an exception.
 */
package com.cysafen.db;

import model.PassengerInfo;

import app.util.AppLog;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class RecordDao2 {
	private Dao<PassengerInfo, Integer> dao;
	private Context context;
	private OrmLiteHelper dbHelper;

	public RecordDao2(Context c) {
		context = c;
		try {
			dbHelper = OrmLiteHelper.getInstance(context);
			dao = dbHelper.getDao(PassengerInfo.class);
		} catch (SQLException e) {
		}
	}

	/**
	 * Returns the row count from dao.create, which stays 0 when an SQLException is thrown.
	 */
	public int create(PassengerInfo object) {
		int ret = 0;
		try {
			ret = dao.create(object);
		} catch (SQLException e) {
		}
		return ret;
	}

	/**
	 * Returns null, not an empty list, if the query throws.
	 */
	public List<PassengerInfo> findAll() {
		List<PassengerInfo> retList = null;
		try {
			retList = dao.queryForAll();
			return retList;
		} catch (SQLException e) {
			return retList;
		}
	}

	public void delete(PassengerInfo pass) {
		try {
			dao.delete(pass);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public PassengerInfo findById(int id) {
		PassengerInfo pass = null;
		try {
			pass = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pass;
	}

	/**
	 * ORMLite's createOrUpdate inserts the row or updates it, depending on whether its id already
	 * exists.
	 */
	public void save(PassengerInfo pass) {
		try {
			dao.createOrUpdate(pass);
		} catch (SQLException e) {
			AppLog.debugSecondary("SQLException");
			e.printStackTrace();
		}
	}
}
