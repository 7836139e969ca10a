/*
 * Stores and reads image-generation history records through Room, mapping each
 * GenerateAiImageHistory to nine bound statement parameters and back from nine cursor columns.
 * Writes go through one insertion adapter or one of two reusable shared statements, and each write
 * runs inside a transaction that is begun and ended here. Reads build a RoomSQLiteQuery, bind task
 * ids, and turn each row into a new entity object. The generateResult field crosses the database
 * boundary as a string, converted by one GenerateResultConverters instance shared by the write and
 * read paths. Each of the six DAO operations first calls assertNotSuspendingTransaction, so they
 * are meant for blocking callers.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory
import com.netease.gl.servicefeed.feed.db.entity.GenerateResultConverters
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult
import com.netease.xcrash.Util

/**
 * Takes the RoomDatabase that every adapter and statement below is created against, and on which
 * each operation opens its transaction.
 */
public class GenerateAiImageHistoryDao_Impl(
  private val __db: RoomDatabase
) : GenerateAiImageHistoryDao {
  /**
   * One converter instance encodes generateResult on insert and decodes it on read, so both
   * directions go through the same entityToString/stringToEntity pair.
   */
  private val generateResultConverters: GenerateResultConverters = GenerateResultConverters()

  /**
   * Compiled once and rebound for each entity, this adapter serves both insert and insertAll.
   */
  private val __insertionAdapterOfGenerateAiImageHistory: EntityInsertionAdapter<GenerateAiImageHistory>

  /**
   * Shared holder for update's statement: acquire hands out the cached compiled statement, so
   * every acquire must be paired with release, as update's outer finally does.
   */
  private val __preparedStmtOfUpdate: SharedSQLiteStatement

  /**
   * Shared holder for delete's statement, with the same acquire/release pairing rule as the update
   * statement.
   */
  private val __preparedStmtOfDelete: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfGenerateAiImageHistory = object :
        EntityInsertionAdapter<GenerateAiImageHistory>(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }

      // Parameter order is fixed by position: taskId at 1, createTime at 2, then the seven
      // nullable fields at 3 through 9. The statement's placeholders must list their columns in
      // this same order. Null fields are bound with bindNull, so a later read sees SQL NULL and
      // restores the field to null.
      public override fun bind(statement: SupportSQLiteStatement, entity: GenerateAiImageHistory) {
        statement.bindString(1, entity.taskId)
        statement.bindLong(2, entity.createTime)
        val _tmpLocalImagePath: String? = entity.localImagePath
        if (_tmpLocalImagePath == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpLocalImagePath)
        }
        val _tmpUploadImageUrl: String? = entity.uploadImageUrl
        if (_tmpUploadImageUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUploadImageUrl)
        }
        val _tmpTemplateId: String? = entity.templateId
        if (_tmpTemplateId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpTemplateId)
        }
        val _tmpSubTemplateId: String? = entity.subTemplateId
        if (_tmpSubTemplateId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpSubTemplateId)
        }
        val _tmpUserPrompt: String? = entity.userPrompt
        if (_tmpUserPrompt == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpUserPrompt)
        }
        val _tmpTraceId: String? = entity.traceId
        if (_tmpTraceId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpTraceId)
        }
        val _tmpGenerateResult: GenerateAiImageResult? = entity.generateResult
        // Only the converted string is stored, so whatever the converter returns, null included,
        // decides whether column 9 is NULL.
        val _tmp: String? = generateResultConverters.entityToString(_tmpGenerateResult)
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp)
        }
      }
    }
    this.__preparedStmtOfUpdate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  override fun insert(entity: GenerateAiImageHistory): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfGenerateAiImageHistory.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * All entities share one transaction: if any row fails, the exception skips
   * setTransactionSuccessful and endTransaction rolls back every row inserted before it. An empty
   * list commits an empty transaction.
   */
  override fun insertAll(entities: List<GenerateAiImageHistory>): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfGenerateAiImageHistory.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Binds result at position 1 (NULL when result is null) and taskId at position 2 before the
   * transaction opens. Because release sits in the outer finally, the statement returns to its
   * shared holder even when the transaction throws.
   */
  override fun update(taskId: String, result: String?): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdate.acquire()
    if (result == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, result)
    }
    _stmt.bindString(2, taskId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt)
    }
  }

  /**
   * Reads only the first cursor row via moveToFirst, ignores any further rows, and returns null
   * when there is no row. Column positions are looked up by name once, and getColumnIndexOrThrow
   * throws IllegalArgumentException if a column is missing from the result.
   */
  override fun query(taskId: String): GenerateAiImageHistory? {
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, taskId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfTaskId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLocalImagePath: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _cursorIndexOfUploadImageUrl: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _cursorIndexOfTemplateId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSubTemplateId: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _cursorIndexOfUserPrompt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGenerateResult: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _result: GenerateAiImageHistory?
      if (_cursor.moveToFirst()) {
        // Every field is assigned from the row, with explicit nulls for NULL columns, so no value
        // from the no-arg constructor survives.
        _result = GenerateAiImageHistory()
        _result.taskId = _cursor.getString(_cursorIndexOfTaskId)
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _result.localImagePath = null
        } else {
          _result.localImagePath = _cursor.getString(_cursorIndexOfLocalImagePath)
        }
        if (_cursor.isNull(_cursorIndexOfUploadImageUrl)) {
          _result.uploadImageUrl = null
        } else {
          _result.uploadImageUrl = _cursor.getString(_cursorIndexOfUploadImageUrl)
        }
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _result.templateId = null
        } else {
          _result.templateId = _cursor.getString(_cursorIndexOfTemplateId)
        }
        if (_cursor.isNull(_cursorIndexOfSubTemplateId)) {
          _result.subTemplateId = null
        } else {
          _result.subTemplateId = _cursor.getString(_cursorIndexOfSubTemplateId)
        }
        if (_cursor.isNull(_cursorIndexOfUserPrompt)) {
          _result.userPrompt = null
        } else {
          _result.userPrompt = _cursor.getString(_cursorIndexOfUserPrompt)
        }
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _result.traceId = null
        } else {
          _result.traceId = _cursor.getString(_cursorIndexOfTraceId)
        }
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfGenerateResult)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGenerateResult)
        }
        // The stored string, or null, goes through the converter; the result for null depends on
        // GenerateResultConverters.
        _result.generateResult = generateResultConverters.stringToEntity(_tmp)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Example: for three ids, appendPlaceholders writes three placeholders, _argCount is 3, and the
   * loop binds the ids at positions 1, 2 and 3. An empty list appends no placeholders and binds
   * nothing, and a duplicated id is bound twice. Rows come back in cursor order rather than list
   * order, and ids with no matching row are simply absent.
   */
  override fun query(taskIdList: List<String>): List<GenerateAiImageHistory> {
    // One bind placeholder per requested task id
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = taskIdList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // No fixed arguments precede the list, so the argument count equals the list size.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in taskIdList) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfTaskId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLocalImagePath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUploadImageUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTemplateId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSubTemplateId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUserPrompt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGenerateResult: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Presized to the cursor's row count so the list doesn't grow while rows are added.
      val _result: MutableList<GenerateAiImageHistory> = ArrayList<GenerateAiImageHistory>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item_1: GenerateAiImageHistory
        _item_1 = GenerateAiImageHistory()
        _item_1.taskId = _cursor.getString(_cursorIndexOfTaskId)
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _item_1.localImagePath = null
        } else {
          _item_1.localImagePath = _cursor.getString(_cursorIndexOfLocalImagePath)
        }
        if (_cursor.isNull(_cursorIndexOfUploadImageUrl)) {
          _item_1.uploadImageUrl = null
        } else {
          _item_1.uploadImageUrl = _cursor.getString(_cursorIndexOfUploadImageUrl)
        }
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _item_1.templateId = null
        } else {
          _item_1.templateId = _cursor.getString(_cursorIndexOfTemplateId)
        }
        if (_cursor.isNull(_cursorIndexOfSubTemplateId)) {
          _item_1.subTemplateId = null
        } else {
          _item_1.subTemplateId = _cursor.getString(_cursorIndexOfSubTemplateId)
        }
        if (_cursor.isNull(_cursorIndexOfUserPrompt)) {
          _item_1.userPrompt = null
        } else {
          _item_1.userPrompt = _cursor.getString(_cursorIndexOfUserPrompt)
        }
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _item_1.traceId = null
        } else {
          _item_1.traceId = _cursor.getString(_cursorIndexOfTraceId)
        }
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfGenerateResult)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGenerateResult)
        }
        _item_1.generateResult = generateResultConverters.stringToEntity(_tmp)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Binds taskId at position 1. Like update, it releases the shared statement in the outer finally
   * whether or not the transaction succeeds.
   */
  override fun delete(taskId: String): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    _stmt.bindString(1, taskId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  /**
   * Returns an empty list, so no converter instances need to be supplied from outside; the one
   * converter used here is created by the class itself.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      return emptyList()
    }
  }
}
