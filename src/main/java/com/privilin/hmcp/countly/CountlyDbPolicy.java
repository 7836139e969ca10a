/*
 * Stores analytics event records in one SQLite table through a lazily created singleton helper,
 * behind the disk-policy interface. The three interface methods wrap private helpers, print any
 * exception and carry on, so callers never see database errors. Every write and read holds the
 * instance's monitor, which serializes access across threads. Rows are matched for deletion by
 * event id plus timestamp. Inserts use replace, so the unique timestamp column keeps one row per
 * timestamp.
 */
package com.privilin.hmcp.countly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CountlyDbPolicy extends SQLiteOpenHelper implements CountlyDiskPolicy<CountlyDBInfo> {

    public static final String FIELD_COUNTLY_KEY_ID = "id";
    public static final String FIELD_COUNTLY_EVENT_ID = "eventId";
    public static final String FIELD_COUNTLY_TIME_STAMP = "timeStamp";
    public static final String FIELD_COUNTLY_JSON = "json";
    public static final String FIELD_COUNTLY_STATUS = "status";
    public static final String TABLE_COUNTLY_NAME = "countly_table";
    private static final String TAG = CountlyDbPolicy.class.getSimpleName();
    public static final String DB_NAME = "countly.db";
    public static final int DB_VERSION = 1;
    /**
     * Caps how many rows getCountlyInfoLists returns per call; it does not limit how many rows are
     * stored.
     */
    public static final int NUM_ROW_LIMIT = 100;
    /**
     * Built once by getInstance and shared by every caller; any context passed on later calls is
     * ignored.
     */
    private static CountlyDbPolicy mInstance;

    //db工具类，使用单例
    private CountlyDbPolicy(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    //单例化
    public static CountlyDbPolicy getInstance(Context context) {
        LogUtils.i(TAG, "==getInstance===");
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each building a helper.
        if (mInstance == null) {
            synchronized (CountlyDbPolicy.class) {
                if (mInstance == null) {
                    mInstance = new CountlyDbPolicy(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.i(TAG, "==onCreate===");
        createTable(db);
    }

    /**
     * Any version change discards all cached rows, because the table is dropped and rebuilt rather
     * than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.i(TAG, "==onUpgrade===");
        dropTable(db);
        createTable(db);
    }

    /**
     * Exceptions from the insert, including the NullPointerException a null record causes, are
     * printed and dropped, so the caller cannot tell that a write failed.
     */
    @Override
    public void recordToDisk(CountlyDBInfo data) {
        try {
            insertCountly(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDiskCacheEvent(CountlyDBInfo data) {
        try {
            deleteCountly(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the query throws, so callers must check for null.
     */
    @Override
    public List<CountlyDBInfo> getDiskCacheEvent() {
        ArrayList<CountlyDBInfo> countlyDBInfos = null;
        try {
            countlyDBInfos = getCountlyInfoLists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countlyDBInfos;
    }

    private void createTable(SQLiteDatabase db) {
        LogUtils.i(TAG, "==createTable===");
        // timeStamp is UNIQUE, and that is what lets insertCountly's replace overwrite an earlier
        // row with the same timestamp.
        String countly_table = "CREATE TABLE IF NOT EXISTS countly_table(" +
                " id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "eventId TEXT," +
                "timeStamp TEXT UNIQUE," +
                "json TEXT," +
                "status INTEGER)";
        db.execSQL(countly_table);
    }

    private void dropTable(SQLiteDatabase db) {
        LogUtils.i(TAG, "==dropTable===");
        /** 删除表*/
        String strSQL = "DROP TABLE IF EXISTS countly_table";
        db.execSQL(strSQL);

    }

    /**
     * 插入数据
     */
    private void insertCountly(CountlyDBInfo countlyDBInfo) {
        synchronized (this) {
            LogUtils.i(TAG, "==insertCountly===" + countlyDBInfo.toString());
            ContentValues cv = new ContentValues();
            cv.put(FIELD_COUNTLY_EVENT_ID, countlyDBInfo.eventId);
            cv.put(FIELD_COUNTLY_TIME_STAMP, countlyDBInfo.timeStamp);
            cv.put(FIELD_COUNTLY_JSON, countlyDBInfo.json);
            cv.put(FIELD_COUNTLY_STATUS, countlyDBInfo.status);

            // replace deletes any row whose timestamp clashes and inserts the new one, so the row
            // gets a fresh id and sorts as newest. Example: two events with timestamp "1000" leave
            // one row, holding the later event.
            getWritableDatabase().replace(TABLE_COUNTLY_NAME, null, cv);
        }
    }

    /**
     * Rewrites every column of the rows that match both the event id and the timestamp, the same
     * key pair deleteCountly uses.
     */
    private void updateCountlyStatus(CountlyDBInfo countlyDBInfo) {
        synchronized (this) {
            LogUtils.i(TAG, "==updateCountlyStatus===" + countlyDBInfo.toString());
            ContentValues cv = new ContentValues();
            cv.put(FIELD_COUNTLY_EVENT_ID, countlyDBInfo.eventId);
            cv.put(FIELD_COUNTLY_TIME_STAMP, countlyDBInfo.timeStamp);
            cv.put(FIELD_COUNTLY_JSON, countlyDBInfo.json);
            cv.put(FIELD_COUNTLY_STATUS, countlyDBInfo.status);
            getWritableDatabase().update(TABLE_COUNTLY_NAME, cv,
                    FIELD_COUNTLY_EVENT_ID + "=?  AND " + FIELD_COUNTLY_TIME_STAMP + "=? ",
                    new String[]{countlyDBInfo.eventId, countlyDBInfo.timeStamp});
        }
    }

    private void deleteCountly(CountlyDBInfo countlyDBInfo) {
        synchronized (this) {
            // A null record deletes nothing and raises no error.
            if (countlyDBInfo != null) {
                LogUtils.i(TAG, "==deleteCountly===" + countlyDBInfo.toString());
                getWritableDatabase().delete(TABLE_COUNTLY_NAME, FIELD_COUNTLY_EVENT_ID + "=? AND " + FIELD_COUNTLY_TIME_STAMP + "=? ",
                        new String[]{countlyDBInfo.eventId,countlyDBInfo.timeStamp});

            }
        }
    }

    private ArrayList<CountlyDBInfo> getCountlyInfoLists() {
        synchronized (this) {
            ArrayList<CountlyDBInfo> countlyEventLists = new ArrayList<>();
            /** newest rows first, at most NUM_ROW_LIMIT of them */
            String orderBy = "order by " + FIELD_COUNTLY_KEY_ID + " desc";
            String limit = "limit " + NUM_ROW_LIMIT;
            String sql = "select * from " + TABLE_COUNTLY_NAME + " " + orderBy + " " + limit;
            // The query has no placeholders, hence the empty argument array. Ordering by id
            // descending under the limit returns the 100 most recently inserted rows and leaves
            // older ones out.
            Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{});
            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // never runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CountlyDBInfo countlyEvent = new CountlyDBInfo();
                    countlyEvent.eventId = cursor.getString(cursor.getColumnIndex(FIELD_COUNTLY_EVENT_ID));
                    countlyEvent.timeStamp = cursor.getString(cursor.getColumnIndex(FIELD_COUNTLY_TIME_STAMP));
                    countlyEvent.json = cursor.getString(cursor.getColumnIndex(FIELD_COUNTLY_JSON));
                    countlyEvent.status = cursor.getInt(cursor.getColumnIndex(FIELD_COUNTLY_STATUS));

                    countlyEventLists.add(countlyEvent);
                    cursor.moveToNext();
                }
                cursor.close();
            }

            return countlyEventLists;

        }
    }

}
