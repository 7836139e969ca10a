package com.netease.urs.modules.sdklog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database SdkLogSqlHandler buffers logs in, one per product: table log with the row id, the
 * Base64 log JSON, its time and how often its upload was tried.
 */
class SdkLogDatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    SdkLogDatabaseHelper(Context context, String productName) {
        super(context, "urs_sdk_log_" + productName + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists log (log_id integer primary key autoincrement, "
                + "log_json text not null, log_time integer not null, upload_count integer not null default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
