/*
 * Reads and writes rows of RNDatabase's bundle table, converting each row to a BundleMetaInfo and
 * back. Reads go through parseBundle, and insert goes through parseBundleType, so the Hermes flag
 * and the bundle RN version travel together in the single bundle_type integer. The connection
 * comes from the RNDatabase singleton through the overridden getDatabase. SQLiteException never
 * escapes these methods: getBundle returns null, getAllBundles returns the rows read so far, the
 * delete methods return -1 and insert returns false.
 */
package com.netease.cloudmusic.module.reactnative.bundle.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdaterLogUtil

object RNBundleDao : AbstractDao() {

    /**
     * Maps the cursor's current row by column name, so the caller must already have moved the
     * cursor onto a row.
     */
    private fun parseBundle(cursor: Cursor): BundleMetaInfo  {
        val rnBundle = BundleMetaInfo()
        rnBundle.id = cursor.getString(cursor.getColumnIndex(RNDatabase.BundleColumns.ID))
        rnBundle.moduleName = cursor.getString(cursor.getColumnIndex(RNDatabase.BundleColumns.NAME))
        rnBundle.version = cursor.getString(cursor.getColumnIndex(RNDatabase.BundleColumns.VERSION))
        rnBundle.fullMd5 = cursor.getString(cursor.getColumnIndex(RNDatabase.BundleColumns.MD5))
        rnBundle.originMd5 = cursor.getString(cursor.getColumnIndex(RNDatabase.BundleColumns.ORIGIN_MD5))
        rnBundle.isDemote = cursor.getInt(cursor.getColumnIndex(RNDatabase.BundleColumns.DEMOTE)) == 1
        rnBundle.failUrl = cursor.getString(cursor.getColumnIndex(RNDatabase.BundleColumns.FAIL_URL))
        // parse bundle_type: b0: for hermes, b1~b4 : for bundle version
        val bundleType = cursor.getInt(cursor.getColumnIndex(RNDatabase.BundleColumns.BUNDLE_TYPE))
        // Bit 0 is the Hermes flag; for example, a stored 7 (binary 0111) gives isHermes true.
        rnBundle.isHermes = (bundleType % 2 == 1)
        // Shifting right drops the Hermes bit, and the mask keeps bits 1 to 4, so the version
        // falls in 0 to 15; the stored 7 gives version 3.
        rnBundle.bundleRnVersion = (bundleType shr 1) and 0xF
        rnBundle.reserve = cursor.getString(cursor.getColumnIndex(RNDatabase.BundleColumns.RESERVE))
        return rnBundle
    }

    /**
     * This is the inverse of the unpacking in parseBundle: Hermes with version 3 gives (3 shl 1) +
     * 1 = 7. The version is not masked here, so a value above 15 sets bits that parseBundle drops.
     */
    private fun parseBundleType(bundle: BundleMetaInfo): Int {
        val isHermes = if (bundle.isHermes) 1 else 0
        val bundleVersion = bundle.bundleRnVersion shl 1
        return isHermes + bundleVersion
    }

    override fun getDatabase(): SQLiteDatabase = RNDatabase.sInstance.getDatabase()

    /**
     * Returns the first row whose module name matches, or null if none matches or the query
     * throws. The key is (module_name, id), so several rows can share a name, and without ORDER BY
     * the row picked is not fixed.
     */
    fun getBundle(name: String): BundleMetaInfo? {
        var rnBundle: BundleMetaInfo? = null
        var cursor: Cursor? = null
        try {
            cursor = database.rawQuery("SELECT * FROM ${RNDatabase.BUNDLE_TABLE_NAME} WHERE ${RNDatabase.BundleColumns.NAME}=?", arrayOf(name))
            if (cursor.moveToNext()) {
                rnBundle = parseBundle(cursor)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure, so the cursor is released even when the query or
            // parsing throws.
            closeCursorSilently(cursor)
        }
        return rnBundle
    }

    /**
     * The delete is logged with its id, name and src before it runs. JvmOverloads lets Java
     * callers omit src, which defaults to empty. The method returns 1 whenever delete does not
     * throw, even if no row matched, because the affected-row count is ignored.
     */
    @JvmOverloads
    fun delete(id: String, name: String, src: String = ""): Int {
        val bundleInfo = mapOf(Pair("id", id), Pair("name", name), Pair("src", src))
        RNBundleUpdaterLogUtil.log("deleteDb", bundleInfo)
        return try {
            val database = database
            database.delete(RNDatabase.BUNDLE_TABLE_NAME, "${RNDatabase.BundleColumns.ID}=? AND ${RNDatabase.BundleColumns.NAME}=?",
                    arrayOf("$id", name))
            1
        } catch (e: SQLiteException) {
            handleException(e)
            e.printStackTrace()
            -1
        }
    }

    /**
     * Empties the bundle table but keeps its schema; the method returns 1 on success and -1 on
     * SQLiteException.
     */
    fun deleteTable(): Int {
        return try {
            val database = database
            database.delete(RNDatabase.BUNDLE_TABLE_NAME, null, null)
            1
        } catch (e: SQLiteException) {
            handleException(e)
            e.printStackTrace()
            -1
        }
    }

    /**
     * Returns every stored bundle; if the query fails midway, the list keeps the rows parsed
     * before the failure.
     */
    fun getAllBundles(): List<BundleMetaInfo> {
        val rnBundleList = mutableListOf<BundleMetaInfo>()
        var cursor: Cursor? = null
        try {
            cursor = database.rawQuery("SELECT * FROM ${RNDatabase.BUNDLE_TABLE_NAME}", null)
            while (cursor.moveToNext()) {
                val bundle = parseBundle(cursor)
                rnBundleList.add(bundle)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            closeCursorSilently(cursor)
        }
        return rnBundleList
    }

    /**
     * Writes every BundleMetaInfo field, packing the Hermes flag and version into bundle_type.
     */
    fun insert(bundle: BundleMetaInfo): Boolean {
        return try {
            val values = ContentValues()
            values.put(RNDatabase.BundleColumns.ID, bundle.id)
            values.put(RNDatabase.BundleColumns.NAME, bundle.moduleName)
            values.put(RNDatabase.BundleColumns.VERSION, bundle.version)
            values.put(RNDatabase.BundleColumns.MD5, bundle.fullMd5)
            values.put(RNDatabase.BundleColumns.DEMOTE, if (bundle.isDemote) 1 else 0)
            values.put(RNDatabase.BundleColumns.FAIL_URL, bundle.failUrl)
            values.put(RNDatabase.BundleColumns.RESERVE, bundle.reserve)
            values.put(RNDatabase.BundleColumns.BUNDLE_TYPE, parseBundleType(bundle))
            values.put(RNDatabase.BundleColumns.ORIGIN_MD5, bundle.originMd5)
            // CONFLICT_REPLACE overwrites any existing row with the same (module_name, id) key.
            // insertWithOnConflict returns -1 on failure, so only a positive row id counts as
            // success.
            val rowId = database.insertWithOnConflict(RNDatabase.BUNDLE_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            rowId > 0L
        } catch (e: SQLiteException) {
            e.printStackTrace()
            false
        }
    }

}
