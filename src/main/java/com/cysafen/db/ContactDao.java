/*
 * Gives access to ContactInfo rows, treated here as favorites, through the shared OrmLiteHelper.
 * Every method catches SQLException, prints it and falls back to a default: false, null or no
 * effect. addIfAbsent loads all rows and checks phone numbers before inserting, so duplicates by
 * number are not stored through it.
 */
package com.cysafen.db;

import app.util.AppLog;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import model.ContactInfo;

public class ContactDao {
    private Context context;
    /**
     * Taken from the helper's per-class cache, so every ContactDao instance uses the same DAO
     * object.
     */
    private Dao<ContactInfo, Integer> dao;
    private OrmLiteHelper helper;

    public ContactDao(Context c) {
        context = c;
        try {
            helper = OrmLiteHelper.getInstance(context);
            dao = helper.getDao(ContactInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加联系人信息，如果已存在则不保存并返回true，不存在则添加并返回false
     */
    public boolean addIfAbsent(ContactInfo contactInfo) {
        boolean flag = false;
        try {
            // The whole table is read and compared in memory, so the cost grows with the number of
            // stored contacts.
            List<ContactInfo> list = getAllFavorites();
            for (int i = 0; i < list.size(); i++) {
                // The first case-insensitive phone number match stops the scan with flag true. An
                // empty table leaves flag false, so the contact is inserted.
                if (list.get(i).getPhoneNumber().equalsIgnoreCase(contactInfo.getPhoneNumber())) {
                    flag = true;
                    break;
                } else
                    flag = false;
            }
            if (!flag)
                dao.create(contactInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // true means a contact with that number already existed and nothing was saved; false means
        // it was inserted, or the insert threw.
        return flag;
    }

    public void updateFavorite(ContactInfo item) {
        try {
            dao.update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Changes the row's primary key to objetivoId through the DAO's updateId.
     */
    public void updateFavoriteId(ContactInfo item, int objetivoId) {
        try {
            dao.updateId(item, objetivoId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<ContactInfo> getAllFavorites() {
        List<ContactInfo> list = null;
        try {
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * null both when no row has this id and when the query fails.
     */
    public ContactInfo getFavoriteById(int id) {
        ContactInfo data = null;
        try {
            data = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void deleteFavorite(ContactInfo contactInfo) {
        try {
            dao.delete(contactInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts when the item's id is not yet stored and otherwise updates that row; failures are
     * also logged through AppLog.
     */
    public void createOrUpdateFavorite(ContactInfo item) {

        try {
            dao.createOrUpdate(item);
        } catch (SQLException e) {
            AppLog.debugSecondary("SQLException");
            e.printStackTrace();
        }
    }

}
