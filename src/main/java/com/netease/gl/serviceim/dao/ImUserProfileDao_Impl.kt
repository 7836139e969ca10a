/*
 * Room data-access code that stores and reads ImUserProfile rows through the RoomDatabase passed
 * in. insert wraps the insertion adapter in a transaction. The adapter's bind fills the three
 * statement parameters from the entity. query binds the uid, reads at most the first matching row
 * and maps its three columns onto a new ImUserProfile. Each method first asks PatchProxy whether a
 * redirect handles the call; if it does, the method returns early or returns that result instead
 * of running its own body.
 */
package com.netease.gl.serviceim.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.entity.ImUserProfile
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class ImUserProfileDao_Impl(
  private val __db: RoomDatabase,
) : ImUserProfileDao {

  /**
   * Built once in init and reused for every insert; its SQL comes from createQuery and its
   * parameter values from bind.
   */
  private val __insertionAdapterOfImUserProfile: EntityInsertionAdapter<ImUserProfile>
  init {
    this.__insertionAdapterOfImUserProfile = object : EntityInsertionAdapter<ImUserProfile>(__db) {
        public override fun createQuery(): String {
          return Util.d("")
        }

        // Positions 1 to 3 must match the placeholder order in the SQL from createQuery. uid is
        // always bound as a string, while bubble and enterSpecialEffect bind SQL NULL when the
        // property is null.
        public override fun bind(statement: SupportSQLiteStatement, entity: ImUserProfile) {
          if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this,
              changeQuickRedirect, false, 114177, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ImUserProfile::class.java), Void.TYPE).isSupported) return
          statement.bindString(1, entity.uid)
          val _tmpBubble: String? = entity.bubble
          if (_tmpBubble == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, _tmpBubble)
          }
          val _tmpEnterSpecialEffect: String? = entity.enterSpecialEffect
          if (_tmpEnterSpecialEffect == null) {
            statement.bindNull(3)
          } else {
            statement.bindString(3, _tmpEnterSpecialEffect)
          }
        }
      }
  }

  public override fun insert(profile: ImUserProfile) {
    if (PatchProxy.proxy(arrayOf<Any>(profile), this,
        changeQuickRedirect, false, 114174, arrayOf<Class<*>>(ImUserProfile::class.java), Void.TYPE).isSupported) return
    // Checked before opening a blocking transaction on this thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfImUserProfile.insert(profile)
      // Without this mark, endTransaction in the finally block rolls the insert back, so an
      // exception thrown by the adapter leaves the table unchanged.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun query(uid: String): ImUserProfile? {
    val _cursor_result: ImUserProfile?
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(uid), this,
        changeQuickRedirect, false, 114175, arrayOf<Class<*>>(String::class.java), ImUserProfile::class.java)
    if (_proxyResult.isSupported) {
      _cursor_result = _proxyResult.result as ImUserProfile?
      } else {
      val _sql: String = Util.d("")
      // Acquired with one argument slot for the uid, and released in the finally block below so
      // the pooled query object is given back.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
      var _argIndex: Int = 1
      _statement.bindString(_argIndex, uid)
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column indexes are looked up by name once per query; getColumnIndexOrThrow throws if a
        // column is absent from the result.
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfEnterSpecialEffect: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        // Only the first row is read; when no row matches the uid, the method returns null.
        if (_cursor.moveToFirst()) {
          _cursor_result = ImUserProfile()
          val _tmpUid: String
          _tmpUid = _cursor.getString(_cursorIndexOfUid)
          _cursor_result.uid = _tmpUid
          // Nullable columns are checked with isNull first, so a NULL cell becomes a null property
          // rather than being read as a string.
          if (_cursor.isNull(_cursorIndexOfBubble)) {
            _cursor_result.bubble = null
          } else {
            _cursor_result.bubble = _cursor.getString(_cursorIndexOfBubble)
          }
          if (_cursor.isNull(_cursorIndexOfEnterSpecialEffect)) {
            _cursor_result.enterSpecialEffect = null
          } else {
            _cursor_result.enterSpecialEffect = _cursor.getString(_cursorIndexOfEnterSpecialEffect)
          }
        } else {
          _cursor_result = null
        }
      } finally {
        // Both cleanup calls sit in finally, so an exception while mapping the row still closes
        // the cursor and releases the query.
        _cursor.close()
        _statement.release()
      }
    }
    return _cursor_result
  }

  public companion object {
    // Robust hot-patch redirect
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list of type converters unless a redirect supplies one.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this,
          changeQuickRedirect, false, 114179, arrayOf<Class<*>>(), List::class.java)
      if (_proxyResult.isSupported) {
        return _proxyResult.result as List<Class<*>>
      } else {
      return emptyList()
      }
    }
  }
}
