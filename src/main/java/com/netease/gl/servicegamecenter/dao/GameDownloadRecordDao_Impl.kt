/*
 * Stores and reads game download records through Room, with each record keyed by squareId and
 * carrying a createTime. Each DAO method first asks PatchProxy whether a loaded patch handles the
 * call, and if so returns the patch's result instead of touching the database. Otherwise insert
 * and delete run their adapters inside a transaction. deleteAll runs a shared prepared statement,
 * acquiring and releasing it on each call. query maps the first column of every row into a list of
 * strings. The SQL text for every statement comes from Util.d at runtime.
 */
package com.netease.gl.servicegamecenter.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicegamecenter.entity.GameDownloadRecordEntity
import com.netease.xcrash.Util

@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "SpreadOperator", "UNCHECKED_CAST")
public class GameDownloadRecordDao_Impl(
  __db: RoomDatabase
) : GameDownloadRecordDao {
  /**
   * Shared by the adapters, the shared statement and every query, and used for all transactions.
   */
  private val __db: RoomDatabase

  /**
   * Binds squareId to parameter 1 and createTime to parameter 2 of the insert SQL.
   */
  private val __insertionAdapterOfGameDownloadRecordEntity:
      EntityInsertionAdapter<GameDownloadRecordEntity>

  /**
   * Binds only squareId, so the single parameter of the delete SQL gets the record's key.
   */
  private val __deletionAdapterOfGameDownloadRecordEntity:
      EntityDeletionOrUpdateAdapter<GameDownloadRecordEntity>

  /**
   * One compiled statement reused across deleteAll calls through acquire and release.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfGameDownloadRecordEntity = object :
        EntityInsertionAdapter<GameDownloadRecordEntity>(__db) {
      override fun createQuery(): String =
          Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: GameDownloadRecordEntity) {
        // When a patch reports the call as supported, nothing is bound and the statement runs with
        // whatever it already holds.
        if (!PatchProxy.proxy(arrayOf<Any>(statement, entity), this,
            GameDownloadRecordDao_Impl.changeQuickRedirect, false, 108952, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GameDownloadRecordEntity::class.java), Void.TYPE).isSupported) {
          statement.bindString(1, entity.squareId)
          statement.bindLong(2, entity.createTime)
        }
      }
    }
    this.__deletionAdapterOfGameDownloadRecordEntity = object :
        EntityDeletionOrUpdateAdapter<GameDownloadRecordEntity>(__db) {
      override fun createQuery(): String = Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: GameDownloadRecordEntity) {
        if (!PatchProxy.proxy(arrayOf<Any>(statement, entity), this,
            GameDownloadRecordDao_Impl.changeQuickRedirect, false, 108954, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GameDownloadRecordEntity::class.java), Void.TYPE).isSupported) {
          statement.bindString(1, entity.squareId)
        }
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = Util.d("")
    }
  }

  /**
   * Returns the row id reported by insertAndReturnId; how a conflict is handled depends on the
   * insert SQL text.
   */
  public override fun insert(entity: GameDownloadRecordEntity): Long {
    val _proxyResult = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false,
        108947, arrayOf<Class<*>>(GameDownloadRecordEntity::class.java), Long::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Long
    } else {
      __db.assertNotSuspendingTransaction()
      // The insert commits only if setTransactionSuccessful is reached; if the adapter throws,
      // endTransaction ends the transaction without committing it.
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfGameDownloadRecordEntity.insertAndReturnId(entity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  }

  public override fun delete(entity: GameDownloadRecordEntity): Int {
    val _proxyResult = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false,
        108948, arrayOf<Class<*>>(GameDownloadRecordEntity::class.java), Int::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Int
    } else {
      // Sums the affected-row count from handle, so it stays 0 when no row matched the key.
      var _total: Int = 0
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        _total += __deletionAdapterOfGameDownloadRecordEntity.handle(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      return _total
    }
  }

  public override fun deleteAll() {
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 108949, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      // Acquired outside the transaction and released in the outer finally, so the statement goes
      // back for reuse even if the update or commit throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  }

  public override fun query(): List<String> {
    val _proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 108950,
        arrayOf<Class<*>>(), List::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as List<String>
    } else {
      val _sql: String = Util.d("")
      // Takes zero bind arguments, since the query has no parameters.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      __db.assertNotSuspendingTransaction()
      // The cursor is neither copied nor given a cancellation signal.
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Capacity comes from the row count; a query with no rows returns an empty list.
        val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: String
          _item = _cursor.getString(0)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing the cursor and releasing the statement in finally frees both even when reading a
        // row throws.
        _cursor.close()
        _statement.release()
      }
    }
  }

  public companion object {
    // Hotfix redirect; set by Robust when a patch is loaded.
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Checks two patch hooks in turn, the static one and then the companion instance, and returns
     * an empty list when neither handles the call.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val _staticResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 108951,
          arrayOf<Class<*>>(), List::class.java)
      if (_staticResult.isSupported) {
        return _staticResult.result as List<Class<*>>
      } else {
        val _companionResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
            108956, arrayOf<Class<*>>(), List::class.java)
        if (_companionResult.isSupported) {
          return _companionResult.result as List<Class<*>>
        } else {
          return emptyList()
        }
      }
    }
  }
}
