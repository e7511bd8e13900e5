/*
 * Stores and reads FindPhoto records through the shared OrmLite helper. The list queries drop
 * records whose visible field is "0", while getDailyById, countDaily and getMaxId see every row,
 * hidden ones included. Errors are caught and replaced by 0, null or no effect, so callers never
 * see SQLException.
 */
package com.cysafen.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import model.FindPhoto;

public class RecordDao {
    private Context context;
    private Dao<FindPhoto, Integer> dao;
    private OrmLiteHelper helper;


    public RecordDao(Context c) {
        context = c;
        try {
            helper = OrmLiteHelper.getInstance(context);
            dao = helper.getDao(FindPhoto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row count reported by Dao.create, normally 1, or 0 when the insert throws.
     */
    public int addDaily(FindPhoto dailyFindFlight) {
        int defaultInt = 0;
        try {
            defaultInt = dao.create(dailyFindFlight);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return defaultInt;
    }

    public List<FindPhoto> getDailyByDate(String date) {
        ArrayList<FindPhoto> list = null;
        try {
            // Matches the c_date column exactly against the string, so the date must use the same
            // format as the stored value.
            list = (ArrayList<FindPhoto>) dao.queryBuilder().where().eq("c_date", date).query();
            list = filterVisible(list);
        } catch (SQLException e) {
            // If the query throws, list is still null, and the method returns null rather than an
            // empty list.
            e.printStackTrace();
        }
        return list;
    }

    public List<FindPhoto> getAllDaily() {
        ArrayList<FindPhoto> list = null;
        try {
            list = (ArrayList<FindPhoto>) dao.queryForAll();
            list = filterVisible(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public FindPhoto getDailyById(int id) {
        FindPhoto data = null;
        try {
            data = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 剔除标记为"0"（不可见）的记录
     */
    private ArrayList<FindPhoto> filterVisible(ArrayList<FindPhoto> list) {
        ArrayList<FindPhoto> result = new ArrayList<>();
        // A null input yields an empty list.
        if (list != null) {
            for (FindPhoto record : list) {
                // Only the exact string "0" hides a record; values such as "1" or "00" are kept.
                if (!record.getVisible().equals("0")) {
                    result.add(record);
                }
            }
            return result;
        } else {
            return result;
        }

    }

    /**
     * 返回数据库所有记录数
     */
    public int countDaily() {
        int resultCount = 0;
        try {
            // Counts hidden records too, so it can exceed getAllDaily().size().
            resultCount = (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return resultCount;
    }

    /**
     * 返回最大的记录 id（含不可见的记录），没有记录时返回 0。新照片用它加 1 作文件名，
     * 正好是下一条插入记录的 id。
     */
    public int getMaxId() {
        int maxId = 0;
        try {
            // Sorts by id in descending order and takes the first row; for example, ids 1, 2 and 5
            // give 5.
            FindPhoto last = dao.queryBuilder().orderBy("id", false).queryForFirst();
            if (last != null) {
                maxId = last.getId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return maxId;
    }

    /**
     * 更新
     */
    public void updateDaily(FindPhoto record) {
        // Unlike the other methods, a failure here is swallowed without printing anything.
        try {
            dao.update(record);
        } catch (SQLException e) {
        }
    }

}
