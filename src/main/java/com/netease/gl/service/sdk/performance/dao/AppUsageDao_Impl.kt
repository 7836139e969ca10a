/*
 * Room DAO implementation that stores AppUsageEntity rows. insert and the batch delete each run
 * inside a transaction through Room's insertion and deletion adapters. queryAll, query and queryRx
 * bind one timestamp argument and map cursor columns back into entities. Two type converters turn
 * the use-time info list and the crash extension into strings for storage and back when read. The
 * blocking methods assert that no suspending transaction is active, so callers must not invoke
 * them from one. SQL text, column names and table names all come from Util.d.
 */
package com.netease.gl.service.sdk.performance.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity.AppUseTimeInfo
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity.AppUseTimeInfoTypeConverter
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity.CrashExt
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity.CrashExtTypeConverter
import com.netease.xcrash.Util
import io.reactivex.Observable
import java.util.concurrent.Callable

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AppUsageDao_Impl(
  __db: RoomDatabase,
) : AppUsageDao {
  /**
   * Owns every transaction and query here; init assigns it from the constructor parameter of the
   * same name.
   */
  private val __db: RoomDatabase

  /**
   * Inserts one entity; its bind fills four positional placeholders in a fixed order.
   */
  private val __insertionAdapterOfAppUsageEntity: EntityInsertionAdapter<AppUsageEntity>

  /**
   * Binds only createTimeStamp, so the delete statement sees no other field of the entity.
   */
  private val __deletionAdapterOfAppUsageEntity: EntityDeletionOrUpdateAdapter<AppUsageEntity>

  /**
   * Converts between List<AppUseTimeInfo> and the string in placeholder 2; it is used both when
   * binding and when reading rows.
   */
  private val __appUseTimeInfoTypeConverter: AppUseTimeInfoTypeConverter =
      AppUseTimeInfoTypeConverter()


  /**
   * Converts between CrashExt and the string in placeholder 4; it is used both when binding and
   * when reading rows.
   */
  private val __crashExtTypeConverter: CrashExtTypeConverter = CrashExtTypeConverter()

  init {
    this.__db = __db
    this.__insertionAdapterOfAppUsageEntity = object :
        EntityInsertionAdapter<AppUsageEntity>(__db) {
      // The insert SQL must have its placeholders in the same order as the indices 1 to 4 used in
      // bind.
      protected override fun createQuery(): String {
        return Util.d("")
      }

      // Order is 1 createTimeStamp, 2 appUseTimeInfos as a string, 3 crashCount, 4 crashExt as a
      // string.
      protected override fun bind(statement: SupportSQLiteStatement, entity: AppUsageEntity) {
        statement.bindLong(1, entity.createTimeStamp)
        val _tmp: List<AppUseTimeInfo>? = entity.appUseTimeInfos
        val _tmp_1: String? = __appUseTimeInfoTypeConverter.appUseTimeInfos2Str(_tmp)
        // A null converter result is stored as SQL NULL; the read methods turn NULL back into a
        // null passed to str2AppUseTimeInfos.
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp_1)
        }
        // crashCount is widened from Int to Long because bindLong is the only integer binder;
        // reads narrow it back with getInt.
        statement.bindLong(3, entity.crashCount.toLong())
        val _tmp_2: CrashExt? = entity.crashExt
        val _tmp_3: String? = __crashExtTypeConverter.crashExt2Str(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_3)
        }
      }
    }
    this.__deletionAdapterOfAppUsageEntity = object :
        EntityDeletionOrUpdateAdapter<AppUsageEntity>(__db) {
      protected override fun createQuery(): String {
        return Util.d("")
      }

      // Only placeholder 1 is bound, so the delete SQL may use exactly one argument.
      protected override fun bind(statement: SupportSQLiteStatement, entity: AppUsageEntity) {
        statement.bindLong(1, entity.createTimeStamp)
      }
    }
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
   * the insert back.
   */
  public override fun insert(appUsageEntity: AppUsageEntity): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfAppUsageEntity.insert(appUsageEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * handleMultiple runs the delete once per element inside this one transaction, so all rows
   * commit together or none do. An empty list commits with no statements run.
   */
  public override fun delete(appUsageEntity: MutableList<AppUsageEntity>): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfAppUsageEntity.handleMultiple(appUsageEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every matching row; an empty result gives an empty list, never null.
   */
  public override fun queryAll(timestamp: Long): MutableList<AppUsageEntity> {
    val _sql: String = Util.d("")
    // Takes a pooled statement sized for one argument; the finally block returns it to the pool
    // with release.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, timestamp)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is absent from the result.
      val _cursorIndexOfCreateTimeStamp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAppUseTimeInfos: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCrashCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCrashExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // The list is presized to the row count, so no regrowth happens while filling it.
      val _result: MutableList<AppUsageEntity> = ArrayList<AppUsageEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: AppUsageEntity
        _item = AppUsageEntity()
        val _tmpCreateTimeStamp: Long
        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp)
        _item.createTimeStamp = _tmpCreateTimeStamp
        val _tmpAppUseTimeInfos: List<AppUseTimeInfo>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfAppUseTimeInfos)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAppUseTimeInfos)
        }
        _tmpAppUseTimeInfos = __appUseTimeInfoTypeConverter.str2AppUseTimeInfos(_tmp)
        _item.appUseTimeInfos = _tmpAppUseTimeInfos
        val _tmpCrashCount: Int
        _tmpCrashCount = _cursor.getInt(_cursorIndexOfCrashCount)
        _item.crashCount = _tmpCrashCount
        val _tmpCrashExt: CrashExt?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfCrashExt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCrashExt)
        }
        _tmpCrashExt = __crashExtTypeConverter.str2CrashExt(_tmp_1)
        _item.crashExt = _tmpCrashExt
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping
      // throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Maps only the first row; with no rows it returns null. If several rows match, the ones after
   * the first are ignored.
   */
  public override fun query(timestamp: Long): AppUsageEntity? {
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, timestamp)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfCreateTimeStamp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAppUseTimeInfos: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCrashCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCrashExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: AppUsageEntity?
      if (_cursor.moveToFirst()) {
        _result = AppUsageEntity()
        val _tmpCreateTimeStamp: Long
        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp)
        _result.createTimeStamp = _tmpCreateTimeStamp
        val _tmpAppUseTimeInfos: List<AppUseTimeInfo>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfAppUseTimeInfos)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAppUseTimeInfos)
        }
        _tmpAppUseTimeInfos = __appUseTimeInfoTypeConverter.str2AppUseTimeInfos(_tmp)
        _result.appUseTimeInfos = _tmpAppUseTimeInfos
        val _tmpCrashCount: Int
        _tmpCrashCount = _cursor.getInt(_cursorIndexOfCrashCount)
        _result.crashCount = _tmpCrashCount
        val _tmpCrashExt: CrashExt?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfCrashExt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCrashExt)
        }
        _tmpCrashExt = __crashExtTypeConverter.str2CrashExt(_tmp_1)
        _result.crashExt = _tmpCrashExt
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
   * This statement is acquired once and reused on every re-run of call, so it is released only in
   * finalize, not after each run.
   */
  public override fun queryRx(timestamp: Long): Observable<AppUsageEntity> {
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, timestamp)
    // RxRoom watches the named tables and runs call again after each change to them; false means
    // the callable does not run in a transaction.
    return RxRoom.createObservable(__db, false, arrayOf<String>(Util.d("")), object
        : Callable<AppUsageEntity> {
      public override fun call(): AppUsageEntity {
        // This method has no transaction assertion because call runs when the observable emits,
        // not when queryRx is invoked.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfCreateTimeStamp: Int =
              getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAppUseTimeInfos: Int =
              getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCrashCount: Int =
              getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCrashExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _result: AppUsageEntity
          if (_cursor.moveToFirst()) {
            _result = AppUsageEntity()
            val _tmpCreateTimeStamp: Long
            _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp)
            _result.createTimeStamp = _tmpCreateTimeStamp
            val _tmpAppUseTimeInfos: List<AppUseTimeInfo>?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfAppUseTimeInfos)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAppUseTimeInfos)
            }
            _tmpAppUseTimeInfos = __appUseTimeInfoTypeConverter.str2AppUseTimeInfos(_tmp)
            _result.appUseTimeInfos = _tmpAppUseTimeInfos
            val _tmpCrashCount: Int
            _tmpCrashCount = _cursor.getInt(_cursorIndexOfCrashCount)
            _result.crashCount = _tmpCrashCount
            val _tmpCrashExt: CrashExt?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCrashExt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCrashExt)
            }
            _tmpCrashExt = __crashExtTypeConverter.str2CrashExt(_tmp_1)
            _result.crashExt = _tmpCrashExt
          } else {
            // With no row, error throws IllegalStateException, which reaches subscribers as an
            // error instead of a null item.
            error(Util.d(""))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the shared statement to the pool once the callable is garbage collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * getRequiredConverters returns an empty list because this class creates both converters itself
   * instead of having the database supply them.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      return emptyList<Class<*>>()
    }
  }
}
