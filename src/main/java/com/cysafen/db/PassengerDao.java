/*
 * Gives access to Passenger rows through the shared OrmLite helper. Each method catches
 * SQLException, prints it and returns a default instead of throwing. addTagIfAbsent checks names
 * against every stored row before inserting.
 */
package com.cysafen.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import model.Passenger;

public class PassengerDao {
    private Context context;
    private Dao<Passenger, Integer> dao;
    private OrmLiteHelper helper;

    public PassengerDao(Context c) {
        context = c;
        try {
            helper = OrmLiteHelper.getInstance(context);
            dao = helper.getDao(Passenger.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加乘机人信息，如果已存在则不保存并返回true，不存在则添加并返回false
     */
    public boolean addTagIfAbsent(Passenger passenger) {
        boolean contain = false;
        try {
            List<Passenger> list = getAllTags();
            for (int i = 0; i < list.size(); i++) {
                // Names match case-insensitively: with "ABC" stored, adding "abc" returns true and
                // saves nothing.
                if (list.get(i).getName().equalsIgnoreCase(passenger.getName())) {
                    contain = true;
                    break;
                } else {
                    contain = false;
                }
            }
            if (!contain) {
                dao.create(passenger);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // false means the passenger was inserted, or the insert failed; true means a row with the
        // same name already existed.
        return contain;
    }

    public void updateTag(Passenger item) {
        try {
            dao.update(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Moves the row to primary key objetivoId.
     */
    public void updateTagId(Passenger item, int objetivoId) {
        try {
            dao.updateId(item, objetivoId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * null rather than an empty list when the query fails; addTagIfAbsent iterates this result.
     */
    public List<Passenger> getAllTags() {
        List<Passenger> list = null;
        try {
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

}
