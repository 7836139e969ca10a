/*
 * Implements BotInfoDao on a RoomDatabase: insertAll writes a whole list through
 * BotInfoInsertionAdapter in one transaction, and queryAll reads each row of its query back into a
 * BotInfo with botId, icon and name. As in the other DAO, each method first lets PatchProxy answer
 * the call and runs Room only when it does not.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.team.model.BotInfo
import com.netease.xcrash.Util
import java.util.ArrayList

class BotInfoDao_Impl(private val db: RoomDatabase) : BotInfoDao {

    private val insertionAdapter = BotInfoInsertionAdapter(db)

    override fun insertAll(list: MutableList<BotInfo>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 86065, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // If any element fails to insert, setTransactionSuccessful is never reached, so
                // endTransaction rolls back the whole list.
                insertionAdapter.insert(list)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun queryAll(): MutableList<BotInfo> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86066, arrayOf<Class<*>>(), MutableList::class.java)
        if (result.isSupported) {
            return result.result as MutableList<BotInfo>
        } else {
            val _statement = RoomSQLiteQuery.acquire(Util.d(""), 0)
            db.assertNotSuspendingTransaction()
            val _result = query(db, _statement, false, null)
            try {
                // All three column indexes are resolved once before the loop, and each lookup
                // throws IllegalArgumentException if the result lacks that column.
                val _cursorIndexOfBotId = getColumnIndexOrThrow(_result, Util.d(""))
                val _cursorIndexOfIcon = getColumnIndexOrThrow(_result, Util.d(""))
                val _cursorIndexOfName = getColumnIndexOrThrow(_result, Util.d(""))
                val _result1 = ArrayList<BotInfo>(_result.count)
                while(_result.moveToNext()) {
                    val _item: BotInfo
                    _item = BotInfo()
                    // icon and name explicitly keep SQL NULL as null below, while botId is taken
                    // straight from getString.
                    _item.botId = _result.getString(_cursorIndexOfBotId)
                    if(_result.isNull(_cursorIndexOfIcon)) {
                        _item.icon = null
                    } else {
                        _item.icon = _result.getString(_cursorIndexOfIcon)
                    }
                    if(_result.isNull(_cursorIndexOfName)) {
                        _item.name = null
                    } else {
                        _item.name = _result.getString(_cursorIndexOfName)
                    }
                    _result1.add(_item)
                }
                // An empty result gives an empty list, not null, and the finally releases the
                // cursor and pooled query on every path, including exceptions.
                return _result1
            } finally {
                _result.close()
                _statement.release()
            }
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86070, arrayOf<Class<*>>(), List::class.java)
            // Returns an empty list unless a patch supplies one, since no type converters are
            // declared for BotInfo.
            return if (result.isSupported) result.result as List<Class<*>> else emptyList()
        }
    }
}
