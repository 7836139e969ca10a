/*
 * Stores resolved DNS entries in the SQLite table dns_cache_item, keyed by the triple of config
 * id, host and network type, through a process-wide singleton. setDatabase must hand it an open
 * database first. Until then, or once that database closes, writes do nothing, isExist returns
 * false and queries return null, while createTable and dropTable act on the database passed to
 * them. createOrUpdate picks insert or update by first asking isExist, and the query methods
 * rebuild DNSCacheItem objects through parseFromCursor. SQL errors are caught and logged rather
 * than thrown.
 */
package com.netease.httpdns.provider.dal.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.netease.httpdns.provider.dal.model.DNSCacheItem;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DNSCacheItemManager implements StorageDatabaseManager {

    private static DNSCacheItemManager instance = new DNSCacheItemManager();

    /**
     * Shared by all instance methods and set only through setDatabase; this class never opens or
     * closes it.
     */
    private SQLiteDatabase db;

    private DNSCacheItemManager() {
    }

    public static DNSCacheItemManager getInstance() {
        return instance;
    }

    private boolean isDBAvailable() {
        return db != null && db.isOpen();
    }

    /**
     * Reads columns by name, so the order in which SELECT * returns them does not matter.
     */
    private DNSCacheItem parseFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        DNSCacheItem item = new DNSCacheItem();
        item.setConfigId(cursor.getString(cursor.getColumnIndex("config_id")));
        item.setHost(cursor.getString(cursor.getColumnIndex("host")));
        item.setNetworkType(cursor.getString(cursor.getColumnIndex("network_type")));
        item.setContentJson(cursor.getString(cursor.getColumnIndex("content_json")));
        item.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
        return item;
    }

    /**************************************
     * 以下是TABLE增删改查和创建/删除TABLE操作
     **************************************/

    public void clearTable() {
        if (isDBAvailable()) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSCacheItemManager]clearTable: dns_cache_item");
            }
            try {
                this.db.execSQL("DELETE FROM dns_cache_item");
            } catch (Throwable e) {
                S.LOG.e("[DNSCacheItemManager]clearTable, error: ", e);
            }
        }
    }

    /**
     * The positional VALUES list must follow the column order of createTable: config_id, host,
     * network_type, content_json, created_at. A row that collides with the UNIQUE triple makes
     * execSQL throw, which is logged and leaves the table unchanged.
     */
    public void create(DNSCacheItem item) {
        if (isDBAvailable() && item != null) {
            try {
                this.db.execSQL(
                        "INSERT INTO dns_cache_item VALUES(?, ?, ?, ?, ?)",
                        new Object[]{item.getConfigId(),
                                item.getHost(),
                                item.getNetworkType(),
                                item.getContentJson(),
                                item.getCreatedAt()});
            } catch (Throwable e) {
                S.LOG.e("[DNSCacheItemDatabaseManager]save error: " + e.getMessage());
            }
        }
    }

    public void createOrUpdate(DNSCacheItem item) {
        if (isDBAvailable() && item != null) {
            // On an existing row only content_json is rewritten, so created_at keeps the value
            // from the first insert.
            if (isExist(item.getConfigId(), item.getHost(), item.getNetworkType())) {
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
                S.LOG.i("[DNSCacheItemManager]createTable: dns_cache_item");
            }
            try {
                // SQLite does not enforce the varchar lengths, so longer hosts are still stored.
                // The UNIQUE clause is what lets the three-column key stand for a single cache
                // entry.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dns_cache_item` " +
                        "(`config_id` text," +
                        "`host` varchar(20)," +
                        "`network_type` varchar(20)," +
                        "`content_json` text," +
                        "`created_at` long, " +
                        "UNIQUE(config_id, host, network_type) " +
                        ");");
            } catch (Throwable e) {
                S.LOG.e("[DNSCacheItemManager]createTable, error: ", e);
            }
        }
    }

    @Override
    public void dropTable(SQLiteDatabase db) {
        if (db != null) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSCacheItemManager]dropTable: dns_cache_item");
            }
            try {
                db.execSQL("DROP TABLE IF EXISTS dns_cache_item");
            } catch (Throwable e) {
                S.LOG.e("[DNSCacheItemManager]dropTable, error: ", e);
            }
        }
    }

    /**
     * Returns true when at least one row matches all three values. A query error yields false, the
     * same as no match.
     */
    public boolean isExist(String configId, String host, String networkType) {
        boolean isExist = false;
        if (isDBAvailable()) {
            Cursor cursor = null;
            try {
                cursor = this.db.rawQuery("SELECT * FROM dns_cache_item where config_id= ? and host= ? and network_type= ? ", new String[]{configId, host, networkType});
                // moveToFirst tells whether the cursor has any row without reading it.
                isExist = cursor.moveToFirst();
            } catch (Throwable e) {
                S.LOG.e("[DNSCacheItemManager]isExist, error: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return isExist;
    }

    @Nullable
    public DNSCacheItem queryByHost(String networkType, String host) {
        DNSCacheItem cacheItem = null;
        if (isDBAvailable()) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT * FROM dns_cache_item WHERE network_type = ? AND host = ?",
                        new String[]{networkType, host});
                while (cursor.moveToNext()) {
                    cacheItem = parseFromCursor(cursor);
                }
            } catch (Throwable e) {
                cacheItem = null;
                S.LOG.e("[DNSCacheItemDatabaseManager]queryAll, error: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return cacheItem;
    }

    @Nullable
    public List<DNSCacheItem> queryByHosts(String networkType, List<String> hosts) {
        List<DNSCacheItem> cacheItems = null;
        if (isDBAvailable()) {
            Cursor cursor = null;
            try {
                // one placeholder per host, so that each host is bound on its own
                List<String> args = new ArrayList<>();
                // The network type fills the first ?, so hosts follow it in args in the same order
                // as their placeholders. Example: hosts [a.com, b.com] give "host IN (?, ?)" with
                // args [type, a.com, b.com].
                args.add(networkType);
                StringBuilder placeholders = new StringBuilder();
                if (hosts != null) {
                    for (String host : hosts) {
                        if (placeholders.length() > 0) {
                            placeholders.append(", ");
                        }
                        placeholders.append("?");
                        args.add(host);
                    }
                }
                // With null or empty hosts the IN list has no placeholders, and only the network
                // type is bound.
                cursor = db.rawQuery("SELECT * FROM dns_cache_item WHERE network_type = ?  AND host IN (" + placeholders + ")",
                        args.toArray(new String[0]));
                cacheItems = new ArrayList<>();

                while (cursor.moveToNext()) {
                    DNSCacheItem cacheItem = parseFromCursor(cursor);
                    if (cacheItem != null) {
                        cacheItems.add(cacheItem);
                    }
                }
            } catch (Throwable e) {
                cacheItems = null;
                S.LOG.e("[DNSCacheItemDatabaseManager]queryAll, error: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return cacheItems;
    }

    @Override
    public void setDatabase(SQLiteDatabase db) {
        // No check is made here; a null or closed database turns every later read or write on this
        // singleton into a no-op.
        this.db = db;
    }

    public void update(DNSCacheItem item) {
        if (isDBAvailable() && item != null) {
            try {
                // Only content_json changes; created_at and the key columns stay as they were.
                // With no matching row the statement changes nothing.
                this.db.execSQL("UPDATE dns_cache_item SET " +
                                "content_json = ? " +
                                " WHERE config_id = ? and host = ? and network_type = ?",
                        new Object[]{item.getContentJson(),
                                item.getConfigId(),
                                item.getHost(),
                                item.getNetworkType()});
            } catch (Throwable e) {
                S.LOG.e("[DNSCacheItemDatabaseManager]save error: ", e);
            }
        }
    }

}
