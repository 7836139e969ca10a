/*
 * Keeps one DNS server record per network type in the SQLite table dns_server, through a
 * process-wide singleton. setDatabase must supply an open database first. Without one, writes are
 * skipped, isExist returns false and query returns null, while createTable and dropTable use the
 * database given to them. createOrUpdate checks isExist on the network type and then inserts or
 * updates, and query rebuilds a DNSServer from the row, turning the stored integer back into an
 * IpStackType. SQL errors are caught and logged, never thrown.
 */
package com.netease.httpdns.provider.dal.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.netease.httpdns.module.IpStackType;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.util.S;

public class DNSServerManager implements StorageDatabaseManager {

    private static DNSServerManager instance = new DNSServerManager();

    /**
     * Set only through setDatabase; this class never opens or closes it.
     */
    private SQLiteDatabase db;

    private DNSServerManager() {
    }

    public static DNSServerManager getInstance() {
        return instance;
    }

    private boolean isDBAvailable() {
        return db != null && db.isOpen();
    }

    private DNSServer parseFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        DNSServer item = new DNSServer();
        item.setNetworkType(cursor.getString(cursor.getColumnIndex("network_type")));
        item.setContentJson(cursor.getString(cursor.getColumnIndex("content_json")));
        // The ip stack type is stored as its integer code and decoded with IpStackType.parse,
        // which decides the result for any code it reads.
        item.setIpStackType(IpStackType.parse(cursor.getInt(cursor.getColumnIndex("network_environment"))));
        item.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
        return item;
    }

    /**************************************
     * 以下是TABLE增删改查和创建/删除TABLE操作
     **************************************/

    public void clearTable() {
        if (isDBAvailable()) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSServerManager]clearTable: dns_server");
            }
            try {
                this.db.execSQL("DELETE FROM dns_server");
            } catch (Throwable e) {
                S.LOG.e("[DNSServerManager]clearTable, error: ", e);
            }
        }
    }

    public void create(DNSServer item) {
        if (isDBAvailable() && item != null) {
            try {
                // Values follow the createTable column order: network_type, network_environment,
                // content_json, created_at. A null ip stack type throws at getCode inside the try,
                // so the error is logged and no row is written.
                this.db.execSQL(
                        "INSERT INTO dns_server VALUES(?, ?, ?, ?)",
                        new Object[]{item.getNetworkType(),
                                item.getIpStackType().getCode(),
                                item.getContentJson(),
                                item.getCreatedAt()});
                if (S.LOG.showLog()) {
                    S.LOG.i("[DNSServerManager]create");
                }
            } catch (Throwable e) {
                S.LOG.e("[DNSServerDatabaseManager]save error: " + e.getMessage());
            }
        }
    }

    public void createOrUpdate(DNSServer item) {
        if (isDBAvailable() && item != null) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSServerManager]createOrUpdate");
            }
            // A network type already present is updated in place, keeping its created_at; any
            // other network type is inserted as a new row.
            if (isExist(item.getNetworkType())) {
                update(item);
            } else {
                create(item);
            }
        }
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        if (db != null) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSServerManager]createTable: dns_server");
            }
            try {
                // UNIQUE(network_type) limits the table to one server record per network type.
                // This is what lets isExist and query use that column alone as the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dns_server` " +
                        "(`network_type` varchar(20)," +
                        "`network_environment` integer," +
                        "`content_json` text," +
                        "`created_at` long, " +
                        "UNIQUE(network_type) " +
                        ");");
            } catch (Throwable e) {
                S.LOG.e("[DNSServerManager]createTable, error", e);
            }
        }
    }

    @Override
    public void dropTable(SQLiteDatabase db) {
        if (db != null) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSServerManager]dropTable: dns_server");
            }
            try {
                db.execSQL("DROP TABLE IF EXISTS dns_server");
            } catch (Throwable e) {
                S.LOG.e("[DNSServerManager]dropTable, error: ", e);
            }
        }
    }

    /**
     * True when a row with this network type exists; a query error also yields false.
     */
    public boolean isExist(String networkType) {
        boolean isExist = false;
        if (isDBAvailable()) {
            Cursor cursor = null;
            try {
                cursor = this.db.rawQuery("SELECT * FROM dns_server where network_type= ? ", new String[]{networkType});
                isExist = cursor.moveToFirst();
            } catch (Throwable e) {
                S.LOG.e("[DNSServerManager]isExist, error: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return isExist;
    }

    @Nullable
    public DNSServer query(String networkType) {
        DNSServer cacheItem = null;
        if (isDBAvailable()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT * FROM dns_server WHERE network_type = ?", new String[]{networkType});
                // With the UNIQUE key at most one row comes back, so the loop yields that row or
                // leaves null.
                while (cursor.moveToNext()) {
                    cacheItem = parseFromCursor(cursor);
                }
            } catch (Throwable e) {
                cacheItem = null;
                S.LOG.e("[DNSServerDatabaseManager]queryAll, error: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return cacheItem;
    }

    @Override
    public void setDatabase(SQLiteDatabase db) {
        // Must be called with an open database before any read or write on the singleton takes
        // effect.
        this.db = db;
    }

    public void update(DNSServer item) {
        if (isDBAvailable() && item != null) {
            try {
                // Rewrites content_json and the ip stack code for the network type, leaving
                // created_at untouched. As in create, a null ip stack type ends in a logged error
                // with no change.
                this.db.execSQL("UPDATE dns_server SET content_json = ? ," +
                                "network_environment = ? " +
                                " WHERE network_type = ?",
                        new Object[]{item.getContentJson(),
                                item.getIpStackType().getCode(),
                                item.getNetworkType()});
            } catch (Throwable e) {
                S.LOG.e("[DNSServerDatabaseManager]save error: ", e);
            }
        }
    }

}
