/*
 * Implements SessionDao on top of a RoomDatabase, storing and reading SessionEntity rows through
 * SQLite statements whose text always comes from Util.d. Writes go through one insertion adapter
 * and nine shared statements built once in init. Each write acquires its statement, binds
 * arguments by position, runs it inside a database transaction and releases it. Reads acquire a
 * pooled RoomSQLiteQuery, find the fourteen entity columns by name and copy rows into new
 * SessionEntity objects, returning one entity, a list, or a LiveData that reruns when its table
 * changes. Every public method first hands its call to PatchProxy and returns early, with the
 * hook's result for queries, when the hook reports isSupported.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Holds the database plus one statement object per write operation, all assigned once in init, so
 * repeated writes reuse their statements instead of rebuilding them. The two suppressions cover
 * the whole class, so the compiler does not warn about the casts of PatchProxy results or the null
 * checks on entity getter values.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "SENSELESS_COMPARISON")
class SessionDao_Impl(private val __db: RoomDatabase): SessionDao {
  /**
   * Inserts SessionEntity rows for insertSession and insertSessions. Its createQuery supplies the
   * insert text and its bind fills fourteen positional placeholders from one entity. Both callers
   * wrap it in their own transaction, and the adapter itself opens none.
   */
  private val __insertionAdapterOfSessionEntity: EntityInsertionAdapter<SessionEntity>

  /**
   * Shared statement behind clearUnreadCount, which binds uid at 1 and sessionType at 2. A
   * SharedSQLiteStatement lends its single compiled statement while it is free and builds a new
   * one when it is already lent out, so every acquire must be paired with release.
   */
  private val __preparedStmtOfClearUnreadCount: SharedSQLiteStatement

  /**
   * Shared statement behind setUnreadCount. Its placeholders receive unreadnum, uid and
   * sessionType in that order.
   */
  private val __preparedStmtOfSetUnreadCount: SharedSQLiteStatement

  /**
   * Shared statement behind updateStatusAndTime, which fills four placeholders: msgStatus, time,
   * uid, sessionType.
   */
  private val __preparedStmtOfUpdateStatusAndTime: SharedSQLiteStatement

  /**
   * Shared statement behind updateTag, bound as tag, uid, sessionType.
   */
  private val __preparedStmtOfUpdateTag: SharedSQLiteStatement

  /**
   * Shared statement behind updateContent, bound as the new text first, then uid and sessionType.
   */
  private val __preparedStmtOfUpdateContent: SharedSQLiteStatement

  /**
   * Shared statement behind updateAttach. It has the same three-argument layout as the content
   * statement but is a separate object with its own text.
   */
  private val __preparedStmtOfUpdateAttach: SharedSQLiteStatement

  /**
   * Shared statement behind updateExtension, bound as extension, uid, sessionType.
   */
  private val __preparedStmtOfUpdateExtension: SharedSQLiteStatement

  /**
   * Shared statement behind updateAfterClearMessages, the widest write here with six placeholders:
   * attach, content, status, msgType, uid, sessionType.
   */
  private val __preparedStmtOfUpdateAfterClearMessages: SharedSQLiteStatement

  /**
   * Shared statement behind deleteSession, keyed only by uid and sessionType.
   */
  private val __preparedStmtOfDeleteSession: SharedSQLiteStatement
  /**
   * Creates each statement holder against __db without compiling any SQL. SharedSQLiteStatement,
   * which EntityInsertionAdapter extends, calls createQuery only when a statement is first
   * acquired, so a bad query text surfaces at the first call that uses it, not here.
   */
  init {
    this.__insertionAdapterOfSessionEntity = object : EntityInsertionAdapter<SessionEntity>(__db) {
      // The insert text comes straight from Util.d. The bind override below fills placeholders 1
      // to 14 in a fixed field order, so the text and that order must change together.
      public override fun createQuery(): String = Util.d("")

      // Copies one entity into the statement by position. Nullable strings bind NULL when the
      // getter returns null, and Int fields are widened with toLong because SupportSQLiteStatement
      // binds integers only as Long. For example, an entity with uid "a" and messageId null binds
      // "a" at 1 and NULL at 2.
      public override fun bind(statement: SupportSQLiteStatement, value: SessionEntity) {
        val _tmpUid = value.getUid()
        // uid takes position 1 and is null-checked like the other string fields, so a null uid is
        // stored as SQL NULL rather than rejected here.
        if (_tmpUid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpUid)
        }
        // messageId goes to position 2, the column that querySession(messageId) later filters on.
        val _tmpMessageId = value.getMessageId()
        if (_tmpMessageId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpMessageId)
        }
        // msgStatus, sessionType and unreadNum come from getters whose results are widened without
        // a null check, so they fill positions 3, 4 and 5 with numbers in every case.
        statement.bindLong(3, value.getMsgStatus().toLong())
        statement.bindLong(4, value.getSessionType().toLong())
        statement.bindLong(5, value.getUnreadNum().toLong())
        // content at position 6 may be null, for example for a session with no stored text.
        val _tmpContent = value.getContent()
        if (_tmpContent == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpContent)
        }
        // time, tag and tagTime are already Long and go straight to positions 7, 8 and 9.
        statement.bindLong(7, value.getTime())
        statement.bindLong(8, value.getTag())
        statement.bindLong(9, value.getTagTime())
        // fromUid fills position 10, with NULL when the getter returns null.
        val _tmpFromUid = value.getFromUid()
        if (_tmpFromUid == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpFromUid)
        }
        // msgType is an Int widened to Long for position 11.
        statement.bindLong(11, value.getMsgType().toLong())
        // attach, extension and sourceType fill the last three positions, 12 to 14. Each is
        // null-checked, so missing values become SQL NULL.
        val _tmpAttach = value.getAttach()
        if (_tmpAttach == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpAttach)
        }
        val _tmpExtension = value.getExtension()
        if (_tmpExtension == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpExtension)
        }
        val _tmpSourceType = value.getSourceType()
        if (_tmpSourceType == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpSourceType)
        }
      }
    }
    // Each createQuery below appends only the Util.d result to an empty StringBuilder, so the
    // returned text equals that result. This one must accept uid then sessionType, the order
    // clearUnreadCount binds.
    this.__preparedStmtOfClearUnreadCount = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for setUnreadCount. Its first placeholder receives the count, and the next two receive
    // the session keys.
    this.__preparedStmtOfSetUnreadCount = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for updateStatusAndTime, whose four placeholders receive msgStatus, time, uid and
    // sessionType in that order.
    this.__preparedStmtOfUpdateStatusAndTime = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for updateTag, taking the Long tag first.
    this.__preparedStmtOfUpdateTag = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for updateContent, taking the nullable text first.
    this.__preparedStmtOfUpdateContent = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for updateAttach, with the same argument layout as the content statement.
    this.__preparedStmtOfUpdateAttach = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for updateExtension, taking the nullable extension first.
    this.__preparedStmtOfUpdateExtension = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for updateAfterClearMessages, which needs six placeholders in the order bound by that
    // method.
    this.__preparedStmtOfUpdateAfterClearMessages = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
    // Text for deleteSession, with two placeholders for uid and sessionType.
    this.__preparedStmtOfDeleteSession = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val stringBuilder: String = StringBuilder()
        .append(Util.d(""))
        .toString()
        return stringBuilder
      }
    }
  }

  /**
   * Inserts one entity in its own transaction. If the adapter's insert throws,
   * setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back, then
   * the exception propagates to the caller.
   */
  public override fun insertSession(session: SessionEntity) {
    // Hands the argument, this instance, the companion's changeQuickRedirect, a per-method number
    // and the parameter and return types to PatchProxy. When the result reports isSupported, the
    // method returns without touching the database.
    if (PatchProxy.proxy(arrayOf<Any?>(session), this, changeQuickRedirect, false, 86816, arrayOf<Class<*>>(SessionEntity::class.java), Void.TYPE).isSupported) return
    // Room's check against running a blocking call from inside a suspending transaction's context.
    // It runs before the transaction opens, so a rejected call leaves no transaction behind.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfSessionEntity.insert(session)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts every entity of the list inside one transaction, so either all rows commit or, if any
   * insert throws, none do. An empty list runs no inserts and commits an empty transaction.
   */
  public override fun insertSessions(sessions: MutableList<SessionEntity>) {
    if (PatchProxy.proxy(arrayOf<Any?>(sessions), this, changeQuickRedirect, false, 86815, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The adapter walks the list and executes the insert once per entity, reusing one bound
      // statement across the loop.
      __insertionAdapterOfSessionEntity.insert(sessions)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the clear statement for the row keyed by uid and sessionType. Only these two arguments
   * are bound, so anything else the statement writes is fixed in its text. A null uid is bound as
   * SQL NULL.
   */
  public override fun clearUnreadCount(uid: String?, sessionType: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType), this, changeQuickRedirect, false, 86817, arrayOf<Class<*>>(String::class.java, Int::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // The statement is acquired and bound before the transaction starts. The outer finally returns
    // it through release even when execution throws, so the holder can lend it to the next call.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearUnreadCount.acquire()
    var _argIndex: Int = 1
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 2
    // sessionType is widened to Long because positional integer binding only accepts Long.
    _stmt.bindLong(_argIndex, sessionType.toLong())
    // The transaction opens only after binding. The affected-row count from executeUpdateDelete is
    // discarded, so the caller cannot tell whether any row matched.
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction commits only if setTransactionSuccessful ran first; otherwise the update
        // is rolled back.
        __db.endTransaction()
      }
    } finally {
      // The release sits outside the transaction's finally, so the statement is returned after the
      // transaction has ended, whether it committed or rolled back.
      __preparedStmtOfClearUnreadCount.release(_stmt)
    }
  }

  /**
   * Writes an explicit unread count for one session. The count is bound before the keys, so
   * setUnreadCount("a", 1, 5) binds 5, "a" and 1 at positions 1, 2 and 3.
   */
  public override fun setUnreadCount(
    uid: String?,
    sessionType: Int,
    unreadnum: Int,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType, unreadnum), this, changeQuickRedirect, false, 86818, arrayOf<Class<*>>(String::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // Acquired from the setUnreadCount holder, which is not shared with clearUnreadCount, so the
    // two calls never hand each other a statement with leftover bindings.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfSetUnreadCount.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, unreadnum.toLong())
    _argIndex = 2
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 3
    _stmt.bindLong(_argIndex, sessionType.toLong())
    // The same nested try runs here as in every write below: the inner finally ends the
    // transaction and the outer finally releases the statement.
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfSetUnreadCount.release(_stmt)
    }
  }

  /**
   * Updates status and time for one session. Values come before keys, so updateStatusAndTime("a",
   * 1, 2, 1000L) binds 2, 1000, "a", 1 at positions 1 to 4. time is already Long and is bound
   * without conversion.
   */
  public override fun updateStatusAndTime(
    uid: String?,
    sessionType: Int,
    msgStatus: Int,
    time: Long,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType, msgStatus, time), this, changeQuickRedirect, false, 86819, arrayOf<Class<*>>(String::class.java, Int::class.java, Int::class.java, Long::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // Statement lent by this method's own holder. It must be released in the finally below,
    // whatever happens during execution.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStatusAndTime.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, msgStatus.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, time)
    _argIndex = 3
    // A null uid is bound as SQL NULL here, at position 3, as in the other updates.
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 4
    _stmt.bindLong(_argIndex, sessionType.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateStatusAndTime.release(_stmt)
    }
  }

  /**
   * Stores a new Long tag for the session keyed by uid and sessionType. The tag is bound directly
   * at position 1, with no widening.
   */
  public override fun updateTag(
    uid: String?,
    sessionType: Int,
    tag: Long,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType, tag), this, changeQuickRedirect, false, 86820, arrayOf<Class<*>>(String::class.java, Int::class.java, Long::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // The holder may return a freshly built statement if another thread currently holds the shared
    // one, so concurrent calls do not block on each other here.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTag.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, tag)
    _argIndex = 2
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 3
    _stmt.bindLong(_argIndex, sessionType.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateTag.release(_stmt)
    }
  }

  /**
   * Replaces the content of one session. A null text is bound as SQL NULL at position 1, so the
   * stored value becomes NULL instead of keeping its old value.
   */
  public override fun updateContent(
    uid: String?,
    sessionType: Int,
    text: String?,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType, text), this, changeQuickRedirect, false, 86821, arrayOf<Class<*>>(String::class.java, Int::class.java, String::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // Statement from the content holder. Binding order is text, uid, sessionType, and it must
    // match the placeholders in its Util.d text.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateContent.acquire()
    var _argIndex: Int = 1
    if (text == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, text)
    }
    _argIndex = 2
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 3
    _stmt.bindLong(_argIndex, sessionType.toLong())
    try {
      __db.beginTransaction()
      try {
        // Runs the update inside the transaction opened just above. If it throws, the success mark
        // is skipped and the change is rolled back.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateContent.release(_stmt)
    }
  }

  /**
   * Replaces the attach value of one session. It mirrors updateContent step for step but acquires
   * and releases the attach holder's statement.
   */
  public override fun updateAttach(
    uid: String?,
    sessionType: Int,
    text: String?,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType, text), this, changeQuickRedirect, false, 86822, arrayOf<Class<*>>(String::class.java, Int::class.java, String::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAttach.acquire()
    var _argIndex: Int = 1
    // As with content, a null attach value is written as SQL NULL and is not skipped.
    if (text == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, text)
    }
    _argIndex = 2
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 3
    _stmt.bindLong(_argIndex, sessionType.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateAttach.release(_stmt)
    }
  }

  /**
   * Replaces the extension value of one session, binding extension, uid and sessionType. A null
   * extension becomes SQL NULL.
   */
  public override fun updateExtension(
    uid: String?,
    sessionType: Int,
    extension: String?,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType, extension), this, changeQuickRedirect, false, 86823, arrayOf<Class<*>>(String::class.java, Int::class.java, String::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateExtension.acquire()
    var _argIndex: Int = 1
    if (extension == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, extension)
    }
    _argIndex = 2
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 3
    _stmt.bindLong(_argIndex, sessionType.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateExtension.release(_stmt)
    }
  }

  /**
   * Rewrites several fields of one session in a single statement and transaction. For example,
   * ("a", 1, null, "x", 2, 3) binds NULL, "x", 2, 3, "a", 1 at positions 1 to 6. Since all fields
   * go through one execute, they change together or not at all.
   */
  public override fun updateAfterClearMessages(
    uid: String?,
    sessionType: Int,
    attachV: String?,
    contentV: String?,
    status: Int,
    msgType: Int,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType, attachV, contentV, status, msgType), this, changeQuickRedirect, false, 86824, arrayOf<Class<*>>(String::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // Six bindings follow, and all of them are set before the transaction opens.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAfterClearMessages.acquire()
    var _argIndex: Int = 1
    if (attachV == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, attachV)
    }
    _argIndex = 2
    if (contentV == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, contentV)
    }
    _argIndex = 3
    // status and msgType are Ints widened for positions 3 and 4. Unlike the strings above them,
    // they never bind NULL.
    _stmt.bindLong(_argIndex, status.toLong())
    _argIndex = 4
    _stmt.bindLong(_argIndex, msgType.toLong())
    _argIndex = 5
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    // sessionType is always the last placeholder for this statement, after uid at 5.
    _argIndex = 6
    _stmt.bindLong(_argIndex, sessionType.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateAfterClearMessages.release(_stmt)
    }
  }

  /**
   * Deletes the row or rows matching uid and sessionType in one transaction. A null uid is bound
   * as SQL NULL. The number of rows removed is not reported.
   */
  public override fun deleteSession(uid: String?, sessionType: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, sessionType), this, changeQuickRedirect, false, 86825, arrayOf<Class<*>>(String::class.java, Int::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // Statement from the delete holder, released in the outer finally even if the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteSession.acquire()
    var _argIndex: Int = 1
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 2
    _stmt.bindLong(_argIndex, sessionType.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteSession.release(_stmt)
    }
  }

  /**
   * Finds a session by messageId and returns the first row the cursor yields, or null when there
   * is none. Any further rows are ignored. A null messageId is bound as SQL NULL.
   */
  public override fun querySession(messageId: String?): SessionEntity? {
    // For queries, the hook also receives SessionEntity as the return type. A supported result is
    // cast and returned in place of the database lookup.
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(messageId), this, changeQuickRedirect, false, 86827, arrayOf<Class<*>>(String::class.java), SessionEntity::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as SessionEntity?
      }
    // Takes a RoomSQLiteQuery from Room's shared pool, sized for one argument. The finally block
    // returns it with release, so it must not be used after this method returns.
    var _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    var _argIndex: Int = 1
    if (messageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, messageId)
    }
    // The check runs after binding but before the cursor opens. A rejected call therefore skips
    // the try, and the pooled query is not released on that path.
    __db.assertNotSuspendingTransaction()
    // Runs the query on __db without a cancellation signal. false asks Room not to copy the cursor
    // into memory, so rows are read from the live cursor.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are found by the names Util.d returns. getColumnIndexOrThrow throws
      // IllegalArgumentException when a name is absent from the result, so a mismatch fails here
      // before any row is read.
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Declared without a value so that each branch below assigns it exactly once.
      val _result: SessionEntity?
      if (_cursor.moveToFirst()) {
        _result = SessionEntity()
        // uid is read with getString and has no isNull check, unlike the other string columns that
        // follow.
        _result.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.setMessageId(null)
        } else {
          _result.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        // The Int and Long columns are read with getInt and getLong, with no null branch, so they
        // set primitive entity fields directly.
        _result.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _result.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _result.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        // Nullable text columns set null explicitly when the cursor holds NULL, rather than
        // leaving the entity's default.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.setContent(null)
        } else {
          _result.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _result.setTime(_cursor.getLong(_cursorIndexOfTime))
        _result.setTag(_cursor.getLong(_cursorIndexOfTag))
        _result.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _result.setFromUid(null)
        } else {
          _result.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _result.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _result.setAttach(null)
        } else {
          _result.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _result.setExtension(null)
        } else {
          _result.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _result.setSourceType(null)
        } else {
          _result.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
      } else {
        _result = null
      }
      // Returns from inside the try, so the finally still closes the cursor and releases the query
      // after the value is chosen.
      return _result
    } finally {
      // The cursor is closed before the pooled query is released, and both steps run on every path
      // that reached the try.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Overload keyed by uid and sessionType, returning the first matching row or null. It reads
   * columns exactly as the messageId overload does but binds two arguments.
   */
  public override fun querySession(uid: String?, sessionType: Int): SessionEntity? {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, sessionType), this, changeQuickRedirect, false, 86826, arrayOf<Class<*>>(String::class.java, Int::class.java), SessionEntity::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as SessionEntity?
      }
    // Pooled query sized for two arguments, matching the two bindings that follow.
    var _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    _argIndex = 2
    // sessionType fills position 2 after uid. A null uid still binds position 1 as NULL.
    _statement.bindLong(_argIndex, sessionType.toLong())
    __db.assertNotSuspendingTransaction()
    // Opened after the suspend-context check, then read inside a try whose finally closes it.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Looks up the same fourteen column names as every other read, so all query texts must
      // return these columns.
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: SessionEntity?
      if (_cursor.moveToFirst()) {
        _result = SessionEntity()
        // The mapping from here down copies the columns in entity order, with isNull guards on
        // messageId, content, fromUid, attach, extension and sourceType.
        _result.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.setMessageId(null)
        } else {
          _result.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _result.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _result.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _result.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.setContent(null)
        } else {
          _result.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _result.setTime(_cursor.getLong(_cursorIndexOfTime))
        _result.setTag(_cursor.getLong(_cursorIndexOfTag))
        _result.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _result.setFromUid(null)
        } else {
          _result.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _result.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _result.setAttach(null)
        } else {
          _result.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _result.setExtension(null)
        } else {
          _result.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _result.setSourceType(null)
        } else {
          _result.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
      } else {
        // No matching row gives null rather than an empty entity.
        _result = null
      }
      return _result
    } finally {
      // Both resources are released in finally even when a column lookup throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Looks up a session by the roleInfo string and returns the first row or null. Which column
   * roleInfo is matched against is set by the query text, not by this method.
   */
  public override fun queryGangSessionByRoleInfo(roleInfo: String?): SessionEntity? {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(roleInfo), this, changeQuickRedirect, false, 86831, arrayOf<Class<*>>(String::class.java), SessionEntity::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as SessionEntity?
      }
    // Pooled query with one argument slot for roleInfo.
    var _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    var _argIndex: Int = 1
    // A null roleInfo binds SQL NULL, and the query then returns whatever the statement yields for
    // a NULL argument.
    if (roleInfo == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, roleInfo)
    }
    __db.assertNotSuspendingTransaction()
    // Same cursor options as the other reads: no memory copy and no cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column lookups share the fourteen names used across this class.
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: SessionEntity?
      if (_cursor.moveToFirst()) {
        _result = SessionEntity()
        _result.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.setMessageId(null)
        } else {
          _result.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _result.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _result.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _result.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.setContent(null)
        } else {
          _result.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _result.setTime(_cursor.getLong(_cursorIndexOfTime))
        _result.setTag(_cursor.getLong(_cursorIndexOfTag))
        _result.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _result.setFromUid(null)
        } else {
          _result.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        // msgType is read as an Int with no NULL branch, like the other numeric fields.
        _result.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _result.setAttach(null)
        } else {
          _result.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _result.setExtension(null)
        } else {
          _result.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _result.setSourceType(null)
        } else {
          _result.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      // Cursor first, then the pooled query, as in the other single-row lookups.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns a LiveData from Room's invalidation tracker. Its Callable runs the query when the data
   * is observed and again each time the table named by Util.d is invalidated, producing a new list
   * on each run. Unlike the other reads, this method does not call assertNotSuspendingTransaction,
   * because the query runs later inside the Callable.
   */
  public override fun queryNewP2PSessions(): LiveData<MutableList<SessionEntity>> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86832, arrayOf<Class<*>>(), LiveData::class.java)
    if (patchResult.isSupported) {
        // A supported hook result replaces the whole LiveData, so no query object is acquired on
        // that path.
        return patchResult.result as LiveData<MutableList<SessionEntity>>
      }
    // Acquired once, with zero arguments, and shared by every run of the Callable below. For that
    // reason call must not release it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    // The array names the one table whose changes trigger a rerun. false means Room does not wrap
    // each run in a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf<String>(Util.d("")), false, object : Callable<MutableList<SessionEntity>?> {
      // The Callable's own hook field, separate from the companion's changeQuickRedirect. The
      // PatchProxy calls in finalize and call pass this field.
      private var changeQuickRedirect: ChangeQuickRedirect? = null

      // The JVM may run finalize once the Callable becomes unreachable, which is the only place
      // the shared query goes back to Room's pool. If the hook reports isSupported, that release
      // is skipped.
      protected fun finalize() {
        if (PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 86844, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
          return
        }
        _statement.release()
      }

      // Runs on each invalidation. It opens a cursor on the shared query, maps every row and
      // closes the cursor, but leaves the query acquired for the next run.
      public override fun call(): MutableList<SessionEntity> {
        // Each run offers itself to the hook first. A supported result becomes that run's list
        // without querying.
        val callResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 86843, arrayOf<Class<*>>(), MutableList::class.java)
        if (callResult.isSupported) {
            return callResult.result as MutableList<SessionEntity>
          }
        // Re-executes the same pooled query each time, with no arguments to rebind.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          // Capacity is set from the cursor's row count, so the list does not grow while rows are
          // added.
          val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
          // The cursor starts before its first row, so moveToNext visits every row once. An empty
          // cursor leaves an empty list, not null.
          while (_cursor.moveToNext()) {
            val _item: SessionEntity
            // A new entity per row, so the entities of one emission are separate objects.
            _item = SessionEntity()
            _item.setUid(_cursor.getString(_cursorIndexOfUid))
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _item.setMessageId(null)
            } else {
              _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
            }
            _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
            _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
            _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.setContent(null)
            } else {
              _item.setContent(_cursor.getString(_cursorIndexOfContent))
            }
            _item.setTime(_cursor.getLong(_cursorIndexOfTime))
            _item.setTag(_cursor.getLong(_cursorIndexOfTag))
            _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _item.setFromUid(null)
            } else {
              _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
            }
            _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
            if (_cursor.isNull(_cursorIndexOfAttach)) {
              _item.setAttach(null)
            } else {
              _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
            }
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _item.setExtension(null)
            } else {
              _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
            }
            if (_cursor.isNull(_cursorIndexOfSourceType)) {
              _item.setSourceType(null)
            } else {
              _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
            }
            // Rows are added in cursor order, which the query text decides.
            _result.add(_item)
          }
          // The list for this run. Observers receive a different list object on each invalidation.
          return _result
        } finally {
          // Only the cursor is closed here. The shared query stays acquired until finalize.
          _cursor.close()
        }
      }
    }
    )
  }

  /**
   * Runs a parameterless query and maps every row into a list, returning an empty list when
   * nothing matches. Which sessions count as private is decided by the Util.d query text.
   */
  public override fun queryAllPrivateSessions(): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86833, arrayOf<Class<*>>(), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // Zero-argument pooled query, released in finally after the cursor closes.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    __db.assertNotSuspendingTransaction()
    // Executed synchronously on the caller's thread once the suspend-context check passes.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Preallocated from getCount, which forces the cursor to count its rows before the loop.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      // Visits each row in order and adds one new entity per row.
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        // uid is copied without a NULL guard, while the nullable text columns below are guarded.
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        // Entities keep the cursor's row order.
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor before releasing the query matches every other list read.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists sessions selected by its own parameterless Util.d query and maps rows as
   * queryAllSessions does. An empty result gives an empty list.
   */
  public override fun queryAllNIMSessions(): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86830, arrayOf<Class<*>>(), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // Pooled query with no bindings, so it executes as acquired.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Sized from the cursor's row count before iteration starts.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        // Mapping copies all fourteen columns, so a missing column has already thrown at the
        // lookups above.
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item)
      }
      // Returned from inside the try. The finally still closes the cursor and releases the query.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists sessions through a parameterless query and maps every row. Whether it filters or orders
   * rows is set by the query text, since no argument is bound.
   */
  public override fun queryAllSessions(): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86828, arrayOf<Class<*>>(), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // No arguments are bound, so the query text alone decides the rows returned.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    __db.assertNotSuspendingTransaction()
    // The cursor is read fully inside the try before being closed.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // The capacity equals the number of rows, so for 12 rows the list reserves 12 slots.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      // The loop ends when moveToNext returns false after the last row.
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item)
      }
      // An empty cursor gives an empty list and never null.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists sessions via another parameterless query and maps each row into a new SessionEntity.
   */
  public override fun queryAllGameSessions(): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86829, arrayOf<Class<*>>(), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // Zero-argument pooled query, returned to the pool in finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // List sized to the row count reported by the cursor.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        // The first column read per row is uid, again without a NULL guard.
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item)
      }
      // The result list is built only inside this method and handed straight to the caller.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists rows of a parameterless query into entities. The rows chosen depend solely on the Util.d
   * text it acquires.
   */
  public override fun queryAllObsaTor(): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86835, arrayOf<Class<*>>(), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // No bindings follow, so the argument count is 0.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    __db.assertNotSuspendingTransaction()
    // Runs the query on the calling thread, after the suspend-context check.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      // One entity per row. Nullable text columns are set to null explicitly when the cursor holds
      // NULL.
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item)
      }
      // Returns the filled list, possibly empty.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Synchronous parameterless list query, distinct from queryNewP2PSessions, which wraps its own
   * query in LiveData. This one reads once and releases its query immediately.
   */
  public override fun queryAllP2PSessions(): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86836, arrayOf<Class<*>>(), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // Unlike the LiveData variant, this pooled query is released in this method's finally, right
    // after one read.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Capacity taken from the cursor's row count.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      // Copies rows in cursor order until moveToNext returns false.
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item)
      }
      // The list reflects the table at the moment of the query. Later changes do not update it.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists sessions through its own parameterless query and maps them with the same column handling
   * as the other list reads.
   */
  public override fun queryAllTeamSessions(): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86834, arrayOf<Class<*>>(), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // Zero-argument query from Room's pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Preallocated to the exact number of rows.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      // Empty results skip the loop and return an empty list.
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item)
      }
      // Returned before the finally runs, which then closes the cursor and releases the query.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists every row whose session type matches the single bound value. For example,
   * querySessionsByType(2) binds 2 at position 1 and returns all matching rows, or an empty list.
   */
  public override fun querySessionsByType(mSessionType: Int): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(mSessionType), this, changeQuickRedirect, false, 86837, arrayOf<Class<*>>(Int::class.java), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // Pooled query with exactly one argument slot.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    var _argIndex: Int = 1
    // The Int type is widened to Long for binding.
    _statement.bindLong(_argIndex, mSessionType.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Capacity comes from the matched row count.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      // Each matching row becomes its own entity, in cursor order.
      while (_cursor.moveToNext()) {
        val _item: SessionEntity
        _item = SessionEntity()
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.setMessageId(null)
        } else {
          _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.setContent(null)
        } else {
          _item.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item.setFromUid(null)
        } else {
          _item.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item.setAttach(null)
        } else {
          _item.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item.setExtension(null)
        } else {
          _item.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item.setSourceType(null)
        } else {
          _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item)
      }
      // An empty list means no row matched the bound type.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Builds the query text at call time to hold one placeholder per requested type and returns all
   * matching rows. For example, [1, null, 3] yields three placeholders bound 1, NULL and 3.
   */
  public override fun querySessionsByTypes(sessionTypes: List<Int?>?): MutableList<SessionEntity> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sessionTypes), this, changeQuickRedirect, false, 86838, arrayOf<Class<*>>(MutableList::class.java), MutableList::class.java)
    if (patchResult.isSupported) {
        return patchResult.result as MutableList<SessionEntity>
      }
    // Room's builder for the variable-length query. Util.d supplies the part before the
    // placeholder list here and the part after it below.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    // The placeholder count is the list size, or 1 for a null list, so that a null argument still
    // has one slot to bind NULL into. An empty list gives 0 placeholders.
    val _inputSize: Int = (sessionTypes?.size ?: 1)
    // Appends _inputSize question marks separated by commas, for example "?,?,?" for 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // The pooled query is sized to exactly the number of placeholders written, so the bindings
    // below must fill positions 1 to _inputSize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize)
    var _argIndex: Int = 1
    // A null list binds one NULL into its single placeholder.
    if (sessionTypes == null) {
      _statement.bindNull(_argIndex)
    } else {
      // Binds each element at the next position. Null elements bind SQL NULL, and the others are
      // widened to Long.
      for (_item: Int? in sessionTypes) {
        if (_item == null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindLong(_argIndex, _item.toLong())
        }
        // Advances after every element, null or not, so positions stay aligned with list order.
        _argIndex++
      }
    }
    __db.assertNotSuspendingTransaction()
    // With an empty list, no arguments are bound, and the result depends on how the text handles
    // an empty placeholder list.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTagTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Sized from the cursor's count before the loop.
      val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable of the binding loop above.
        val _item_1: SessionEntity
        _item_1 = SessionEntity()
        _item_1.setUid(_cursor.getString(_cursorIndexOfUid))
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item_1.setMessageId(null)
        } else {
          _item_1.setMessageId(_cursor.getString(_cursorIndexOfMessageId))
        }
        _item_1.setMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus))
        _item_1.setSessionType(_cursor.getInt(_cursorIndexOfSessionType))
        _item_1.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum))
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.setContent(null)
        } else {
          _item_1.setContent(_cursor.getString(_cursorIndexOfContent))
        }
        _item_1.setTime(_cursor.getLong(_cursorIndexOfTime))
        _item_1.setTag(_cursor.getLong(_cursorIndexOfTag))
        _item_1.setTagTime(_cursor.getLong(_cursorIndexOfTagTime))
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _item_1.setFromUid(null)
        } else {
          _item_1.setFromUid(_cursor.getString(_cursorIndexOfFromUid))
        }
        _item_1.setMsgType(_cursor.getInt(_cursorIndexOfMsgType))
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _item_1.setAttach(null)
        } else {
          _item_1.setAttach(_cursor.getString(_cursorIndexOfAttach))
        }
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _item_1.setExtension(null)
        } else {
          _item_1.setExtension(_cursor.getString(_cursorIndexOfExtension))
        }
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _item_1.setSourceType(null)
        } else {
          _item_1.setSourceType(_cursor.getString(_cursorIndexOfSourceType))
        }
        _result.add(_item_1)
      }
      // Returns matching rows in cursor order. Duplicate types in the input do not duplicate rows,
      // since each row is read once from the cursor.
      return _result
    } finally {
      _cursor.close()
      // The variable-length query is released like the fixed ones, after the cursor closes.
      _statement.release()
    }
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Reports which converter classes this DAO needs. Unless the hook supplies an answer, it
     * returns an empty list, because every column is bound and read as a plain string or number.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      // Passes this, here the companion object, and an empty argument array to PatchProxy. A
      // supported result replaces the empty list.
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 86842, arrayOf<Class<*>>(), List::class.java)
      if (patchResult.isSupported) {
          return patchResult.result as List<Class<*>>
        }
      return emptyList()
    }
  }
}
