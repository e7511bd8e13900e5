/*
 * Owns one process-wide OrmLite database, fqqormLite.db, with tables for photos, collected items,
 * contacts, passengers, passenger details and airports. getInstance lazily builds the single
 * instance on the application context, so no caller's activity is kept alive by it. getDao
 * memoizes DAOs by simple class name, and the DAO wrappers in this package obtain their DAOs this
 * way. Any version upgrade drops all six tables and recreates them, discarding stored rows.
 */
package com.cysafen.db;

import model.AirportItem;
import model.CollectItem;
import model.ContactInfo;
import model.FindPhoto;
import model.Passenger;
import model.PassengerInfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * OrmLite数据库类
 */

public class OrmLiteHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "fqqormLite.db"; // 数据库名

    //数据库版本
    private static final int DATABASE_VERSION = 8;

    /**
     * Keyed by Class.getSimpleName(); entries are only added, never removed, even by close.
     */
    private Map<String, Dao> daoCache = new HashMap<String, Dao>();


    private OrmLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each call converts its argument to the application context, but only the first call's
     * context is used to build the instance.
     */
    public static synchronized OrmLiteHelper getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (OrmLiteHelper.class) {
                if (instance == null)
                    instance = new OrmLiteHelper(context);
            }
        }

        return instance;
    }

    /**
     * Called by the open helper when fqqormLite.db does not yet exist.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0, ConnectionSource arg1) {
        // On SQLException the remaining tables are skipped and the error is rethrown.
        try {    //创建表
            TableUtils.createTable(arg1, FindPhoto.class);
            TableUtils.createTable(arg1, CollectItem.class);
            TableUtils.createTable(arg1, ContactInfo.class);
            TableUtils.createTable(arg1, Passenger.class);
            TableUtils.createTable(arg1, PassengerInfo.class);
            TableUtils.createTable(arg1, AirportItem.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called when the stored version is below DATABASE_VERSION; the version numbers are ignored
     * and all six tables lose their data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase arg0, ConnectionSource arg1,
                          int arg2, int arg3) {
        try {    //删除并重建表
            // The true flag ignores errors such as a missing table, so a table absent from the old
            // schema does not stop the drop.
            TableUtils.dropTable(arg1, FindPhoto.class, true);
            TableUtils.dropTable(arg1, CollectItem.class, true);
            TableUtils.dropTable(arg1, ContactInfo.class, true);
            TableUtils.dropTable(arg1, Passenger.class, true);
            TableUtils.dropTable(arg1, PassengerInfo.class, true);
            TableUtils.dropTable(arg1, AirportItem.class, true);
            // Recreating through onCreate keeps the table list in one place, but a new entity
            // still has to be added to both the drop list and the create list.
            this.onCreate(arg0, arg1);

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Singleton reference, written only inside getInstance while holding the class lock.
     */
    private static OrmLiteHelper instance = null;

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // For example, ContactInfo.class is stored under the key "ContactInfo".
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        // A missing entry falls through to OrmLite's own getDao, and the result is stored for
        // later calls.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    /**
     * Cached DAOs remain in daoCache after super.close, so later getDao calls return the same
     * objects.
     */
    @Override
    public void close() {
        super.close();

        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }

}
