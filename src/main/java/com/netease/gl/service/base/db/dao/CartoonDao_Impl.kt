/*
 * Maps CartoonDraftEntity objects to and from rows in a Room database through a RoomDatabase
 * handle supplied at construction. Writes go through two adapters built once in init: one binds
 * every entity field for an insert, and the other binds only the draft id for a delete. Each write
 * runs inside its own transaction. Reads take a pooled RoomSQLiteQuery, run it through a cursor,
 * copy columns into new entities, and always close the cursor and release the query. Every public
 * method first offers its call to PatchProxy, and if a loaded patch reports the call as supported,
 * the patch's result is returned and the body below is skipped.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.CartoonDraftEntity

import java.util.ArrayList

/**
 * Room DAO implementation; all SQL text comes from Util.d, and each method passes PatchProxy its
 * own fixed constant.
 */
public class CartoonDao_Impl(
  private val __db: RoomDatabase,
) : CartoonDao {
  /**
   * Built once in init and reused by insertDraft, which runs every insert through this adapter's
   * bind.
   */
  private val __insertionAdapterOfCartoonDraftEntity: EntityInsertionAdapter<CartoonDraftEntity>

  /**
   * Built once in init and used by deleteDraft; its statement is keyed only on the draft id.
   */
  private val __deletionAdapterOfCartoonDraftEntity: EntityDeletionOrUpdateAdapter<CartoonDraftEntity>
  init {
    // createQuery supplies the insert SQL, and bind fills its nine placeholders in a fixed order
    // that must match that SQL's column order.
    this.__insertionAdapterOfCartoonDraftEntity = object : EntityInsertionAdapter<CartoonDraftEntity>(__db) {
      override fun createQuery(): String =
          com.netease.xcrash.Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: CartoonDraftEntity) {
        val _tmpChangeQuickRedirect = changeQuickRedirect
        val _argClasses = arrayOf<Class<*>>(SupportSQLiteStatement::class.java, CartoonDraftEntity::class.java)
        val _paramClasses = Void.TYPE
        // If a loaded patch handles bind, the statement is left exactly as the patch bound it.
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, _tmpChangeQuickRedirect, false, 86088, _argClasses, _paramClasses).isSupported) {
            return
        }
        // Slots 1 to 6 are bound directly, so the entity must return non-null strings for title,
        // path and projectJson; the Int version is widened to Long.
        statement.bindLong(1, entity.getVersion().toLong())
        statement.bindLong(2, entity.getDraftId().toLong())
        statement.bindString(3, entity.getTitle())
        statement.bindString(4, entity.getPath())
        statement.bindString(5, entity.getProjectJson())
        statement.bindLong(6, entity.getUpdateTime().toLong())
        // Slots 7 to 9 are nullable, so a null value is bound as SQL NULL; for example, an entity
        // with fromId null and projectTitle "A" binds NULL at 7 and "A" at 8.
        val _tmpfromId: String? = entity.getFromId()
        if (_tmpfromId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpfromId)
        }
        val _tmpprojectTitle: String? = entity.getProjectTitle()
        if (_tmpprojectTitle == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpprojectTitle)
        }
        val _tmpgroupInfo: String? = entity.getGroupInfo()
        if (_tmpgroupInfo == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpgroupInfo)
        }
      }
    }
    // Matches rows by draft id alone, so any entity carrying the same draftId deletes the same row
    // whatever its other fields hold.
    this.__deletionAdapterOfCartoonDraftEntity = object : EntityDeletionOrUpdateAdapter<CartoonDraftEntity>(__db) {
      override fun createQuery(): String =
          com.netease.xcrash.Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: CartoonDraftEntity) {
        val _tmpChangeQuickRedirect = changeQuickRedirect
        val _argClasses = arrayOf<Class<*>>(SupportSQLiteStatement::class.java, CartoonDraftEntity::class.java)
        val _paramClasses = Void.TYPE
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, _tmpChangeQuickRedirect, false, 86090, _argClasses, _paramClasses).isSupported) {
            return
        }
        // The single placeholder is the draft id; the other entity fields play no part in the
        // delete.
        statement.bindLong(1, entity.getDraftId().toLong())
      }
    }
  }

  /**
   * Returns the row id produced by the insert adapter, unless a patch supplies the Long instead.
   */
  public override fun insertDraft(draftEntity: CartoonDraftEntity): Long {
    val _tmpChangeQuickRedirect = changeQuickRedirect
    val _argClasses = arrayOf<Class<*>>(CartoonDraftEntity::class.java)
    val _paramClasses = java.lang.Long.TYPE
    val _result = PatchProxy.proxy(arrayOf<Any>(draftEntity), this, _tmpChangeQuickRedirect, false, 86082, _argClasses, _paramClasses)
    if (_result.isSupported) {
      return _result.result as Long
    }
    // Room check made before opening a blocking transaction on this thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction below rolls the
      // insert back.
      val _result_1: Long = __insertionAdapterOfCartoonDraftEntity.insertAndReturnId(draftEntity)
      __db.setTransactionSuccessful()
      return _result_1
    } finally {
      // Runs on both success and failure, so the transaction is never left open.
      __db.endTransaction()
    }
  }

  /**
   * Deletes inside its own transaction; the adapter's affected-row count is discarded, so deleting
   * a missing draft is silent.
   */
  public override fun deleteDraft(draftEntity: CartoonDraftEntity) {
    val _tmpChangeQuickRedirect = changeQuickRedirect
    val _argClasses = arrayOf<Class<*>>(CartoonDraftEntity::class.java)
    val _paramClasses = Void.TYPE
    if (PatchProxy.proxy(arrayOf<Any>(draftEntity), this, _tmpChangeQuickRedirect, false, 86083, _argClasses, _paramClasses).isSupported) {
        return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the draft id through the deletion adapter and executes the delete.
      __deletionAdapterOfCartoonDraftEntity.handle(draftEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row the query yields as new entities, or an empty list when there are none.
   */
  public override fun queryAllDrafts(): List<CartoonDraftEntity> {
    val _tmpChangeQuickRedirect = changeQuickRedirect
    val _argClasses = arrayOf<Class<*>>()
    val _paramClasses = List::class.java as Class<*>?
    val _result = PatchProxy.proxy(arrayOf<Any>(), this, _tmpChangeQuickRedirect, false, 86084, _argClasses, _paramClasses)
    if (_result.isSupported) {
      return _result.result as List<CartoonDraftEntity>
    }
    // The query takes no arguments, which is why acquire is called with zero bind slots.
    val _sql: String = com.netease.xcrash.Util.d("")
    // acquire takes a statement from Room's shared pool, so release in finally is needed to return
    // it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // Runs the query without a cancellation signal and without copying the cursor first.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indices are looked up by name once before the loop, and getColumnIndexOrThrow throws if
      // the result set lacks a column, so the SQL must select all nine.
      val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfDraftId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfProjectJson: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfFromId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfProjectTitle: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      // Presized to the cursor's row count, so the list does not grow while rows are added.
      val _result_1: MutableList<CartoonDraftEntity> = ArrayList<CartoonDraftEntity>(_cursor.getCount())
      // Each row produces a fresh entity filled field by field through its setters.
      while (_cursor.moveToNext()) {
        val _item: CartoonDraftEntity
        _item = CartoonDraftEntity()
        _item.version = _cursor.getInt(_cursorIndexOfVersion)
        _item.draftId = _cursor.getLong(_cursorIndexOfDraftId)
        _item.title = _cursor.getString(_cursorIndexOfTitle)
        _item.path = _cursor.getString(_cursorIndexOfPath)
        _item.projectJson = _cursor.getString(_cursorIndexOfProjectJson)
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        // Only fromId, projectTitle and groupInfo are checked with isNull; the other columns are
        // read directly.
        _item.fromId = if (_cursor.isNull(_cursorIndexOfFromId)) null else _cursor.getString(_cursorIndexOfFromId)
        _item.projectTitle = if (_cursor.isNull(_cursorIndexOfProjectTitle)) null else _cursor.getString(_cursorIndexOfProjectTitle)
        _item.groupInfo = if (_cursor.isNull(_cursorIndexOfGroupInfo)) null else _cursor.getString(_cursorIndexOfGroupInfo)
        _result_1.add(_item)
      }
      return _result_1
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // when a read throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same mapping as queryAllDrafts, but only for the row matching id, or null when no row matches.
   */
  public override fun queryDraftById(id: Long): CartoonDraftEntity? {
    val _tmpChangeQuickRedirect = changeQuickRedirect
    val _argClasses = arrayOf<Class<*>>(java.lang.Long.TYPE)
    val _paramClasses = CartoonDraftEntity::class.java as Class<*>?
    val _result = PatchProxy.proxy(arrayOf<Any>(id), this, _tmpChangeQuickRedirect, false, 86085, _argClasses, _paramClasses)
    if (_result.isSupported) {
      return _result.result as CartoonDraftEntity?
    }
    val _sql: String = com.netease.xcrash.Util.d("")
    // One bind slot, filled with id at index 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfDraftId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfProjectJson: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfFromId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfProjectTitle: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
      // Only the first row is read; if the query returned several, the rest are ignored.
      val _result_1: CartoonDraftEntity?
      if (_cursor.moveToFirst()) {
        val _item: CartoonDraftEntity
        _item = CartoonDraftEntity()
        _item.version = _cursor.getInt(_cursorIndexOfVersion)
        _item.draftId = _cursor.getLong(_cursorIndexOfDraftId)
        _item.title = _cursor.getString(_cursorIndexOfTitle)
        _item.path = _cursor.getString(_cursorIndexOfPath)
        _item.projectJson = _cursor.getString(_cursorIndexOfProjectJson)
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _item.fromId = if (_cursor.isNull(_cursorIndexOfFromId)) null else _cursor.getString(_cursorIndexOfFromId)
        _item.projectTitle = if (_cursor.isNull(_cursorIndexOfProjectTitle)) null else _cursor.getString(_cursorIndexOfProjectTitle)
        _item.groupInfo = if (_cursor.isNull(_cursorIndexOfGroupInfo)) null else _cursor.getString(_cursorIndexOfGroupInfo)
        _result_1 = _item
      } else {
        // An empty result gives null rather than throwing.
        _result_1 = null
      }
      return _result_1
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the integer in column 0 of the first row, or 0 if the query yields no rows.
   */
  public override fun countDraft(): Int {
    val _tmpChangeQuickRedirect = changeQuickRedirect
    val _argClasses = arrayOf<Class<*>>()
    val _paramClasses = Integer.TYPE
    val _result = PatchProxy.proxy(arrayOf<Any>(), this, _tmpChangeQuickRedirect, false, 86086, _argClasses, _paramClasses)
    if (_result.isSupported) {
      // The patch result is cast to Number and then converted, so any numeric boxed type is
      // accepted.
      return (_result.result as Number).toInt()
    }
    val _sql: String = com.netease.xcrash.Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result_1: Int
      // Reads by position 0 rather than by name, so the count must be the first selected column.
      if (_cursor.moveToFirst()) {
        _result_1 = _cursor.getInt(0)
      } else {
        _result_1 = 0
      }
      return _result_1
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Holds the shared patch hook that every method reads into a local before calling PatchProxy.
   */
  public companion object {
    // Robust hot-patch hook; when a patch is loaded it may supply a method's result.
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Tells Room which type converter classes this DAO needs.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val _tmpChangeQuickRedirect = changeQuickRedirect
      val _argClasses = arrayOf<Class<*>>()
      val _paramClasses = List::class.java as Class<*>?
      val _result = PatchProxy.proxy(arrayOf<Any>(), this, _tmpChangeQuickRedirect, false, 86092, _argClasses, _paramClasses)
      if (_result.isSupported) {
        return _result.result as List<Class<*>>
      }
      // No converters are required, because every entity field binds directly as Long or String.
      return emptyList<Class<*>>()
    }
  }
}
