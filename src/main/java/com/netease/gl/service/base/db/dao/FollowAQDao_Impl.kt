/*
 * Implements FollowAQDao on top of a Room database. Each query method first offers the call to
 * PatchProxy and returns the proxy's result when it is supported. Otherwise it acquires a
 * RoomSQLiteQuery, binds its arguments and hands it to a nested Callable. For the LiveData
 * methods, Room's invalidation tracker reruns that Callable while the LiveData is active and its
 * watched tables are invalidated, so the Callable keeps the statement and releases it only in
 * finalize. The single blocking method runs the query on the calling thread and releases the
 * statement itself. The Callables turn cursor rows into counts, strings, AppFollowEntity,
 * FollowEntity or FollowInfoPojoDbBasic values, and two of them read inside a transaction.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.db.entity.AppFollowEntity
import com.netease.gl.serviceuser.db.entity.FollowEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Holds only the RoomDatabase passed in. Every query method builds a fresh statement per call, so
 * two calls with the same arguments produce two independent LiveData objects, and each runs its
 * own query.
 */
class FollowAQDao_Impl(private val __db: RoomDatabase) : FollowAQDao {
  /**
   * Callable behind queryAppFollowCount. It keeps the bound statement it is given and, on each
   * run, reads one integer from the first column of the first row.
   */
  class AppFollowCountCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<Int?> {

