/*
 * Opens the SQLite database fqq_mobile at version 1. Only when the file is first created does it
 * build the airport tables and then fill the airport, country and airport-code data, in that
 * order.
 */
package com.cysafen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import airport.AirportTables;

/**
 * 创建并初始化本地数据库
 */
public class FlyDbHelper extends SQLiteOpenHelper{
	private Context mContext;
	
	public FlyDbHelper(Context context) {
		super(context, "fqq_mobile", null, 1);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		AirportTables.createTables(db);
		AirportTables.upgradeAirport(mContext, db);
		AirportTables.upgradeCountry(mContext, db);
		AirportTables.upgradeAirportCode(mContext, db);
	}

	/**
	 * Empty, so raising the version runs no migration.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
