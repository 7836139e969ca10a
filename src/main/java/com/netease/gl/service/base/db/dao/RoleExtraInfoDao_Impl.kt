/*
 * Implements RoleExtraInfoDao on a Room database. insert writes one RoleExtraInfo in its own
 * transaction through RoleExtraInfoInsertionAdapter. query returns LiveData that looks up a row by
 * app key, server and role. The query's arguments are bound once into a pooled RoomSQLiteQuery,
 * which the LiveData's callable reuses on every run and releases only from finalize. While the
 * LiveData is observed, Room's invalidation tracker reruns the callable when the watched table
 * changes, so observers see the row appear, change or vanish. Each method first offers the call to
 * PatchProxy and returns early when PatchProxy reports support.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.proto.model.RoleExtraInfo
import com.netease.xcrash.Util

import java.util.concurrent.Callable

class RoleExtraInfoDao_Impl(private val db: RoomDatabase) : RoleExtraInfoDao {
    /**
     * Built once in init and shared by every insert call.
     */
    private val insertionAdapterOfRoleExtraInfo: EntityInsertionAdapter<RoleExtraInfo>

    init {
        this.insertionAdapterOfRoleExtraInfo = RoleExtraInfoInsertionAdapter(db)
    }

    override fun insert(entity: RoleExtraInfo): Unit {
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 86806, arrayOf(RoleExtraInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            this.insertionAdapterOfRoleExtraInfo.insert(entity)
            // Commits only if the adapter's insert returns normally; otherwise endTransaction in
            // finally rolls the write back.
            this.db.setTransactionSuccessful()
        } finally {
            this.db.endTransaction()
        }
    }

    override fun query(appKey: String?, server: String?, role: String?): LiveData<RoleExtraInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(appKey, server, role), this, changeQuickRedirect, false, 86807, arrayOf(String::class.java, String::class.java, String::class.java), LiveData::class.java)
        if (result.isSupported) return result.result as LiveData<RoleExtraInfo>
        // Three bind slots, in the order app key, server, role; a null argument is bound as SQL
        // NULL rather than left unbound.
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(Util.d(""), 3)
        if (appKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, appKey)
        }
        if (server == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, server)
        }
        if (role == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, role)
        }
        // Passing false means the callable does not run inside a transaction; the array names the
        // table the tracker watches for invalidation.
        return this.db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<RoleExtraInfo?> {
            override fun call(): RoleExtraInfo? {
                val callResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86812, arrayOfNulls<Class<*>>(0), RoleExtraInfo::class.java)
                if (callResult.isSupported) return callResult.result as RoleExtraInfo?
                var _result: RoleExtraInfo? = null
                // The cursor is closed after each run, but the statement is kept for later reruns,
                // so it is not released here.
                val _cursor: Cursor = query(db, statement, false, null)
                try {
                    val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRole: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // Only the first matching row is mapped; with no match the callable returns
                    // null, which the LiveData then emits.
                    if (_cursor.moveToFirst()) {
                        _result = RoleExtraInfo().apply{setAppKey(_cursor.getString(_cursorIndexOfAppKey))
                            setServer(_cursor.getString(_cursorIndexOfServer))
                            setRole(_cursor.getString(_cursorIndexOfRole))
                            // Only info is null-checked; app key, server and role are read with
                            // getString directly.
                            setInfo(if (_cursor.isNull(_cursorIndexOfInfo)) null else _cursor.getString(_cursorIndexOfInfo))}

                    }
                } finally {
                    _cursor.close()
                }
                return _result
            }

            // Releases the pooled query once the callable is collected.
            fun finalize() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86813, arrayOfNulls<Class<*>>(0), Void.TYPE)
                                .isSupported) {
                    return
                }
                statement.release()
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86811, arrayOfNulls<Class<*>>(0), List::class
                            .java)
            if (result.isSupported) {
                return result.result as List<Class<*>>
            } else {
                return emptyList()
            }
        }
    }
}