    @Throws(Exception::class)
    override fun call(): Int? {
      // The proxy receives an empty argument array, this instance, this class's own
      // changeQuickRedirect and a numeric id. The id differs from the ids at the other proxy calls
      // in this file.
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86413, arrayOf<Class<*>>(), Int::class.javaObjectType)
      // When the proxy reports the call as supported, its result is returned as is and the query
      // below never runs.
      if (patchResult.isSupported) {
        return patchResult.result as Int?
      }
      // Room's query helper runs the bound statement against the database without copying the
      // cursor and with no cancellation signal.
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Yields null both when the query returns no rows and when the first column of the first
        // row is NULL. A first row holding 7 yields 7, and any later rows are never read.
        return if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
          _cursor.getInt(0)
        } else {
          null
        }
      } finally {
        // Closing in finally keeps the cursor from leaking even if reading throws. The statement
        // is not released here because the LiveData may call this method again.
        _cursor.close()
      }
    }

    /**
     * Runs when the callable is garbage collected. This is the only place this class returns its
     * statement through release, and it is skipped when the proxy handles the call.
     */
    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86414, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    /**
     * Each nested class has its own static redirect slot, separate from the outer class's slot,
     * and the proxy calls in that class read it.
     */
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  override fun queryAppFollowCount(flag: Long): LiveData<Int> {
    // Each public query passes its arguments, their declared parameter types and the return type
    // to the proxy. A supported result is cast to the declared return type, and the statement work
    // is skipped.
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 86400, arrayOf<Class<*>>(Long::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<Int>)
    }
    // The second argument to acquire is the number of bound arguments. It must cover the highest
    // index bound below, which here is 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    // Bind indexes are 1-based here, as in every bind call in this file.
    _statement.bindLong(1, flag)
    // The table-name array tells the invalidation tracker what to watch, and false means reruns
    // are not wrapped in a transaction. From here on the callable owns the statement.
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, AppFollowCountCallable(__db, _statement))
  }

  /**
   * Follows the same pattern as queryAppFollowCount with one long argument, but its callable maps
   * every row to an AppFollowEntity.
   */
  override fun queryAppFollows(flag: Long): LiveData<List<AppFollowEntity>?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 86401, arrayOf<Class<*>>(Long::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<List<AppFollowEntity>?>)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    _statement.bindLong(1, flag)
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, AppFollowsCallable(__db, _statement))
  }

  /**
   * Binds uid at index 1 and fid at index 2. Returns a LiveData holding the FollowEntity read from
   * the first row, or null when no row comes back.
   */
  override fun queryFollow(uid: String, fid: String): LiveData<FollowEntity?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, fid), this, changeQuickRedirect, false, 86404, arrayOf<Class<*>>(String::class.java, String::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<FollowEntity?>)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
    // The null branches bind SQL NULL for an absent value, so every declared argument slot is
    // filled before the statement runs.
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    if (fid == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, fid)
    }
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, FollowCallable(__db, _statement))
  }

  /**
   * Observes an integer computed from uid and flag. Observers can receive null when the query
   * returns no row or a NULL first value.
   */
  override fun queryFollowCount(uid: String, flag: Long): LiveData<Int> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 86409, arrayOf<Class<*>>(String::class.java, Long::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<Int>)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    // Argument order matters: uid fills slot 1 and flag fills slot 2, matching the count of 2
    // given to acquire.
    _statement.bindLong(2, flag)
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, FollowCountCallable(__db, _statement))
  }

  /**
   * Unlike most methods here, this one passes true to createLiveData so that Room runs the
   * callable through its transaction executor. The callable also opens its own transaction around
   * the read.
   */
  override fun queryFollowEachOther(uid: String): LiveData<List<FollowEntity>?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 86410, arrayOf<Class<*>>(String::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<List<FollowEntity>?>)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), true, FollowEachOtherCallable(__db, _statement))
  }

  /**
   * Observes a list built from the first column of each row, with uid bound first and flag second.
   */
  override fun queryFollowUids(uid: String, flag: Long): LiveData<List<String>?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 86407, arrayOf<Class<*>>(String::class.java, Long::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<List<String>?>)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    _statement.bindLong(2, flag)
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, FollowUidsCallable(__db, _statement))
  }

  /**
   * Blocking counterpart of queryFollowUids. It runs on the calling thread and returns the list
   * directly, and Room's query path rejects main-thread calls unless the database allows them.
   */
  override fun queryFollowUidsSync(uid: String, flag: Long): List<String>? {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 86408, arrayOf<Class<*>>(String::class.java, Long::class.java), List::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as List<String>?)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    _statement.bindLong(2, flag)
    // Room checks the current transaction state before this blocking query and throws if the call
    // is made inside a suspending transaction it does not belong to.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    return try {
      // The list is presized to the row count. Each row adds one element from column 0, and a NULL
      // column becomes a null element, so three rows give a three-element list in cursor order.
      val _result: MutableList<String?> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: String?
        if (_cursor.isNull(0)) {
          _item = null
        } else {
          _item = _cursor.getString(0)
        }
        _result.add(_item)
      }
      // An empty cursor gives an empty list, not null.
      _result as List<String>
    } finally {
      // No LiveData keeps this statement, so it is released here together with the cursor, whether
      // reading succeeds or throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The SQL is built at call time because the number of placeholders depends on how many elements
   * uids has.
   */
  override fun queryFollows(uid: String, uids: List<String>): LiveData<List<FollowEntity>?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, uids), this, changeQuickRedirect, false, 86402, arrayOf<Class<*>>(String::class.java, List::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<List<FollowEntity>?>)
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int
    // A null list still reserves one placeholder, which is later bound to NULL. Otherwise the
    // count equals the list size, so an empty list appends no placeholders at all.
    _inputSize = if (uids == null) {
      1
    } else {
      uids.size
    }
    // appendPlaceholders writes that many question marks separated by commas. For uids of size 3
    // it appends ?,?,? and the statement below takes 3 + 1 = 4 arguments.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // The +1 reserves slot 1 for uid, so list elements occupy slots 2 through inputSize + 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 1)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    if (uids == null) {
      _statement.bindNull(2)
    } else {
      // Starts at 2 because slot 1 already holds uid. With uids = [a, b] the loop binds a to slot
      // 2 and b to slot 3, and leaves _argIndex at 4.
      var _argIndex = 2
      for (_item in uids) {
        if (_item == null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindString(_argIndex, _item)
        }
        _argIndex++
      }
    }
    // The callable keeps this dynamically built statement, so its SQL and bound list stay fixed
    // for the life of this LiveData. Observing a different uids list takes another call.
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, FollowsCallable(__db, _statement))
  }

  /**
   * Builds and binds the statement exactly as queryFollows does. It differs only in its SQL
   * fragments and in its callable, which returns the first column of each row as a string.
   */
  override fun queryFollows2(uid: String, uids: List<String>): LiveData<List<String>?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, uids), this, changeQuickRedirect, false, 86403, arrayOf<Class<*>>(String::class.java, List::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<List<String>?>)
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int
    _inputSize = if (uids == null) {
      1
    } else {
      uids.size
    }
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 1)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    if (uids == null) {
      _statement.bindNull(2)
    } else {
      var _argIndex = 2
      for (_item in uids) {
        if (_item == null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindString(_argIndex, _item)
        }
        _argIndex++
      }
    }
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, Follows2Callable(__db, _statement))
  }

  /**
   * Returns FollowInfoPojoDbBasic wrappers, one per row, each holding an embedded FollowEntity
   * built from the row's columns.
   */
  override fun queryFollowsBasic(uid: String, flag: Long): LiveData<List<FollowInfoPojoDbBasic>?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 86405, arrayOf<Class<*>>(String::class.java, Long::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<List<FollowInfoPojoDbBasic>?>)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    _statement.bindLong(2, flag)
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, FollowsBasicCallable(__db, _statement))
  }

  /**
   * Like queryFollowEachOther, it asks createLiveData for a transactional run, and its callable
   * wraps the read in beginTransaction and endTransaction.
   */
  override fun queryFollowsFull(uid: String, flag: Long): LiveData<List<FollowEntity>?> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 86406, arrayOf<Class<*>>(String::class.java, Long::class.java), LiveData::class.java)
    if (patchResult.isSupported) {
      return (patchResult.result as LiveData<List<FollowEntity>?>)
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    _statement.bindLong(2, flag)
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), true, FollowsFullCallable(__db, _statement))
  }

  /**
   * Callable behind queryFollow. It maps only the first row to a FollowEntity, and any further
   * rows are ignored.
   */
  class FollowCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<FollowEntity?> {

    @Throws(Exception::class)
    override fun call(): FollowEntity? {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86419, arrayOf<Class<*>>(), FollowEntity::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as FollowEntity?
      }
      val _cursor: Cursor = query(__db, _statement, false, null)
      return try {
        // Column indexes are looked up by name once per run, before the cursor moves. A missing
        // column makes getColumnIndexOrThrow throw, and the finally still closes the cursor.
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfEachFollow: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _result: FollowEntity?
        if (_cursor.moveToFirst()) {
          _result = FollowEntity()
          _result.uid = _cursor.getString(_cursorIndexOfUid)
          _result.fid = _cursor.getString(_cursorIndexOfFid)
          // alias and source are the only columns checked for NULL before they are read. The other
          // columns are read directly.
          val _tmpAlias: String?
          if (_cursor.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
          }
          _result.alias = _tmpAlias
          val _tmpSource: String?
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
          }
          _result.source = _tmpSource
          _result.flag = _cursor.getLong(_cursorIndexOfFlag)
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
          // The stored integer becomes a boolean: 0 maps to false, and any other value, such as 1
          // or 2, maps to true.
          _result.setEachFollow(_cursor.getInt(_cursorIndexOfEachFollow) != 0)
        } else {
          // An empty result gives null, so the LiveData emits null, not a blank entity, when
          // nothing matches uid and fid.
          _result = null
        }
        _result
      } finally {
        _cursor.close()
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86420, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryAppFollows. On the query path it always returns a list, which is empty
   * when no row comes back.
   */
  class AppFollowsCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<List<AppFollowEntity>?> {

    @Throws(Exception::class)
    override fun call(): List<AppFollowEntity> {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86416, arrayOf<Class<*>>(), List::class.java)
      // The proxy branch returns its result directly. Otherwise the else block of the
      // if-expression produces the list from the cursor.
      return if (patchResult.isSupported) (patchResult.result as List<AppFollowEntity>) else {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          // The capacity matches the row count, so the list never has to grow while the loop adds
          // one entity per row.
          val _result: MutableList<AppFollowEntity> = ArrayList(_cursor.count)
          // A fresh cursor sits before the first row, so moveToNext visits every row, including
          // the first, once in query order.
          while (_cursor.moveToNext()) {
            val _item: AppFollowEntity
            _item = AppFollowEntity()
            _item.uid = _cursor.getString(_cursorIndexOfUid)
            _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
            _item.flag = _cursor.getLong(_cursorIndexOfFlag)
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            _result.add(_item)
          }
          _result
        } finally {
          _cursor.close()
        }
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86417, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryFollows. It builds one FollowEntity per row in cursor order, mapping the
   * same eight columns as FollowCallable.
   */
  class FollowsCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<List<FollowEntity>?> {

    @Throws(Exception::class)
    override fun call(): List<FollowEntity> {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86431, arrayOf<Class<*>>(), List::class.java)
      return if (patchResult.isSupported) (patchResult.result as List<FollowEntity>) else {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfEachFollow: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _result: MutableList<FollowEntity> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: FollowEntity
            _item = FollowEntity()
            _item.uid = _cursor.getString(_cursorIndexOfUid)
            _item.fid = _cursor.getString(_cursorIndexOfFid)
            val _tmpAlias: String?
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
            }
            _item.alias = _tmpAlias
            val _tmpSource: String?
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource)
            }
            _item.source = _tmpSource
            _item.flag = _cursor.getLong(_cursorIndexOfFlag)
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            _item.setEachFollow(_cursor.getInt(_cursorIndexOfEachFollow) != 0)
            _result.add(_item)
          }
          _result
        } finally {
          _cursor.close()
        }
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86432, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryFollowEachOther. It maps rows the same way as FollowsCallable, but the
   * whole read runs inside a database transaction.
   */
  class FollowEachOtherCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<List<FollowEntity>?> {

    @Throws(Exception::class)
    override fun call(): List<FollowEntity> {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86425, arrayOf<Class<*>>(), List::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as List<FollowEntity>
      }
      // The transaction opens before the query so every row is read within it. endTransaction in
      // the outer finally closes it on every path.
      __db.beginTransaction()
      try {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfEachFollow: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _result: MutableList<FollowEntity> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: FollowEntity
            _item = FollowEntity()
            _item.uid = _cursor.getString(_cursorIndexOfUid)
            _item.fid = _cursor.getString(_cursorIndexOfFid)
            val _tmpAlias: String?
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
            }
            _item.alias = _tmpAlias
            val _tmpSource: String?
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource)
            }
            _item.source = _tmpSource
            _item.flag = _cursor.getLong(_cursorIndexOfFlag)
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            _item.setEachFollow(_cursor.getInt(_cursorIndexOfEachFollow) != 0)
            _result.add(_item)
          }
          // The transaction is marked successful only after every row has been mapped. If mapping
          // throws, endTransaction runs without this mark and the transaction is rolled back.
          __db.setTransactionSuccessful()
          return _result
        } finally {
          _cursor.close()
        }
      } finally {
        // Runs after the inner finally has closed the cursor, so the cursor never outlives the
        // transaction.
        __db.endTransaction()
      }
    }

    /**
     * Releases the statement on collection, following the same rule as the other callables.
     */
    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86426, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryFollowUids. It extracts the column-0 strings the same way as
   * queryFollowUidsSync, but leaves the release to finalize because the LiveData may run it again.
   */
  class FollowUidsCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<List<String>?> {

    @Throws(Exception::class)
    override fun call(): List<String>? {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86428, arrayOf<Class<*>>(), List::class.java)
      return if (patchResult.isSupported) (patchResult.result as List<String>?) else {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<String?> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: String?
            if (_cursor.isNull(0)) {
              _item = null
            } else {
              _item = _cursor.getString(0)
            }
            _result.add(_item)
          }
          // An empty cursor gives an empty list, and elements keep cursor order.
          _result as List<String>
        } finally {
          _cursor.close()
        }
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86429, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryFollowCount. Like AppFollowCountCallable, it returns null for an empty
   * result or a NULL first value.
   */
  class FollowCountCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<Int?> {

    @Throws(Exception::class)
    override fun call(): Int? {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86422, arrayOf<Class<*>>(), Int::class.javaObjectType)
      return if (patchResult.isSupported) (patchResult.result as Int?) else {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0)
          } else {
            _result = null
          }
          _result
        } finally {
          _cursor.close()
        }
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86423, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryFollows2. It reads column 0 of each row as a string, giving null where
   * the column is NULL.
   */
  class Follows2Callable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<List<String>?> {

    @Throws(Exception::class)
    override fun call(): List<String>? {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86434, arrayOf<Class<*>>(), List::class.java)
      return if (patchResult.isSupported) (patchResult.result as List<String>?) else {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<String?> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: String?
            if (_cursor.isNull(0)) {
              _item = null
            } else {
              _item = _cursor.getString(0)
            }
            _result.add(_item)
          }
          _result as List<String>
        } finally {
          _cursor.close()
        }
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86435, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryFollowsBasic. Every row yields one FollowInfoPojoDbBasic even when its
   * follow is null, so the list size always equals the row count.
   */
  class FollowsBasicCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<List<FollowInfoPojoDbBasic>?> {

    @Throws(Exception::class)
    override fun call(): List<FollowInfoPojoDbBasic> {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86437, arrayOf<Class<*>>(), List::class.java)
      return if (patchResult.isSupported) (patchResult.result as List<FollowInfoPojoDbBasic>) else {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfEachFollow: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _result: MutableList<FollowInfoPojoDbBasic> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item_1: FollowInfoPojoDbBasic
            val _tmpFollow: FollowEntity?
            // The embedded entity stays null when every one of its columns is null
            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfFid) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfEachFollow)) {
              _tmpFollow = null
            } else {
              // A row with at least one non-NULL follow column, for example only uid set, still
              // builds a FollowEntity and reads all eight columns.
              _tmpFollow = FollowEntity()
              _tmpFollow.uid = _cursor.getString(_cursorIndexOfUid)
              _tmpFollow.fid = _cursor.getString(_cursorIndexOfFid)
              val _tmpAlias: String?
              if (_cursor.isNull(_cursorIndexOfAlias)) {
                _tmpAlias = null
              } else {
                _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
              }
              _tmpFollow.alias = _tmpAlias
              val _tmpSource: String?
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource)
              }
              _tmpFollow.source = _tmpSource
              _tmpFollow.flag = _cursor.getLong(_cursorIndexOfFlag)
              _tmpFollow.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
              _tmpFollow.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
              _tmpFollow.setEachFollow(_cursor.getInt(_cursorIndexOfEachFollow) != 0)
            }
            // The wrapper is created only after the embedded entity is settled, and follow is the
            // only field filled from the row.
            _item_1 = FollowInfoPojoDbBasic()
            _item_1.follow = _tmpFollow
            _result.add(_item_1)
          }
          _result
        } finally {
          _cursor.close()
        }
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86438, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Callable behind queryFollowsFull. It performs the same transactional read as
   * FollowEachOtherCallable.
   */
  class FollowsFullCallable(
    private val __db: RoomDatabase,
    private val _statement: RoomSQLiteQuery
  ) : Callable<List<FollowEntity>?> {

    @Throws(Exception::class)
    override fun call(): List<FollowEntity> {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86440, arrayOf<Class<*>>(), List::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as List<FollowEntity>
      }
      // Opening the transaction before the query keeps the cursor and all column reads inside it.
      __db.beginTransaction()
      try {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfEachFollow: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _result: MutableList<FollowEntity> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: FollowEntity
            _item = FollowEntity()
            _item.uid = _cursor.getString(_cursorIndexOfUid)
            _item.fid = _cursor.getString(_cursorIndexOfFid)
            val _tmpAlias: String?
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
            }
            _item.alias = _tmpAlias
            val _tmpSource: String?
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource)
            }
            _item.source = _tmpSource
            _item.flag = _cursor.getLong(_cursorIndexOfFlag)
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            _item.setEachFollow(_cursor.getInt(_cursorIndexOfEachFollow) != 0)
            _result.add(_item)
          }
          // Success is marked before returning, so the transaction commits when endTransaction
          // runs in the outer finally.
          __db.setTransactionSuccessful()
          return _result
        } finally {
          _cursor.close()
        }
      } finally {
        __db.endTransaction()
      }
    }

    protected fun finalize() {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86441, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
        _statement.release()
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Holds the outer class's redirect slot and its static helper, separate from the slots of the
   * nested classes.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Reports the type converter classes this DAO needs. Without the proxy the result is an empty
     * list, so no converters are required.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86412, arrayOf<Class<*>>(), List::class.java)
      return if (patchResult.isSupported) (patchResult.result as List<Class<*>>) else emptyList()
    }
  }
}
