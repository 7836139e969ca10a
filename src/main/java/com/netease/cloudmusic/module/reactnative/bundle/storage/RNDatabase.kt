/*
 * An SQLiteOpenHelper owns the bundle table in a database file whose name includes
 * RNConst.sdkVersion, at schema version 1. A single lazily built instance, created from
 * MusicRN.getApplication(), serves all callers. getDatabase caches one writable connection under
 * the instance lock and reopens it once it is closed. Opening goes through
 * getDatabaseHandleException, which keeps retrying while the database is locked or full. onCreate
 * builds the table, and onUpgrade leaves existing data untouched.
 */
package com.netease.cloudmusic.module.reactnative.bundle.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.os.SystemClock
import android.provider.BaseColumns
import android.text.TextUtils
import com.netease.cloudmusic.module.reactnative.RNConst
import com.netease.cloudmusic.reactnative.MusicRN

class RNDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "rn-${RNConst.sdkVersion}.db", null, 1) {

    /**
     * Holds the cached connection; it is null until the first getDatabase call and is read and
     * replaced only inside synchronized(this).
     */
    private var mDatabase: SQLiteDatabase? = null

    companion object {

        /**
         * A lazy singleton, built on first use from MusicRN.getApplication().
         */
        val sInstance by lazy {
            RNDatabase(MusicRN.getApplication())
        }

        const val BUNDLE_TABLE_NAME = "bundle"

        /**
         * The composite primary key lets one module keep several ids, and it is the conflict
         * target for RNBundleDao.insert's replace.
         */
        private const val CREATE_BUNDLE_TABLE = "CREATE TABLE IF NOT EXISTS $BUNDLE_TABLE_NAME (" +
                "${BundleColumns.ID} VARCHAR, " +
                "${BundleColumns.NAME} VARCHAR, " +
                "${BundleColumns.VERSION} VARCHAR, " +
                "${BundleColumns.MD5} VARCHAR, " +
                "${BundleColumns.ORIGIN_MD5} VARCHAR, " +
                "${BundleColumns.DEMOTE} INTEGER, " +
                "${BundleColumns.FAIL_URL} VARCHAR, " +
                "${BundleColumns.BUNDLE_TYPE} INTEGER, " +
                "${BundleColumns.RESERVE} VARCHAR, " +
                "PRIMARY KEY(${BundleColumns.NAME}, ${BundleColumns.ID}))"
    }

    // Retries while the database is locked or full, for up to 10 seconds
    private fun getDatabaseHandleException(): SQLiteDatabase {
        // Uses uptime rather than wall-clock time, so the 10-second limit is not affected by clock
        // changes.
        val timeBeforeRetries = SystemClock.uptimeMillis()
        while (true) {
            try {
                return writableDatabase
            } catch (e: SQLiteException) {
                // Since && binds tighter than ||, this throws for any error that is neither a lock
                // nor a full error, and for any error at all once 10000 ms have passed. For
                // example, a lock error at 9,900 ms sleeps and retries, while one at 10,000 ms
                // throws with the original as cause.
                if (!isSQLiteDatabaseLockedException(e) && !(e is SQLiteFullException) || SystemClock.uptimeMillis() - timeBeforeRetries >= 10000) {
                    throw SQLiteException(String.format("Get writable database %s failed", databaseName), e)
                }
                // Waiting 200 ms between attempts allows about 50 attempts within the limit.
                SystemClock.sleep(200)
            }
        }
    }

    /**
     * Treats an error as a lock error if it or its cause is SQLiteDatabaseLockedException, or if
     * its message contains the substring "lock".
     */
    private fun isSQLiteDatabaseLockedException(e: SQLiteException): Boolean {
        return (e is SQLiteDatabaseLockedException
                || e.cause is SQLiteDatabaseLockedException
                || (!TextUtils.isEmpty(e.message) && e.message!!.contains("lock")))
    }

    /**
     * A closed cached connection is replaced rather than returned. The whole check runs under the
     * lock, so concurrent callers cannot open two connections.
     */
    fun getDatabase(): SQLiteDatabase {
        synchronized(this) {
            if (mDatabase != null) {
                if (mDatabase!!.isOpen) {
                    return mDatabase!!
                } else {
                    mDatabase = getDatabaseHandleException()
                }
            } else {
                mDatabase = getDatabaseHandleException()
            }
            return mDatabase!!
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // IF NOT EXISTS keeps this harmless if the table is already there.
        db!!.execSQL(CREATE_BUNDLE_TABLE)
    }

    object BundleColumns : BaseColumns {

        const val ID = "id"
        const val NAME = "module_name"
        const val VERSION = "version"
        const val MD5 = "md5"
        const val ORIGIN_MD5 = "origin_md5"
        const val DEMOTE = "demote"
        const val FAIL_URL = "fail_url"
        const val BUNDLE_TYPE = "bundle_type"
        const val RESERVE = "reserve"

    }

    /**
     * The schema is at version 1, and this hook changes nothing on upgrade, so existing rows stay
     * as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
