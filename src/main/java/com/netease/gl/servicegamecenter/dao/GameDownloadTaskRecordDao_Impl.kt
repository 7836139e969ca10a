/*
 * Stores and reads GameDownloadTaskRecordEntity rows through Room for the
 * GameDownloadTaskRecordDao interface. The init block builds four reusable pieces against one
 * RoomDatabase: an insertion adapter that binds twenty entity fields, a deletion adapter that
 * binds only squareId, and two shared statements. The write methods use these pieces and wrap each
 * one in a database transaction. query reads at most one row back into a new entity, one column at
 * a time. Every public method first hands its call to PatchProxy with the companion's
 * changeQuickRedirect, and if isSupported is true it returns the proxy's result instead of
 * touching the database.
 */
package com.netease.gl.servicegamecenter.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity
import com.netease.xcrash.Util

/**
 * The suppression covers the casts of PatchProxyResult.result to each method's declared return
 * type.
 */
@Suppress("UNCHECKED_CAST")
class GameDownloadTaskRecordDao_Impl(
  private val __db: RoomDatabase,
) : GameDownloadTaskRecordDao {
  /**
   * Built once in init and shared by insert and insertAll.
   */
  private val insertionAdapter: EntityInsertionAdapter<GameDownloadTaskRecordEntity>
  
  /**
   * Only delete uses this adapter. Its bind supplies squareId alone, so squareId is the only value
   * that chooses which row goes.
   */
  private val deletionAdapter: EntityDeletionOrUpdateAdapter<GameDownloadTaskRecordEntity>
  
  /**
   * This statement takes no arguments. Its compiled form is reused across calls through acquire
   * and release.
   */
  private val deleteAllStatement: SharedSQLiteStatement
  
  /**
   * This statement has one argument at index 1, which deleteBySquareId binds on each call.
   */
  private val deleteBySquareIdStatement: SharedSQLiteStatement
  
  init {
    insertionAdapter = object : EntityInsertionAdapter<GameDownloadTaskRecordEntity>(__db) {
      // The anonymous adapter has its own redirect field, separate from the companion's. A
      // redirect set here affects only this bind.
      private var changeQuickRedirect: ChangeQuickRedirect? = null
      // Room compiles this text once. Its placeholders must line up with the twenty positions that
      // bind fills.
      override fun createQuery(): String = Util.d("")

      // Parameter indices start at 1 and are fixed, so position n must match the nth placeholder
      // in createQuery. Reordering either side writes values into the wrong columns.
      override fun bind(statement: SupportSQLiteStatement, entity: GameDownloadTaskRecordEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 108964, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GameDownloadTaskRecordEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // squareId is a non-null String, so it is always bound as text. It is also the single
        // value the deletion adapter binds.
        val _tmpSquareId: String = entity.squareId
        statement.bindString(1, _tmpSquareId)
        // The Long fields have no null case. They are always stored as integers, including 0.
        statement.bindLong(2, entity.taskCreateTime)
        val _tmpTaskType: String? = entity.taskType
        // bindString takes a non-null value, so each nullable string is checked first and stored
        // as SQL NULL when null. The same pattern repeats for positions 4, 6 to 10 and 15 to 20.
        if (_tmpTaskType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpTaskType)
        }
        val _tmpStartDownloadMode: String? = entity.startDownloadMode
        if (_tmpStartDownloadMode == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpStartDownloadMode)
        }
        statement.bindLong(5, entity.downloadSpendTime)
        val _tmpErrorCode: String? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpErrorCode)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpStatus)
        }
        val _tmpSeqId: String? = entity.seqId
        if (_tmpSeqId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpSeqId)
        }
        val _tmpTraceId: String? = entity.traceId
        if (_tmpTraceId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpTraceId)
        }
        val _tmpNetworkInfo: String? = entity.networkInfo
        if (_tmpNetworkInfo == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpNetworkInfo)
        }
        // Positions 11 to 14 take the four Long download time and byte fields, bound without any
        // null check.
        statement.bindLong(11, entity.startDownloadTime)
        statement.bindLong(12, entity.stopDownloadTime)
        statement.bindLong(13, entity.resumeDownloadByte)
        statement.bindLong(14, entity.stopDownloadByte)
        val _tmpOriginFileName: String? = entity.originFileName
        if (_tmpOriginFileName == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpOriginFileName)
        }
        val _tmpGameDownloadChannel: String? = entity.gameDownloadChannel
        if (_tmpGameDownloadChannel == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpGameDownloadChannel)
        }
        val _tmpVisitLocation: String? = entity.visitLocation
        if (_tmpVisitLocation == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpVisitLocation)
        }
        val _tmpVisitLocationInfo: String? = entity.visitLocationInfo
        if (_tmpVisitLocationInfo == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmpVisitLocationInfo)
        }
        val _tmpClkDownloadId: String? = entity.clkDownloadId
        if (_tmpClkDownloadId == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmpClkDownloadId)
        }
        val _tmpDownType: String? = entity.downType
        if (_tmpDownType == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmpDownType)
        }
      }
    }
    deletionAdapter = object : EntityDeletionOrUpdateAdapter<GameDownloadTaskRecordEntity>(__db) {
      // This field is separate from the insertion adapter's redirect and from the companion's.
      private var changeQuickRedirect: ChangeQuickRedirect? = null
      override fun createQuery(): String = Util.d("")

      // Only index 1 is bound, so the deletion text must hold exactly one placeholder. All other
      // entity fields are ignored, so two entities with the same squareId delete the same row.
      override fun bind(statement: SupportSQLiteStatement, entity: GameDownloadTaskRecordEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 108966, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GameDownloadTaskRecordEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        val _tmpSquareId: String = entity.squareId
        statement.bindString(1, _tmpSquareId)
      }
    }
    // There is no bind step here. deleteAll executes the statement as it is.
    deleteAllStatement = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = Util.d("")
    }
    // The argument is bound by deleteBySquareId after each acquire, not here.
    deleteBySquareIdStatement = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = Util.d("")
    }
  }

  /**
   * Returns the row id from insertAndReturnId, or the proxy's Long. If the insert throws,
   * setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches the
   * caller.
   */
  override fun insert(entity: GameDownloadTaskRecordEntity): Long {
    // With no class-level field, changeQuickRedirect here resolves to the companion's. The call
    // passes the arguments, their types and the return type.
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 108957, arrayOf<Class<*>>(GameDownloadTaskRecordEntity::class.java), java.lang.Long.TYPE)
    if (_patchResult.isSupported) {
        return (_patchResult.result as Long)
    } else {
      // Room checks that a blocking DAO call is not running inside a suspending transaction before
      // it opens its own transaction.
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // The return runs only after setTransactionSuccessful. The finally block still calls
        // endTransaction, so the commit happens before the id reaches the caller.
        val _result: Long = insertionAdapter.insertAndReturnId(entity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * The whole list goes in one transaction, so a failure on any element rolls back the rows
   * already inserted in this call. An empty list commits nothing, and no ids are returned.
   */
  override fun insertAll(entityList: List<GameDownloadTaskRecordEntity>) {
    if (PatchProxy.proxy(arrayOf<Any>(entityList), this, changeQuickRedirect, false, 108958, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
        return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      insertionAdapter.insert(entityList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the entity's squareId. The
   * count starts at 0 and adds the result of handle.
   */
  override fun delete(entity: GameDownloadTaskRecordEntity): Int {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 108959, arrayOf<Class<*>>(GameDownloadTaskRecordEntity::class.java), java.lang.Integer.TYPE)
    if (_patchResult.isSupported) {
        return (_patchResult.result as Int)
    } else {
      var _result: Int = 0
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        _result += deletionAdapter.handle(entity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * The shared statement is acquired before the transaction opens. The outer finally releases it
   * even when begin, execute or end throws.
   */
  override fun deleteAll() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 108960, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        return
    }
    __db.assertNotSuspendingTransaction()
    // acquire hands out the shared compiled statement and must be paired with the release in the
    // outer finally.
    val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      deleteAllStatement.release(_stmt)
    }
  }

  /**
   * Returns the count from executeUpdateDelete. A null squareId is bound as SQL NULL instead of
   * text.
   */
  override fun deleteBySquareId(squareId: String?): Int {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 108961, arrayOf<Class<*>>(String::class.java), java.lang.Integer.TYPE)
    if (_patchResult.isSupported) {
        return (_patchResult.result as Int)
    } else {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = deleteBySquareIdStatement.acquire()
      // The index stays 1 because the statement has a single argument.
      var _argIndex: Int = 1
      if (squareId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, squareId)
      }
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns how many rows the statement changed. That number passes
          // straight to the caller after the commit.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        deleteBySquareIdStatement.release(_stmt)
      }
    }
  }

  /**
   * Builds an entity from the first row of the result, or returns null when there are no rows. Any
   * further rows are ignored.
   */
  override fun query(squareId: String?): GameDownloadTaskRecordEntity? {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 108962, arrayOf<Class<*>>(String::class.java), GameDownloadTaskRecordEntity::class.java)
    if (_patchResult.isSupported) {
        return (_patchResult.result as GameDownloadTaskRecordEntity?)
    } else {
      val _sql: String = Util.d("")
      // Takes a query object from Room's pool sized for one argument. It must be returned through
      // release in the finally below.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
      var _argIndex: Int = 1
      if (squareId == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, squareId)
      }
      __db.assertNotSuspendingTransaction()
      // This resolves to the imported androidx.room.util.query, not this method, because the
      // argument lists differ. Passing false and null asks for no copied cursor and no
      // cancellation signal.
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // All indices are looked up before reading. getColumnIndexOrThrow throws
        // IllegalArgumentException when the cursor lacks a named column, so a mismatch fails here
        // instead of producing a partial entity.
        val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfTaskCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfStartDownloadMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfDownloadSpendTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfErrorCode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSeqId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNetworkInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfStartDownloadTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfStopDownloadTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfResumeDownloadByte: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfStopDownloadByte: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfOriginFileName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfGameDownloadChannel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfVisitLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfVisitLocationInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfClkDownloadId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfDownType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _result: GameDownloadTaskRecordEntity?
        if (_cursor.moveToFirst()) {
          // The entity is created with its no-argument constructor and then filled property by
          // property from the twenty indices above.
          _result = GameDownloadTaskRecordEntity()
          val _tmpSquareId: String
          // squareId and the Long columns are read without an isNull check, matching the
          // unconditional binds in the insertion adapter.
          _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
          _result.squareId = _tmpSquareId
          val _tmpTaskCreateTime: Long
          _tmpTaskCreateTime = _cursor.getLong(_cursorIndexOfTaskCreateTime)
          _result.taskCreateTime = _tmpTaskCreateTime
          val _tmpTaskType: String?
          if (_cursor.isNull(_cursorIndexOfTaskType)) {
            _tmpTaskType = null
          } else {
            _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType)
          }
          _result.taskType = _tmpTaskType
          val _tmpStartDownloadMode: String?
          if (_cursor.isNull(_cursorIndexOfStartDownloadMode)) {
            _tmpStartDownloadMode = null
          } else {
            _tmpStartDownloadMode = _cursor.getString(_cursorIndexOfStartDownloadMode)
          }
          _result.startDownloadMode = _tmpStartDownloadMode
          val _tmpDownloadSpendTime: Long
          _tmpDownloadSpendTime = _cursor.getLong(_cursorIndexOfDownloadSpendTime)
          _result.downloadSpendTime = _tmpDownloadSpendTime
          val _tmpErrorCode: String?
          if (_cursor.isNull(_cursorIndexOfErrorCode)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode)
          }
          _result.errorCode = _tmpErrorCode
          val _tmpStatus: String?
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
          }
          _result.status = _tmpStatus
          val _tmpSeqId: String?
          if (_cursor.isNull(_cursorIndexOfSeqId)) {
            _tmpSeqId = null
          } else {
            _tmpSeqId = _cursor.getString(_cursorIndexOfSeqId)
          }
          _result.seqId = _tmpSeqId
          val _tmpTraceId: String?
          if (_cursor.isNull(_cursorIndexOfTraceId)) {
            _tmpTraceId = null
          } else {
            _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId)
          }
          _result.traceId = _tmpTraceId
          val _tmpNetworkInfo: String?
          if (_cursor.isNull(_cursorIndexOfNetworkInfo)) {
            _tmpNetworkInfo = null
          } else {
            _tmpNetworkInfo = _cursor.getString(_cursorIndexOfNetworkInfo)
          }
          _result.networkInfo = _tmpNetworkInfo
          val _tmpStartDownloadTime: Long
          _tmpStartDownloadTime = _cursor.getLong(_cursorIndexOfStartDownloadTime)
          _result.startDownloadTime = _tmpStartDownloadTime
          val _tmpStopDownloadTime: Long
          _tmpStopDownloadTime = _cursor.getLong(_cursorIndexOfStopDownloadTime)
          _result.stopDownloadTime = _tmpStopDownloadTime
          val _tmpResumeDownloadByte: Long
          _tmpResumeDownloadByte = _cursor.getLong(_cursorIndexOfResumeDownloadByte)
          _result.resumeDownloadByte = _tmpResumeDownloadByte
          val _tmpStopDownloadByte: Long
          _tmpStopDownloadByte = _cursor.getLong(_cursorIndexOfStopDownloadByte)
          _result.stopDownloadByte = _tmpStopDownloadByte
          val _tmpOriginFileName: String?
          if (_cursor.isNull(_cursorIndexOfOriginFileName)) {
            _tmpOriginFileName = null
          } else {
            _tmpOriginFileName = _cursor.getString(_cursorIndexOfOriginFileName)
          }
          _result.originFileName = _tmpOriginFileName
          val _tmpGameDownloadChannel: String?
          if (_cursor.isNull(_cursorIndexOfGameDownloadChannel)) {
            _tmpGameDownloadChannel = null
          } else {
            _tmpGameDownloadChannel = _cursor.getString(_cursorIndexOfGameDownloadChannel)
          }
          _result.gameDownloadChannel = _tmpGameDownloadChannel
          val _tmpVisitLocation: String?
          if (_cursor.isNull(_cursorIndexOfVisitLocation)) {
            _tmpVisitLocation = null
          } else {
            _tmpVisitLocation = _cursor.getString(_cursorIndexOfVisitLocation)
          }
          _result.visitLocation = _tmpVisitLocation
          val _tmpVisitLocationInfo: String?
          if (_cursor.isNull(_cursorIndexOfVisitLocationInfo)) {
            _tmpVisitLocationInfo = null
          } else {
            _tmpVisitLocationInfo = _cursor.getString(_cursorIndexOfVisitLocationInfo)
          }
          _result.visitLocationInfo = _tmpVisitLocationInfo
          val _tmpClkDownloadId: String?
          if (_cursor.isNull(_cursorIndexOfClkDownloadId)) {
            _tmpClkDownloadId = null
          } else {
            _tmpClkDownloadId = _cursor.getString(_cursorIndexOfClkDownloadId)
          }
          _result.clkDownloadId = _tmpClkDownloadId
          val _tmpDownType: String?
          if (_cursor.isNull(_cursorIndexOfDownType)) {
            _tmpDownType = null
          } else {
            _tmpDownType = _cursor.getString(_cursorIndexOfDownType)
          }
          _result.downType = _tmpDownType
        } else {
          _result = null
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list when no proxy handles the call, meaning Room is given no type
     * converters for this DAO.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 108968, arrayOf<Class<*>>(), List::class.java)
      if (_patchResult.isSupported) {
          return (_patchResult.result as List<Class<*>>)
      } else {
          return emptyList()
      }
    }
  }
}
