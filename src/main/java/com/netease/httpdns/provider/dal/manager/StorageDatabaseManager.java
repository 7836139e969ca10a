package com.netease.httpdns.provider.dal.manager;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the SDK's database: DNSCacheOpenHelper creates, drops and hands the database to each.
 */
public interface StorageDatabaseManager {
    void createTable(SQLiteDatabase db);

    void dropTable(SQLiteDatabase db);

    void setDatabase(SQLiteDatabase db);
}
