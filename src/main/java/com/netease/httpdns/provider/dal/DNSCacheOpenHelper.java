package com.netease.httpdns.provider.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.httpdns.provider.dal.manager.DNSCacheItemManager;
import com.netease.httpdns.provider.dal.manager.DNSServerManager;
import com.netease.httpdns.provider.dal.manager.StorageDatabaseManager;
import com.netease.httpdns.util.S;

/**
 * The SDK's database (server lists and cached answers by network type).
 */
public class DNSCacheOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "netease_httpdns.db";
    private static final int DB_VERSION = 1;

    public DNSCacheOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private static StorageDatabaseManager[] managers() {
        return new StorageDatabaseManager[]{DNSServerManager.getInstance(), DNSCacheItemManager.getInstance()};
    }

    /**
     * Opens the database and hands it to the table managers.
     */
    public void init() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            for (StorageDatabaseManager manager : managers()) {
                manager.setDatabase(db);
            }
        } catch (Throwable e) {
            S.LOG.e("[DNSCacheOpenHelper]init, error: ", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (StorageDatabaseManager manager : managers()) {
            manager.createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (StorageDatabaseManager manager : managers()) {
            manager.dropTable(db);
            manager.createTable(db);
        }
    }
}
