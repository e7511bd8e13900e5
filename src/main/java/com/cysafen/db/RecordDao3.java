/*
 * Thin wrapper over the shared OrmLite DAO for CollectItem rows, covering insert, update,
 * primary-key change and full listing. Each method catches SQLException and prints it instead of
 * throwing.
 */
package com.cysafen.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import model.CollectItem;

public class RecordDao3 {
    private Context context;
    private Dao<CollectItem, Integer> dao;
    private OrmLiteHelper helper;


    public RecordDao3(Context c) {
        context = c;
        try {
            helper = OrmLiteHelper.getInstance(context);
            dao = helper.getDao(CollectItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts unconditionally; unlike the contact and passenger wrappers, it makes no duplicate
     * check.
     */
    public void addRecord(CollectItem record) {
        try {
            dao.create(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateRecord(CollectItem record) {
        try {
            dao.update(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Changes the record's primary key to objetivoId.
     */
    public void updateRecordId(CollectItem record, int objetivoId) {
        try {
            dao.updateId(record, objetivoId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * null when the query fails, so callers must handle null as well as an empty list.
     */
    public List<CollectItem> getAllRecords() {
        List<CollectItem> list = null;
        try {
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

}
