/*
 * Stores, changes and reads feed draft rows through Room, with one database round-trip per call.
 * Every public method first offers its arguments to PatchProxy together with the shared
 * changeQuickRedirect field. Only when the dispatcher reports no support does the method do its
 * own Room work. Writes run the insertion adapter or a prebuilt SharedSQLiteStatement inside a
 * transaction, which commits only if setTransactionSuccessful is reached. Reads bind a pooled
 * RoomSQLiteQuery, walk the cursor and copy up to 35 columns into FeedDraftEntity and its nested
 * DraftLink. The adapter, the fourteen statements and two converter instances are built once per
 * DAO and shared by all later calls.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.bean.PostOpinionData
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData
import com.netease.gl.servicefeed.feed.db.converter.ImageCropConverter
import com.netease.gl.servicefeed.feed.db.converter.YXImageConverter
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.model.CoverStyleTypeConverters
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo
import com.netease.gl.servicefeed.feed.model.group.GroupInfo
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtDataTypeConverters
import com.netease.xcrash.Util

/**
 * Implements FeedDraftDao on top of the RoomDatabase passed to the constructor, which every method
 * uses for its statements, transactions and cursors. The unchecked-cast warning is suppressed for
 * the whole class. Patched results come back as Any and are cast to generic types such as
 * MutableList<FeedDraftEntity> and List<Class<*>>, and the runtime can check only the raw class of
 * such a cast, not its element type.
 */
@Suppress("UNCHECKED_CAST")
class FeedDraftDao_Impl(
    private val __db: RoomDatabase
) : FeedDraftDao {

    @JvmField
    internal val __feedDraftExtDataTypeConverters: FeedDraftExtDataTypeConverters =
        FeedDraftExtDataTypeConverters()
    /**
     * Counterpart of the field above, with the same lifetime and visibility. Each row-mapping read
     * uses it to turn the CoverStyle column text into coverStyle. Like the other converter field,
     * it is initialised before the init block runs, so anything built there that reaches it
     * through this DAO finds it non-null.
     */
    @JvmField
    internal val __coverStyleTypeConverters: CoverStyleTypeConverters = CoverStyleTypeConverters()
    /**
     * Writes whole FeedDraftEntity rows and is used only by the two insertDraft overloads. It is
     * assigned in init, where this DAO instance is passed to its constructor alongside the
     * database.
     */
    private val __insertionAdapterOfFeedDraftEntity: EntityInsertionAdapter<FeedDraftEntity>
    /**
     * Each SharedSQLiteStatement field wraps one reusable compiled statement. A method acquires
     * it, binds every placeholder, executes it inside a transaction and then releases it in a
     * finally block. The release is what lets the next call reuse the compiled statement instead
     * of building another one.
     */
    private val __preparedStmtOfDeleteDraft: SharedSQLiteStatement
    private val __preparedStmtOfDeleteDraftByMediaId: SharedSQLiteStatement
    private val __preparedStmtOfDeleteDraftByTraceId: SharedSQLiteStatement
    /**
     * Backs updateDraftToHasRead. Its single placeholder receives the uid, and the method returns
     * the number of rows it changed.
     */
    private val __preparedStmtOfUpdateDraftToHasRead: SharedSQLiteStatement
    /**
     * Backs updateDraftReason. It has two placeholders, the reason first and the row id second.
     */
    private val __preparedStmtOfUpdateDraftReason: SharedSQLiteStatement
    /**
     * Backs updateShowTip. Placeholder 1 takes the flag as 1 or 0 and placeholder 2 takes the row
     * id.
     */
    private val __preparedStmtOfUpdateShowTip: SharedSQLiteStatement
    /**
     * Backs the rowId overload of updateDraftCategory, whose four placeholders are category,
     * reason, postStatus and rowId, in that order.
     */
    private val __preparedStmtOfUpdateDraftCategory: SharedSQLiteStatement
    /**
     * The _1 field backs the three-argument mediaId overload of updateDraftCategory, and the _2
     * field on the next line backs the four-argument mediaId overload. The suffixes only tell the
     * three overloads' statements apart and say nothing about their SQL.
     */
    private val __preparedStmtOfUpdateDraftCategory_1: SharedSQLiteStatement
    private val __preparedStmtOfUpdateDraftCategory_2: SharedSQLiteStatement
    /**
     * Backs updateDraftCategoryAndTraceId. Its statement takes five placeholders, the most of any
     * write in this class.
     */
    private val __preparedStmtOfUpdateDraftCategoryAndTraceId: SharedSQLiteStatement
    /**
     * Backs updateDraftCategoryByTraceId. Its placeholder layout matches the four-argument mediaId
     * overload of updateDraftCategory except that position 4 receives the trace id.
     */
    private val __preparedStmtOfUpdateDraftCategoryByTraceId: SharedSQLiteStatement
    /**
     * This statement and the one on the next line each set one id column. Each takes the new value
     * at position 1 and the row id at position 2.
     */
    private val __preparedStmtOfUpdateDraftMediaId: SharedSQLiteStatement
    private val __preparedStmtOfUpdateDraftTraceId: SharedSQLiteStatement
    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so the two converter
     * fields above are already constructed here. If they were moved below this block, they would
     * still be null at the moment this DAO is passed to FeedDraftEntityInsertionAdapter. Every
     * statement object is created once here and shared by all later calls on this DAO.
     */
    init {
        // The adapter receives both the database and this DAO instance. It is the only code in
        // this class that writes complete entity rows; every other write changes selected columns
        // through a shared statement.
        __insertionAdapterOfFeedDraftEntity = FeedDraftEntityInsertionAdapter(__db, this)
        // Each statement class is built with the same database, so the compiled statements it
        // hands out belong to that database's connection handling.
        __preparedStmtOfDeleteDraft = DeleteDraftStatement(__db)
        __preparedStmtOfDeleteDraftByMediaId = DeleteDraftByMediaIdStatement(__db)
        __preparedStmtOfDeleteDraftByTraceId = DeleteDraftByTraceIdStatement(__db)
        __preparedStmtOfUpdateDraftToHasRead = UpdateDraftToHasReadStatement(__db)
        __preparedStmtOfUpdateDraftReason = UpdateDraftReasonStatement(__db)
        __preparedStmtOfUpdateShowTip = UpdateShowTipStatement(__db)
        __preparedStmtOfUpdateDraftCategory = UpdateDraftCategoryStatement(__db)
        // The pairing of suffixed fields with statement classes exists only in these lines. If an
        // overload is added or reordered, the field and its class must stay matched. Otherwise an
        // update would run another statement's SQL with a different placeholder layout, for
        // example writing postStatus into the column meant for reason.
        __preparedStmtOfUpdateDraftCategory_1 = UpdateDraftCategoryByMediaIdStatement(__db)
        __preparedStmtOfUpdateDraftCategory_2 = UpdateDraftCategoryByMediaIdWithPostStatusStatement(__db)
        __preparedStmtOfUpdateDraftCategoryAndTraceId = UpdateDraftCategoryAndTraceIdStatement(__db)
        __preparedStmtOfUpdateDraftCategoryByTraceId = UpdateDraftCategoryByTraceIdStatement(__db)
        // These last two statements back updateDraftMediaId and updateDraftTraceId respectively.
        __preparedStmtOfUpdateDraftMediaId = UpdateDraftMediaIdStatement(__db)
        __preparedStmtOfUpdateDraftTraceId = UpdateDraftTraceIdStatement(__db)
    }

    /**
     * Inserts one entity and returns the row id the adapter reports for it. The rowId-keyed
     * methods (deleteDraft, updateDraftReason, updateShowTip, updateDraftCategoryAndTraceId,
     * queryFeedDraftByRowId and others) take that same id.
     */
    override fun insertDraft(insertDrafts: FeedDraftEntity): Long {
        // The proxy call receives the arguments, this instance, the static changeQuickRedirect, a
        // numeric id, the parameter classes and the return class. Each method in this class passes
        // a different id. If the returned PatchProxyResult has isSupported set, its result is cast
        // to Long and returned, and the database is never touched. Long::class.javaPrimitiveType
        // names the primitive long return.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(insertDrafts), this,changeQuickRedirect,false,86353,arrayOf(FeedDraftEntity::class.java),Long::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Long else {
            // Room's check that this blocking call is not being made from inside a suspending
            // transaction. It throws rather than let a blocking transaction start within one.
            __db.assertNotSuspendingTransaction()
            // The insert runs in its own transaction. When one is already open on this thread, the
            // new one nests inside it, and a failure here causes the outer transaction to roll
            // back as well.
            __db.beginTransaction()
            try {
                // Returns the rowid that SQLite assigned to the newly written row. That value can
                // be stored as the entity's rowId and used by the rowId-keyed methods.
                val _result: Long = __insertionAdapterOfFeedDraftEntity.insertAndReturnId(insertDrafts)
                // Marking success before the return is what lets endTransaction commit. An
                // exception from the adapter skips this line, so the finally block rolls the
                // insert back and the exception reaches the caller.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                // Runs on both success and failure. Without it the transaction would stay open on
                // this connection and block other writers.
                __db.endTransaction()
            }
        }
    }

    /**
     * Batch overload. All entities are written under one transaction, so either every row is kept
     * or, if any single insert throws, none of them are.
     */
    override fun insertDraft(insertDrafts: List<FeedDraftEntity>): LongArray {
        // The parameter class given to the proxy is the raw List class, because generic types are
        // erased at runtime. The patch sees only List, not List<FeedDraftEntity>.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(insertDrafts), this,changeQuickRedirect,false,86352,arrayOf(List::class.java),LongArray::class.java)
        return if (result.isSupported) result.result as LongArray else {
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                // Returns one id per input entity, in list order. For example, three entities
                // yield a LongArray of size 3 whose element 0 is the first entity's row id. An
                // empty list gives an empty array and writes nothing.
                val _result: LongArray = __insertionAdapterOfFeedDraftEntity.insertAndReturnIdsArray(insertDrafts)
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    }

    /**
     * Deletes using the row id. Returns the affected-row count from executeUpdateDelete, which is
     * 0 when no row matched and is normally 1 for a single-row key.
     */
    override fun deleteDraft(rowId: Long): Int {
        // Integer::class.javaPrimitiveType names the primitive int return. A patched result is
        // unboxed by the cast to Int.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(rowId), this,changeQuickRedirect,false,86354,arrayOf(Long::class.javaPrimitiveType),Integer::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Int else {
            __db.assertNotSuspendingTransaction()
            // Takes the shared compiled statement. If another caller holds it at that moment, Room
            // hands out a separate statement, so concurrent calls do not overwrite each other's
            // bindings.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDraft.acquire()
            // Placeholder positions start at 1, as SQLite binding requires. Position 0 is not
            // valid.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, rowId)
            // The outer try exists so the statement is released even when the transaction or the
            // execution throws.
            try {
                __db.beginTransaction()
                try {
                    // executeUpdateDelete reports how many rows the statement changed. That count
                    // is returned unchanged once the transaction has been marked successful.
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                // Release unlocks the cached statement for the next acquire. A statement created
                // separately because of contention is simply dropped here.
                __preparedStmtOfDeleteDraft.release(_stmt)
            }
        }
    }

    /**
     * Deletes by media id and returns how many rows went away. That can be more than 1 if several
     * drafts share the id, or 0 if none does.
     */
    override fun deleteDraftByMediaId(mediaId: String?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(mediaId), this,changeQuickRedirect,false,86355,arrayOf(String::class.java),Integer::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Int else {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDraftByMediaId.acquire()
            var _argIndex: Int = 1
            // A null mediaId is bound as SQL NULL rather than leaving the placeholder unset, so
            // the statement always runs with every position filled.
            if (mediaId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, mediaId)
            }
            try {
                __db.beginTransaction()
                try {
                    // Both the count and the commit depend on this call succeeding. An exception
                    // here skips setTransactionSuccessful and the delete is rolled back.
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                // Released in the outer finally, after endTransaction, so the statement is not
                // handed to another caller while its transaction is still open.
                __preparedStmtOfDeleteDraftByMediaId.release(_stmt)
            }
        }
    }

    /**
     * Same shape as deleteDraftByMediaId, keyed by the trace id instead. It returns the number of
     * rows removed.
     */
    override fun deleteDraftByTraceId(traceId: String?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(traceId), this,changeQuickRedirect,false,86356,arrayOf(String::class.java),Integer::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Int else {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDraftByTraceId.acquire()
            var _argIndex: Int = 1
            // The null case again becomes SQL NULL at position 1, so callers that pass null still
            // run the statement and get a count back.
            if (traceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, traceId)
            }
            try {
                __db.beginTransaction()
                try {
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteDraftByTraceId.release(_stmt)
            }
        }
    }

    /**
     * Runs the has-read statement with the uid as its only argument. It returns the number of
     * affected rows, so a caller can tell how many drafts changed, and 0 means none did.
     */
    override fun updateDraftToHasRead(uid: String?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid), this,changeQuickRedirect,false,86357,arrayOf(String::class.java),Integer::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Int else {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftToHasRead.acquire()
            var _argIndex: Int = 1
            // A null uid is bound as NULL. The statement still executes and the result reflects
            // whatever rows that NULL comparison selects.
            if (uid == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, uid)
            }
            try {
                __db.beginTransaction()
                try {
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftToHasRead.release(_stmt)
            }
        }
    }

    /**
     * A write with no return value. The row count from executeUpdateDelete is discarded, so a
     * caller cannot learn from here whether rowId matched any row.
     */
    override fun updateDraftReason(rowId: Long, reason: String?) {
        // For Unit methods the proxy result is only tested for isSupported. A supported patch
        // replaces the entire body and the method simply returns. Void.TYPE tells the proxy that
        // the return is void.
        if (!PatchProxy.proxy(arrayOf(rowId, reason), this,changeQuickRedirect,false,86358,arrayOf(Long::class.javaPrimitiveType, String::class.java),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftReason.acquire()
            var _argIndex: Int = 1
            // Placeholder 1 carries the reason and placeholder 2 the row id, the reverse of the
            // parameter order. The bindings must follow the statement's placeholders, not the
            // signature.
            if (reason == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, reason)
            }
            _argIndex = 2
            _stmt.bindLong(_argIndex, rowId)
            try {
                __db.beginTransaction()
                try {
                    // Commits whatever count results, including 0 rows, since nothing checks the
                    // value before setTransactionSuccessful.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftReason.release(_stmt)
            }
        }
    }

    /**
     * Sets the show-tip flag on one row selected by rowId.
     */
    override fun updateShowTip(rowId: Long, hasShowTip: Boolean) {
        // the boolean argument is handed to the patch dispatcher as a byte
        if (!PatchProxy.proxy(arrayOf(rowId, if (hasShowTip) 1.toByte() else 0.toByte()), this,changeQuickRedirect,false,86359,arrayOf(Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateShowTip.acquire()
            var _argIndex: Int = 1
            // SQLite has no boolean type, so true is stored as 1 and false as 0. For example,
            // updateShowTip(42, true) binds 1 at position 1 and 42 at position 2. The reads below
            // turn the stored value back into a Boolean with != 0.
            val _tmp: Int = if (hasShowTip) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, rowId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateShowTip.release(_stmt)
            }
        }
    }

    /**
     * The rowId overload, which sets category, reason and postStatus together on one row. The
     * compiler picks it when the first argument is a Long, as opposed to the String? first
     * argument of the two mediaId overloads.
     */
    override fun updateDraftCategory(
        rowId: Long,
        category: Int,
        reason: String?,
        postStatus: Int
    ) {
        // The boxed arguments are passed in signature order (rowId, category, reason, postStatus),
        // while the class array lists their declared types for the patch to match.
        if (!PatchProxy.proxy(arrayOf(rowId, category, reason, postStatus), this,changeQuickRedirect,false,86360,arrayOf(Long::class.javaPrimitiveType, Integer::class.javaPrimitiveType, String::class.java, Integer::class.javaPrimitiveType),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftCategory.acquire()
            // Binding layout: 1 category, 2 reason (NULL when null), 3 postStatus, 4 rowId. For
            // example, (rowId 7, category 2, reason null, postStatus 1) binds 2, NULL, 1, 7.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, category.toLong())
            _argIndex = 2
            if (reason == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, reason)
            }
            _argIndex = 3
            _stmt.bindLong(_argIndex, postStatus.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, rowId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftCategory.release(_stmt)
            }
        }
    }

    /**
     * The three-argument overload, keyed by mediaId and using the _1 statement. It takes no
     * postStatus, so that column is whatever the statement's SQL leaves it as.
     */
    override fun updateDraftCategory(mediaId: String?, category: Int, reason: String?) {
        if (!PatchProxy.proxy(arrayOf(mediaId, category, reason), this,changeQuickRedirect,false,86361,arrayOf(String::class.java, Integer::class.javaPrimitiveType, String::class.java),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftCategory_1.acquire()
            var _argIndex: Int = 1
            // Layout: 1 category, 2 reason, 3 mediaId. The key moves to position 3 because there
            // is no postStatus placeholder.
            _stmt.bindLong(_argIndex, category.toLong())
            _argIndex = 2
            if (reason == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, reason)
            }
            _argIndex = 3
            if (mediaId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, mediaId)
            }
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftCategory_1.release(_stmt)
            }
        }
    }

    /**
     * The same name again, told apart by its (String?, Int, Int, String?) signature. Here
     * postStatus comes before reason, whereas the rowId overload puts it after. An argument list
     * in the order (mediaId, category, reason, postStatus) matches no overload and does not
     * compile.
     */
    override fun updateDraftCategory(
        mediaId: String?,
        category: Int,
        postStatus: Int,
        reason: String?
    ) {
        if (!PatchProxy.proxy(arrayOf(mediaId, category, postStatus, reason), this,changeQuickRedirect,false,86362,arrayOf(String::class.java, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, String::class.java),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftCategory_2.acquire()
            var _argIndex: Int = 1
            // Binding puts reason at position 2 and postStatus at position 3 even though the
            // signature has them the other way round. The layout matches the rowId overload except
            // that position 4 receives the media id.
            _stmt.bindLong(_argIndex, category.toLong())
            _argIndex = 2
            if (reason == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, reason)
            }
            _argIndex = 3
            _stmt.bindLong(_argIndex, postStatus.toLong())
            _argIndex = 4
            if (mediaId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, mediaId)
            }
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftCategory_2.release(_stmt)
            }
        }
    }

    /**
     * Sets category, reason, postStatus and traceId on the row with rowId through a single
     * statement and transaction, so the four values change together or not at all.
     */
    override fun updateDraftCategoryAndTraceId(
        rowId: Long,
        category: Int,
        traceId: String?,
        reason: String?,
        postStatus: Int
    ) {
        if (!PatchProxy.proxy(arrayOf(rowId, category, traceId, reason, postStatus), this,changeQuickRedirect,false,86363,arrayOf(Long::class.javaPrimitiveType, Integer::class.javaPrimitiveType, String::class.java, String::class.java, Integer::class.javaPrimitiveType),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftCategoryAndTraceId.acquire()
            // Layout: 1 category, 2 reason, 3 postStatus, 4 traceId, 5 rowId. traceId is the third
            // parameter but is bound fourth, and rowId, the first parameter, is bound last.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, category.toLong())
            _argIndex = 2
            if (reason == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, reason)
            }
            _argIndex = 3
            _stmt.bindLong(_argIndex, postStatus.toLong())
            _argIndex = 4
            if (traceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, traceId)
            }
            _argIndex = 5
            _stmt.bindLong(_argIndex, rowId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftCategoryAndTraceId.release(_stmt)
            }
        }
    }

    /**
     * Applies the same three values as the other category updates to the rows selected by the
     * trace id. Unlike the rowId variant, this can touch several rows when drafts share a trace
     * id.
     */
    override fun updateDraftCategoryByTraceId(
        traceId: String?,
        category: Int,
        postStatus: Int,
        reason: String?
    ) {
        if (!PatchProxy.proxy(arrayOf(traceId, category, postStatus, reason), this,changeQuickRedirect,false,86364,arrayOf(String::class.java, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, String::class.java),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftCategoryByTraceId.acquire()
            var _argIndex: Int = 1
            // Same four-position layout as the four-argument mediaId overload: category, reason,
            // postStatus, then the key at position 4.
            _stmt.bindLong(_argIndex, category.toLong())
            _argIndex = 2
            if (reason == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, reason)
            }
            _argIndex = 3
            _stmt.bindLong(_argIndex, postStatus.toLong())
            _argIndex = 4
            if (traceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, traceId)
            }
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftCategoryByTraceId.release(_stmt)
            }
        }
    }

    /**
     * Writes mediaId onto the row found by rowId. Passing null binds NULL at position 1. The value
     * written here is what deleteDraftByMediaId, queryDraftByMediaId and the mediaId update
     * overloads bind as their key.
     */
    override fun updateDraftMediaId(rowId: Long, mediaId: String?) {
        if (!PatchProxy.proxy(arrayOf(rowId, mediaId), this,changeQuickRedirect,false,86365,arrayOf(Long::class.javaPrimitiveType, String::class.java),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftMediaId.acquire()
            var _argIndex: Int = 1
            if (mediaId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, mediaId)
            }
            _argIndex = 2
            // The row id goes at position 2 because the new value occupies position 1.
            _stmt.bindLong(_argIndex, rowId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftMediaId.release(_stmt)
            }
        }
    }

    /**
     * Writes traceId onto the row found by rowId, with the same two-position layout as
     * updateDraftMediaId. The stored value is what the trace-id delete, query and update methods
     * bind as their key.
     */
    override fun updateDraftTraceId(rowId: Long, traceId: String?) {
        if (!PatchProxy.proxy(arrayOf(rowId, traceId), this,changeQuickRedirect,false,86366,arrayOf(Long::class.javaPrimitiveType, String::class.java),Void.TYPE).isSupported) {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDraftTraceId.acquire()
            var _argIndex: Int = 1
            if (traceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, traceId)
            }
            _argIndex = 2
            _stmt.bindLong(_argIndex, rowId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateDraftTraceId.release(_stmt)
            }
        }
    }

    /**
     * Reads the drafts for a uid and maps each row to a new FeedDraftEntity. No transaction is
     * opened. The whole result is copied into an ArrayList before the cursor closes, so the caller
     * gets a list that is detached from the database and empty when no row matches.
     */
    override fun queryDrafts(uid: String?): MutableList<FeedDraftEntity> {
        // The return class given to the proxy is List. A patched value is cast unchecked to
        // MutableList<FeedDraftEntity>.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid), this,changeQuickRedirect,false,86367,arrayOf(String::class.java),List::class.java)
        if (result.isSupported) return result.result as MutableList<FeedDraftEntity> else {
            // The SQL text is obtained from Util.d. The 1 passed to acquire on the next line must
            // equal the number of placeholders bound below.
            val _sql: String = Util.d("")
            // acquire draws a RoomSQLiteQuery from Room's shared pool and sets its SQL and
            // argument count. It must go back through release in the finally block; after that it
            // may be handed to another query and must not be touched here.
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            if (uid == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, uid)
            }
            // The suspending-transaction check comes after binding but before any database access,
            // since binding touches only the query object.
            __db.assertNotSuspendingTransaction()
            // maybeCopy is false, so the live cursor is returned rather than a copy, and no
            // cancellation signal is passed. This method therefore owns the cursor and closes it
            // in the finally block.
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // All 35 column indices are looked up once, before the loop, so each row is read
                // by integer index. getColumnIndexOrThrow throws IllegalArgumentException if the
                // result lacks a named column. That happens before any row is mapped, and the
                // finally block still closes the cursor.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMedias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftOriginalCopyMedias: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasShowTip: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfActionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMediasOrigin: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostRichText: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostCommentFeed: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostOriginString: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfCoverImg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfShareAppInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostVerticalComicData: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfImageCrops: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDebateData: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFromTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFeedVoteCard: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // The ExtDate column feeds the extraData property. The two names differ, so
                // searching for one will not find the other.
                val _cursorIndexOfExtDate: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCoverStyle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // This and the following indices, from LinkUrl through LinkSubTitle, belong to the
                // embedded DraftLink rather than to the entity itself.
                val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgLocalPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkSubTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // getCount() presizes the list to the exact number of result rows, so adding rows
                // never regrows the array.
                val _result: MutableList<FeedDraftEntity> = ArrayList<FeedDraftEntity>(_cursor.getCount())
                // The cursor starts before the first row, so the first moveToNext lands on row 0
                // and the loop ends when the rows run out. Zero rows means the body never runs and
                // the empty list is returned.
                while (_cursor.moveToNext()) {
                    // The link is worked out first, from the five link columns alone. Each isNull
                    // result is stored in a Boolean whose name reuses the index name with a _1
                    // suffix, even though it holds a null test rather than an index.
                    val _tmpDraftLink: FeedDraftEntity.DraftLink?
                    val _cursorIndexOfLinkUrl_1: Boolean = _cursor.isNull(_cursorIndexOfLinkUrl)
                    val _cursorIndexOfImgUrl_1: Boolean = _cursor.isNull(_cursorIndexOfImgUrl)
                    val _cursorIndexOfLinkTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkTitle)
                    val _cursorIndexOfImgLocalPath_1: Boolean = _cursor.isNull(_cursorIndexOfImgLocalPath)
                    val _cursorIndexOfLinkSubTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkSubTitle)
                    // DraftLink stays null only when all five link columns are NULL. A single
                    // non-NULL column is enough to create it.
                    if (_cursorIndexOfLinkUrl_1 && _cursorIndexOfImgUrl_1 && _cursorIndexOfLinkTitle_1 && _cursorIndexOfImgLocalPath_1 && _cursorIndexOfLinkSubTitle_1) {
                        _tmpDraftLink = null
                    } else {
                        // For a row with only imgUrl set, this builds a DraftLink whose imgUrl
                        // holds that text and whose other four fields are set to null. Each field
                        // is tested again, on its own, rather than reusing the Booleans above.
                        _tmpDraftLink = FeedDraftEntity.DraftLink()
                        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpDraftLink.linkUrl = null
                        } else {
                            _tmpDraftLink.linkUrl = _cursor.getString(_cursorIndexOfLinkUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpDraftLink.imgUrl = null
                        } else {
                            _tmpDraftLink.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
                            _tmpDraftLink.linkTitle = null
                        } else {
                            _tmpDraftLink.linkTitle = _cursor.getString(_cursorIndexOfLinkTitle)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
                            _tmpDraftLink.imgLocalPath = null
                        } else {
                            _tmpDraftLink.imgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkSubTitle)) {
                            _tmpDraftLink.linkSubTitle = null
                        } else {
                            _tmpDraftLink.linkSubTitle = _cursor.getString(_cursorIndexOfLinkSubTitle)
                        }
                    }
                    val _item: FeedDraftEntity
                    // A fresh entity is built with the no-argument constructor and then filled
                    // property by property. Thirty properties come from flat columns, and
                    // draftLink is attached at the end.
                    _item = FeedDraftEntity()
                    val _tmpRowId: Long
                    // rowId, updateTime, type, category, postStatus and fromTag are read as
                    // primitives without an isNull check. A NULL in those columns is therefore not
                    // surfaced as null, unlike the text columns, which are all checked first.
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                    _item.rowId = _tmpRowId
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _item.uid = null
                    } else {
                        _item.uid = _cursor.getString(_cursorIndexOfUid)
                    }
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _item.updateTime = _tmpUpdateTime
                    val _tmpType: Int
                    _tmpType = _cursor.getInt(_cursorIndexOfType)
                    _item.type = _tmpType
                    val _tmpHasRead: Boolean
                    val _tmp: Int
                    // Any non-zero integer reads as true; for example 1 or 2 give true and 0 gives
                    // false. The same rule applies below to hasShowTip, draftMediasOrigin and
                    // repostCommentToFeed.
                    _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                    _tmpHasRead = _tmp != 0
                    _item.hasRead = _tmpHasRead
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _item.reason = null
                    } else {
                        _item.reason = _cursor.getString(_cursorIndexOfReason)
                    }
                    val _tmpCategory: Int
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                    _item.category = _tmpCategory
                    if (_cursor.isNull(_cursorIndexOfDraftContent)) {
                        _item.draftContent = null
                    } else {
                        _item.draftContent = _cursor.getString(_cursorIndexOfDraftContent)
                    }
                    val _tmpDraftMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftMedias)) {
                        _tmpDraftMedias = null
                    } else {
                        _tmpDraftMedias = _cursor.getString(_cursorIndexOfDraftMedias)
                    }
                    // The image-list converter is called even when the column is NULL. In that
                    // case it receives null, and whatever it returns for null becomes draftMedias.
                    _item.draftMedias = YXImageConverter.str2Images(_tmpDraftMedias)
                    val _tmpDraftOriginalCopyMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftOriginalCopyMedias)) {
                        _tmpDraftOriginalCopyMedias = null
                    } else {
                        _tmpDraftOriginalCopyMedias = _cursor.getString(_cursorIndexOfDraftOriginalCopyMedias)
                    }
                    // The original-copy column goes through the same converter as draftMedias, so
                    // both lists use one stored text format.
                    _item.draftOriginalCopyMedias = YXImageConverter.str2Images(_tmpDraftOriginalCopyMedias)
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _item.mediaId = null
                    } else {
                        _item.mediaId = _cursor.getString(_cursorIndexOfMediaId)
                    }
                    if (_cursor.isNull(_cursorIndexOfTraceId)) {
                        _item.traceId = null
                    } else {
                        _item.traceId = _cursor.getString(_cursorIndexOfTraceId)
                    }
                    val _tmpHasShowTip: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowTip)
                    _tmpHasShowTip = _tmp_1 != 0
                    // Uses the same non-zero test as hasRead. The value read here is the one
                    // updateShowTip writes as 1 or 0.
                    _item.hasShowTip = _tmpHasShowTip
                    val _tmpPostStatus: Int
                    _tmpPostStatus = _cursor.getInt(_cursorIndexOfPostStatus)
                    _item.postStatus = _tmpPostStatus
                    if (_cursor.isNull(_cursorIndexOfActionId)) {
                        _item.actionId = null
                    } else {
                        _item.actionId = _cursor.getString(_cursorIndexOfActionId)
                    }
                    val _tmpDraftMediasOrigin: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDraftMediasOrigin)
                    _tmpDraftMediasOrigin = _tmp_2 != 0
                    _item.draftMediasOrigin = _tmpDraftMediasOrigin
                    if (_cursor.isNull(_cursorIndexOfRepostContent)) {
                        _item.repostContent = null
                    } else {
                        _item.repostContent = _cursor.getString(_cursorIndexOfRepostContent)
                    }
                    if (_cursor.isNull(_cursorIndexOfRepostRichText)) {
                        _item.repostRichText = null
                    } else {
                        _item.repostRichText = _cursor.getString(_cursorIndexOfRepostRichText)
                    }
                    val _tmpRepostCommentToFeed: Boolean
                    val _tmp_3: Int
                    // The column index is named repostCommentFeed, but the value fills
                    // repostCommentToFeed.
                    _tmp_3 = _cursor.getInt(_cursorIndexOfRepostCommentFeed)
                    _tmpRepostCommentToFeed = _tmp_3 != 0
                    _item.repostCommentToFeed = _tmpRepostCommentToFeed
                    if (_cursor.isNull(_cursorIndexOfRepostOriginString)) {
                        _item.repostOriginString = null
                    } else {
                        _item.repostOriginString = _cursor.getString(_cursorIndexOfRepostOriginString)
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverImg)) {
                        _item.coverImg = null
                    } else {
                        _item.coverImg = _cursor.getString(_cursorIndexOfCoverImg)
                    }
                    if (_cursor.isNull(_cursorIndexOfShareAppInfo)) {
                        _item.shareAppInfo = null
                    } else {
                        _item.shareAppInfo = _cursor.getString(_cursorIndexOfShareAppInfo)
                    }
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfPostVerticalComicData)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPostVerticalComicData)
                    }
                    // These nested TypeConverters objects are called statically. The extraData and
                    // coverStyle columns, by contrast, go through the DAO's own converter
                    // instances.
                    _item.postVerticalComicData = PostVerticalComicData.TypeConverters.stringToPostVerticalComicData(_tmp_4)
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfImageCrops)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfImageCrops)
                    }
                    // Image crops use their own converter and, like the others, receive null for a
                    // NULL column rather than being skipped.
                    _item.imageCrops = ImageCropConverter.str2imageCrops(_tmp_5)
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfDebateData)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfDebateData)
                    }
                    // The debate column is decoded by the PostOpinionData converter. Only the
                    // decoded object is kept on the entity, not the raw text.
                    _item.debateData = PostOpinionData.TypeConverters.stringToPostOpinionData(_tmp_6)
                    val _tmpFromTag: Int
                    _tmpFromTag = _cursor.getInt(_cursorIndexOfFromTag)
                    _item.fromTag = _tmpFromTag
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfFeedVoteCard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfFeedVoteCard)
                    }
                    // Vote card text is decoded by the converter nested two levels inside
                    // FeedVoteInfo.
                    _item.feedVoteCard = FeedVoteInfo.FeedVoteCard.TypeConverters.stringToFeedVoteCard(_tmp_7)
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfGroupInfo)
                    }
                    // Group info is decoded statically, like the vote card, comic data and debate
                    // columns before it.
                    _item.groupInfo = GroupInfo.TypeConverters.stringToGroupInfo(_tmp_8)
                    val _tmp_9: String?
                    if (_cursor.isNull(_cursorIndexOfExtDate)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfExtDate)
                    }
                    // Uses the converter instance held in the DAO field rather than a static call.
                    // The same instance serves every row and every call.
                    _item.extraData = __feedDraftExtDataTypeConverters.stringToFeedDraftExtData(_tmp_9)
                    val _tmp_10: String?
                    if (_cursor.isNull(_cursorIndexOfCoverStyle)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverStyle)
                    }
                    // The cover-style converter instance gets null for a NULL column, exactly as
                    // the other converters do.
                    _item.coverStyle = __coverStyleTypeConverters.stringToCoverStyle(_tmp_10)
                    // The link built at the top of this iteration is attached last. It depends
                    // only on the five link columns, so it could be worked out before the entity
                    // existed.
                    _item.draftLink = _tmpDraftLink
                    _result.add(_item)
                }
                // The return happens inside try, so the finally block closes the cursor and
                // releases the query before the caller receives the list.
                return _result
            } finally {
                // The cursor is closed before the query object goes back to the pool, so a pooled
                // query is never reused while a cursor from it is still open.
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Runs a single-value query for a uid and returns the integer in the first column of the first
     * row. When the query yields no row at all, the result is 0.
     */
    override fun queryDraftsCountByFailureCategory(uid: String?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid), this,changeQuickRedirect,false,86375,arrayOf(String::class.java),Integer::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Int else {
            val _sql: String = Util.d("")
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            if (uid == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, uid)
            }
            __db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _result: Int
                // Only column 0 of the first row is read. A result row holding 3 yields 3, an
                // empty result yields 0, and any further rows are ignored.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0)
                } else {
                    _result = 0
                }
                return _result
            } finally {
                // As in the list reads, the cursor is closed first and the pooled query is
                // released second, on both the normal and the exceptional path.
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * The same row mapping as queryDrafts, row for row, with only the SQL text differing. A change
     * to the entity's columns must be made in all seven mapping bodies of this class.
     */
    override fun queryUnreadAndSendFailDrafts(uid: String?): MutableList<FeedDraftEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid), this,changeQuickRedirect,false,86371,arrayOf(String::class.java),List::class.java)
        // The patched result goes through the same unchecked cast to MutableList<FeedDraftEntity>
        // as queryDrafts.
        if (result.isSupported) return result.result as MutableList<FeedDraftEntity> else {
            val _sql: String = Util.d("")
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            if (uid == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, uid)
            }
            // The check again sits between binding and the query, so it throws before any cursor
            // is opened.
            __db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // The column indices are resolved afresh on each call. Reordering the query's
                // columns is harmless as long as every named column is still present.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMedias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftOriginalCopyMedias: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasShowTip: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfActionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMediasOrigin: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostRichText: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostCommentFeed: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostOriginString: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfCoverImg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfShareAppInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostVerticalComicData: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfImageCrops: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDebateData: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFromTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFeedVoteCard: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfExtDate: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCoverStyle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgLocalPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkSubTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // Sized from the cursor's row count. An empty result gives an empty list, never
                // null, on this path.
                val _result: MutableList<FeedDraftEntity> = ArrayList<FeedDraftEntity>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _tmpDraftLink: FeedDraftEntity.DraftLink?
                    val _cursorIndexOfLinkUrl_1: Boolean = _cursor.isNull(_cursorIndexOfLinkUrl)
                    val _cursorIndexOfImgUrl_1: Boolean = _cursor.isNull(_cursorIndexOfImgUrl)
                    val _cursorIndexOfLinkTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkTitle)
                    val _cursorIndexOfImgLocalPath_1: Boolean = _cursor.isNull(_cursorIndexOfImgLocalPath)
                    val _cursorIndexOfLinkSubTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkSubTitle)
                    // The same all-five-null rule decides whether this row gets a DraftLink. A
                    // single non-NULL link column makes one.
                    if (_cursorIndexOfLinkUrl_1 && _cursorIndexOfImgUrl_1 && _cursorIndexOfLinkTitle_1 && _cursorIndexOfImgLocalPath_1 && _cursorIndexOfLinkSubTitle_1) {
                        _tmpDraftLink = null
                    } else {
                        _tmpDraftLink = FeedDraftEntity.DraftLink()
                        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpDraftLink.linkUrl = null
                        } else {
                            _tmpDraftLink.linkUrl = _cursor.getString(_cursorIndexOfLinkUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpDraftLink.imgUrl = null
                        } else {
                            _tmpDraftLink.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
                            _tmpDraftLink.linkTitle = null
                        } else {
                            _tmpDraftLink.linkTitle = _cursor.getString(_cursorIndexOfLinkTitle)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
                            _tmpDraftLink.imgLocalPath = null
                        } else {
                            _tmpDraftLink.imgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkSubTitle)) {
                            _tmpDraftLink.linkSubTitle = null
                        } else {
                            _tmpDraftLink.linkSubTitle = _cursor.getString(_cursorIndexOfLinkSubTitle)
                        }
                    }
                    val _item: FeedDraftEntity
                    _item = FeedDraftEntity()
                    val _tmpRowId: Long
                    // The row id is read as a primitive long. It is the value that the rowId-keyed
                    // methods of this DAO take.
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                    _item.rowId = _tmpRowId
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _item.uid = null
                    } else {
                        _item.uid = _cursor.getString(_cursorIndexOfUid)
                    }
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _item.updateTime = _tmpUpdateTime
                    val _tmpType: Int
                    _tmpType = _cursor.getInt(_cursorIndexOfType)
                    _item.type = _tmpType
                    val _tmpHasRead: Boolean
                    val _tmp: Int
                    // An integer column read as a Boolean through the non-zero rule, so a stored 0
                    // is false and anything else is true.
                    _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                    _tmpHasRead = _tmp != 0
                    _item.hasRead = _tmpHasRead
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _item.reason = null
                    } else {
                        _item.reason = _cursor.getString(_cursorIndexOfReason)
                    }
                    val _tmpCategory: Int
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                    _item.category = _tmpCategory
                    if (_cursor.isNull(_cursorIndexOfDraftContent)) {
                        _item.draftContent = null
                    } else {
                        _item.draftContent = _cursor.getString(_cursorIndexOfDraftContent)
                    }
                    val _tmpDraftMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftMedias)) {
                        _tmpDraftMedias = null
                    } else {
                        _tmpDraftMedias = _cursor.getString(_cursorIndexOfDraftMedias)
                    }
                    // Both image columns go through YXImageConverter.str2Images, which receives
                    // null when the column is NULL.
                    _item.draftMedias = YXImageConverter.str2Images(_tmpDraftMedias)
                    val _tmpDraftOriginalCopyMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftOriginalCopyMedias)) {
                        _tmpDraftOriginalCopyMedias = null
                    } else {
                        _tmpDraftOriginalCopyMedias = _cursor.getString(_cursorIndexOfDraftOriginalCopyMedias)
                    }
                    _item.draftOriginalCopyMedias = YXImageConverter.str2Images(_tmpDraftOriginalCopyMedias)
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _item.mediaId = null
                    } else {
                        _item.mediaId = _cursor.getString(_cursorIndexOfMediaId)
                    }
                    if (_cursor.isNull(_cursorIndexOfTraceId)) {
                        _item.traceId = null
                    } else {
                        _item.traceId = _cursor.getString(_cursorIndexOfTraceId)
                    }
                    val _tmpHasShowTip: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowTip)
                    _tmpHasShowTip = _tmp_1 != 0
                    _item.hasShowTip = _tmpHasShowTip
                    val _tmpPostStatus: Int
                    _tmpPostStatus = _cursor.getInt(_cursorIndexOfPostStatus)
                    _item.postStatus = _tmpPostStatus
                    if (_cursor.isNull(_cursorIndexOfActionId)) {
                        _item.actionId = null
                    } else {
                        _item.actionId = _cursor.getString(_cursorIndexOfActionId)
                    }
                    val _tmpDraftMediasOrigin: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDraftMediasOrigin)
                    _tmpDraftMediasOrigin = _tmp_2 != 0
                    _item.draftMediasOrigin = _tmpDraftMediasOrigin
                    if (_cursor.isNull(_cursorIndexOfRepostContent)) {
                        _item.repostContent = null
                    } else {
                        _item.repostContent = _cursor.getString(_cursorIndexOfRepostContent)
                    }
                    if (_cursor.isNull(_cursorIndexOfRepostRichText)) {
                        _item.repostRichText = null
                    } else {
                        _item.repostRichText = _cursor.getString(_cursorIndexOfRepostRichText)
                    }
                    val _tmpRepostCommentToFeed: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfRepostCommentFeed)
                    _tmpRepostCommentToFeed = _tmp_3 != 0
                    _item.repostCommentToFeed = _tmpRepostCommentToFeed
                    if (_cursor.isNull(_cursorIndexOfRepostOriginString)) {
                        _item.repostOriginString = null
                    } else {
                        _item.repostOriginString = _cursor.getString(_cursorIndexOfRepostOriginString)
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverImg)) {
                        _item.coverImg = null
                    } else {
                        _item.coverImg = _cursor.getString(_cursorIndexOfCoverImg)
                    }
                    if (_cursor.isNull(_cursorIndexOfShareAppInfo)) {
                        _item.shareAppInfo = null
                    } else {
                        _item.shareAppInfo = _cursor.getString(_cursorIndexOfShareAppInfo)
                    }
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfPostVerticalComicData)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPostVerticalComicData)
                    }
                    _item.postVerticalComicData = PostVerticalComicData.TypeConverters.stringToPostVerticalComicData(_tmp_4)
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfImageCrops)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfImageCrops)
                    }
                    _item.imageCrops = ImageCropConverter.str2imageCrops(_tmp_5)
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfDebateData)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfDebateData)
                    }
                    _item.debateData = PostOpinionData.TypeConverters.stringToPostOpinionData(_tmp_6)
                    val _tmpFromTag: Int
                    _tmpFromTag = _cursor.getInt(_cursorIndexOfFromTag)
                    _item.fromTag = _tmpFromTag
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfFeedVoteCard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfFeedVoteCard)
                    }
                    _item.feedVoteCard = FeedVoteInfo.FeedVoteCard.TypeConverters.stringToFeedVoteCard(_tmp_7)
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfGroupInfo)
                    }
                    _item.groupInfo = GroupInfo.TypeConverters.stringToGroupInfo(_tmp_8)
                    val _tmp_9: String?
                    if (_cursor.isNull(_cursorIndexOfExtDate)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfExtDate)
                    }
                    // extraData comes from the ExtDate column through the DAO-level converter
                    // instance.
                    _item.extraData = __feedDraftExtDataTypeConverters.stringToFeedDraftExtData(_tmp_9)
                    val _tmp_10: String?
                    if (_cursor.isNull(_cursorIndexOfCoverStyle)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverStyle)
                    }
                    _item.coverStyle = __coverStyleTypeConverters.stringToCoverStyle(_tmp_10)
                    // The link is attached only after every flat property has been set.
                    _item.draftLink = _tmpDraftLink
                    _result.add(_item)
                }
                // Returned from inside try, so cleanup runs before the caller receives the list.
                return _result
            } finally {
                // Closing the cursor and releasing the query happen in that order here as well.
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Returns all drafts whose category matches, using the same entity mapping as queryDrafts. No
     * uid is bound, so the selection is not narrowed by user in this method's arguments.
     */
    override fun queryDraftByCategory(category: Int): MutableList<FeedDraftEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(category), this,changeQuickRedirect,false,86372,arrayOf(Integer::class.javaPrimitiveType),List::class.java)
        if (result.isSupported) return result.result as MutableList<FeedDraftEntity> else {
            val _sql: String = Util.d("")
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            // The Int widens to long for binding; for example, category 3 binds 3L. SQLite stores
            // integers in one 64-bit type, so nothing is lost.
            _statement.bindLong(_argIndex, category.toLong())
            __db.assertNotSuspendingTransaction()
            // A live cursor again, closed in the finally block below.
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // The indices are resolved the same way as in the other list reads, and a missing
                // column throws here before the loop starts.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMedias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftOriginalCopyMedias: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasShowTip: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfActionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMediasOrigin: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostRichText: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostCommentFeed: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostOriginString: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfCoverImg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfShareAppInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostVerticalComicData: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfImageCrops: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDebateData: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFromTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFeedVoteCard: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfExtDate: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCoverStyle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgLocalPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkSubTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _result: MutableList<FeedDraftEntity> = ArrayList<FeedDraftEntity>(_cursor.getCount())
                // Each row becomes its own new entity, so the returned entities share no objects
                // with one another.
                while (_cursor.moveToNext()) {
                    val _tmpDraftLink: FeedDraftEntity.DraftLink?
                    val _cursorIndexOfLinkUrl_1: Boolean = _cursor.isNull(_cursorIndexOfLinkUrl)
                    val _cursorIndexOfImgUrl_1: Boolean = _cursor.isNull(_cursorIndexOfImgUrl)
                    val _cursorIndexOfLinkTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkTitle)
                    val _cursorIndexOfImgLocalPath_1: Boolean = _cursor.isNull(_cursorIndexOfImgLocalPath)
                    val _cursorIndexOfLinkSubTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkSubTitle)
                    // Same DraftLink rule: null only when all five link columns are NULL.
                    if (_cursorIndexOfLinkUrl_1 && _cursorIndexOfImgUrl_1 && _cursorIndexOfLinkTitle_1 && _cursorIndexOfImgLocalPath_1 && _cursorIndexOfLinkSubTitle_1) {
                        _tmpDraftLink = null
                    } else {
                        _tmpDraftLink = FeedDraftEntity.DraftLink()
                        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpDraftLink.linkUrl = null
                        } else {
                            _tmpDraftLink.linkUrl = _cursor.getString(_cursorIndexOfLinkUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpDraftLink.imgUrl = null
                        } else {
                            _tmpDraftLink.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
                            _tmpDraftLink.linkTitle = null
                        } else {
                            _tmpDraftLink.linkTitle = _cursor.getString(_cursorIndexOfLinkTitle)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
                            _tmpDraftLink.imgLocalPath = null
                        } else {
                            _tmpDraftLink.imgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkSubTitle)) {
                            _tmpDraftLink.linkSubTitle = null
                        } else {
                            _tmpDraftLink.linkSubTitle = _cursor.getString(_cursorIndexOfLinkSubTitle)
                        }
                    }
                    val _item: FeedDraftEntity
                    _item = FeedDraftEntity()
                    val _tmpRowId: Long
                    // Primitive reads with no isNull check, the same as in the other mapping
                    // bodies.
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                    _item.rowId = _tmpRowId
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _item.uid = null
                    } else {
                        _item.uid = _cursor.getString(_cursorIndexOfUid)
                    }
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _item.updateTime = _tmpUpdateTime
                    val _tmpType: Int
                    _tmpType = _cursor.getInt(_cursorIndexOfType)
                    _item.type = _tmpType
                    val _tmpHasRead: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                    _tmpHasRead = _tmp != 0
                    _item.hasRead = _tmpHasRead
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _item.reason = null
                    } else {
                        _item.reason = _cursor.getString(_cursorIndexOfReason)
                    }
                    val _tmpCategory: Int
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                    _item.category = _tmpCategory
                    if (_cursor.isNull(_cursorIndexOfDraftContent)) {
                        _item.draftContent = null
                    } else {
                        _item.draftContent = _cursor.getString(_cursorIndexOfDraftContent)
                    }
                    val _tmpDraftMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftMedias)) {
                        _tmpDraftMedias = null
                    } else {
                        _tmpDraftMedias = _cursor.getString(_cursorIndexOfDraftMedias)
                    }
                    // The image-list converter receives null for a NULL column here too.
                    _item.draftMedias = YXImageConverter.str2Images(_tmpDraftMedias)
                    val _tmpDraftOriginalCopyMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftOriginalCopyMedias)) {
                        _tmpDraftOriginalCopyMedias = null
                    } else {
                        _tmpDraftOriginalCopyMedias = _cursor.getString(_cursorIndexOfDraftOriginalCopyMedias)
                    }
                    _item.draftOriginalCopyMedias = YXImageConverter.str2Images(_tmpDraftOriginalCopyMedias)
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _item.mediaId = null
                    } else {
                        _item.mediaId = _cursor.getString(_cursorIndexOfMediaId)
                    }
                    if (_cursor.isNull(_cursorIndexOfTraceId)) {
                        _item.traceId = null
                    } else {
                        _item.traceId = _cursor.getString(_cursorIndexOfTraceId)
                    }
                    val _tmpHasShowTip: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowTip)
                    _tmpHasShowTip = _tmp_1 != 0
                    _item.hasShowTip = _tmpHasShowTip
                    val _tmpPostStatus: Int
                    _tmpPostStatus = _cursor.getInt(_cursorIndexOfPostStatus)
                    _item.postStatus = _tmpPostStatus
                    if (_cursor.isNull(_cursorIndexOfActionId)) {
                        _item.actionId = null
                    } else {
                        _item.actionId = _cursor.getString(_cursorIndexOfActionId)
                    }
                    val _tmpDraftMediasOrigin: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDraftMediasOrigin)
                    _tmpDraftMediasOrigin = _tmp_2 != 0
                    _item.draftMediasOrigin = _tmpDraftMediasOrigin
                    if (_cursor.isNull(_cursorIndexOfRepostContent)) {
                        _item.repostContent = null
                    } else {
                        _item.repostContent = _cursor.getString(_cursorIndexOfRepostContent)
                    }
                    if (_cursor.isNull(_cursorIndexOfRepostRichText)) {
                        _item.repostRichText = null
                    } else {
                        _item.repostRichText = _cursor.getString(_cursorIndexOfRepostRichText)
                    }
                    val _tmpRepostCommentToFeed: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfRepostCommentFeed)
                    _tmpRepostCommentToFeed = _tmp_3 != 0
                    _item.repostCommentToFeed = _tmpRepostCommentToFeed
                    if (_cursor.isNull(_cursorIndexOfRepostOriginString)) {
                        _item.repostOriginString = null
                    } else {
                        _item.repostOriginString = _cursor.getString(_cursorIndexOfRepostOriginString)
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverImg)) {
                        _item.coverImg = null
                    } else {
                        _item.coverImg = _cursor.getString(_cursorIndexOfCoverImg)
                    }
                    if (_cursor.isNull(_cursorIndexOfShareAppInfo)) {
                        _item.shareAppInfo = null
                    } else {
                        _item.shareAppInfo = _cursor.getString(_cursorIndexOfShareAppInfo)
                    }
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfPostVerticalComicData)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPostVerticalComicData)
                    }
                    _item.postVerticalComicData = PostVerticalComicData.TypeConverters.stringToPostVerticalComicData(_tmp_4)
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfImageCrops)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfImageCrops)
                    }
                    _item.imageCrops = ImageCropConverter.str2imageCrops(_tmp_5)
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfDebateData)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfDebateData)
                    }
                    _item.debateData = PostOpinionData.TypeConverters.stringToPostOpinionData(_tmp_6)
                    val _tmpFromTag: Int
                    _tmpFromTag = _cursor.getInt(_cursorIndexOfFromTag)
                    _item.fromTag = _tmpFromTag
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfFeedVoteCard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfFeedVoteCard)
                    }
                    _item.feedVoteCard = FeedVoteInfo.FeedVoteCard.TypeConverters.stringToFeedVoteCard(_tmp_7)
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfGroupInfo)
                    }
                    _item.groupInfo = GroupInfo.TypeConverters.stringToGroupInfo(_tmp_8)
                    val _tmp_9: String?
                    if (_cursor.isNull(_cursorIndexOfExtDate)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfExtDate)
                    }
                    // The instance converter for extraData is shared with the other read methods.
                    _item.extraData = __feedDraftExtDataTypeConverters.stringToFeedDraftExtData(_tmp_9)
                    val _tmp_10: String?
                    if (_cursor.isNull(_cursorIndexOfCoverStyle)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverStyle)
                    }
                    _item.coverStyle = __coverStyleTypeConverters.stringToCoverStyle(_tmp_10)
                    _item.draftLink = _tmpDraftLink
                    _result.add(_item)
                }
                // Returned inside try; the finally block closes the cursor and releases the query
                // first.
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Like queryDraftByCategory, but with a second argument, time. Both values are bound as
     * integers into a query that takes two arguments.
     */
    override fun queryDraftByCategoryLimitTime(category: Int, time: Long):
            MutableList<FeedDraftEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(category, time), this,changeQuickRedirect,false,86373,arrayOf(Integer::class.javaPrimitiveType, Long::class.javaPrimitiveType),List::class.java)
        if (result.isSupported) return result.result as MutableList<FeedDraftEntity> else {
            val _sql: String = Util.d("")
            // acquire is given 2 because two placeholders are bound below: category at 1 and time
            // at 2.
            val _statement: RoomSQLiteQuery = acquire(_sql, 2)
            var _argIndex: Int = 1
            _statement.bindLong(_argIndex, category.toLong())
            _argIndex = 2
            // time is bound as-is at position 2 with no conversion. Its unit is whatever the
            // caller and the SQL agree on.
            _statement.bindLong(_argIndex, time)
            __db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // The same 35 indices as in the other list reads. This query's SQL must also
                // return every one of those columns, or the lookup throws.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMedias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftOriginalCopyMedias: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasShowTip: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfActionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMediasOrigin: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostRichText: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostCommentFeed: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostOriginString: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfCoverImg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfShareAppInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostVerticalComicData: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfImageCrops: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDebateData: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFromTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFeedVoteCard: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfExtDate: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCoverStyle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgLocalPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkSubTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _result: MutableList<FeedDraftEntity> = ArrayList<FeedDraftEntity>(_cursor.getCount())
                // The loop and mapping are the same as in queryDraftByCategory; the time argument
                // only changes which rows arrive.
                while (_cursor.moveToNext()) {
                    val _tmpDraftLink: FeedDraftEntity.DraftLink?
                    val _cursorIndexOfLinkUrl_1: Boolean = _cursor.isNull(_cursorIndexOfLinkUrl)
                    val _cursorIndexOfImgUrl_1: Boolean = _cursor.isNull(_cursorIndexOfImgUrl)
                    val _cursorIndexOfLinkTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkTitle)
                    val _cursorIndexOfImgLocalPath_1: Boolean = _cursor.isNull(_cursorIndexOfImgLocalPath)
                    val _cursorIndexOfLinkSubTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkSubTitle)
                    // DraftLink is null only when all five link columns are NULL in this row.
                    if (_cursorIndexOfLinkUrl_1 && _cursorIndexOfImgUrl_1 && _cursorIndexOfLinkTitle_1 && _cursorIndexOfImgLocalPath_1 && _cursorIndexOfLinkSubTitle_1) {
                        _tmpDraftLink = null
                    } else {
                        _tmpDraftLink = FeedDraftEntity.DraftLink()
                        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpDraftLink.linkUrl = null
                        } else {
                            _tmpDraftLink.linkUrl = _cursor.getString(_cursorIndexOfLinkUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpDraftLink.imgUrl = null
                        } else {
                            _tmpDraftLink.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
                            _tmpDraftLink.linkTitle = null
                        } else {
                            _tmpDraftLink.linkTitle = _cursor.getString(_cursorIndexOfLinkTitle)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
                            _tmpDraftLink.imgLocalPath = null
                        } else {
                            _tmpDraftLink.imgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkSubTitle)) {
                            _tmpDraftLink.linkSubTitle = null
                        } else {
                            _tmpDraftLink.linkSubTitle = _cursor.getString(_cursorIndexOfLinkSubTitle)
                        }
                    }
                    val _item: FeedDraftEntity
                    _item = FeedDraftEntity()
                    val _tmpRowId: Long
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                    _item.rowId = _tmpRowId
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _item.uid = null
                    } else {
                        _item.uid = _cursor.getString(_cursorIndexOfUid)
                    }
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _item.updateTime = _tmpUpdateTime
                    val _tmpType: Int
                    _tmpType = _cursor.getInt(_cursorIndexOfType)
                    _item.type = _tmpType
                    val _tmpHasRead: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                    _tmpHasRead = _tmp != 0
                    _item.hasRead = _tmpHasRead
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _item.reason = null
                    } else {
                        _item.reason = _cursor.getString(_cursorIndexOfReason)
                    }
                    val _tmpCategory: Int
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                    _item.category = _tmpCategory
                    if (_cursor.isNull(_cursorIndexOfDraftContent)) {
                        _item.draftContent = null
                    } else {
                        _item.draftContent = _cursor.getString(_cursorIndexOfDraftContent)
                    }
                    val _tmpDraftMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftMedias)) {
                        _tmpDraftMedias = null
                    } else {
                        _tmpDraftMedias = _cursor.getString(_cursorIndexOfDraftMedias)
                    }
                    // draftMedias is decoded from the stored text by YXImageConverter.
                    _item.draftMedias = YXImageConverter.str2Images(_tmpDraftMedias)
                    val _tmpDraftOriginalCopyMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftOriginalCopyMedias)) {
                        _tmpDraftOriginalCopyMedias = null
                    } else {
                        _tmpDraftOriginalCopyMedias = _cursor.getString(_cursorIndexOfDraftOriginalCopyMedias)
                    }
                    _item.draftOriginalCopyMedias = YXImageConverter.str2Images(_tmpDraftOriginalCopyMedias)
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _item.mediaId = null
                    } else {
                        _item.mediaId = _cursor.getString(_cursorIndexOfMediaId)
                    }
                    if (_cursor.isNull(_cursorIndexOfTraceId)) {
                        _item.traceId = null
                    } else {
                        _item.traceId = _cursor.getString(_cursorIndexOfTraceId)
                    }
                    val _tmpHasShowTip: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowTip)
                    _tmpHasShowTip = _tmp_1 != 0
                    _item.hasShowTip = _tmpHasShowTip
                    val _tmpPostStatus: Int
                    _tmpPostStatus = _cursor.getInt(_cursorIndexOfPostStatus)
                    _item.postStatus = _tmpPostStatus
                    if (_cursor.isNull(_cursorIndexOfActionId)) {
                        _item.actionId = null
                    } else {
                        _item.actionId = _cursor.getString(_cursorIndexOfActionId)
                    }
                    val _tmpDraftMediasOrigin: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDraftMediasOrigin)
                    _tmpDraftMediasOrigin = _tmp_2 != 0
                    _item.draftMediasOrigin = _tmpDraftMediasOrigin
                    if (_cursor.isNull(_cursorIndexOfRepostContent)) {
                        _item.repostContent = null
                    } else {
                        _item.repostContent = _cursor.getString(_cursorIndexOfRepostContent)
                    }
                    if (_cursor.isNull(_cursorIndexOfRepostRichText)) {
                        _item.repostRichText = null
                    } else {
                        _item.repostRichText = _cursor.getString(_cursorIndexOfRepostRichText)
                    }
                    val _tmpRepostCommentToFeed: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfRepostCommentFeed)
                    _tmpRepostCommentToFeed = _tmp_3 != 0
                    _item.repostCommentToFeed = _tmpRepostCommentToFeed
                    if (_cursor.isNull(_cursorIndexOfRepostOriginString)) {
                        _item.repostOriginString = null
                    } else {
                        _item.repostOriginString = _cursor.getString(_cursorIndexOfRepostOriginString)
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverImg)) {
                        _item.coverImg = null
                    } else {
                        _item.coverImg = _cursor.getString(_cursorIndexOfCoverImg)
                    }
                    if (_cursor.isNull(_cursorIndexOfShareAppInfo)) {
                        _item.shareAppInfo = null
                    } else {
                        _item.shareAppInfo = _cursor.getString(_cursorIndexOfShareAppInfo)
                    }
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfPostVerticalComicData)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPostVerticalComicData)
                    }
                    _item.postVerticalComicData = PostVerticalComicData.TypeConverters.stringToPostVerticalComicData(_tmp_4)
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfImageCrops)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfImageCrops)
                    }
                    _item.imageCrops = ImageCropConverter.str2imageCrops(_tmp_5)
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfDebateData)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfDebateData)
                    }
                    _item.debateData = PostOpinionData.TypeConverters.stringToPostOpinionData(_tmp_6)
                    val _tmpFromTag: Int
                    _tmpFromTag = _cursor.getInt(_cursorIndexOfFromTag)
                    _item.fromTag = _tmpFromTag
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfFeedVoteCard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfFeedVoteCard)
                    }
                    _item.feedVoteCard = FeedVoteInfo.FeedVoteCard.TypeConverters.stringToFeedVoteCard(_tmp_7)
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfGroupInfo)
                    }
                    _item.groupInfo = GroupInfo.TypeConverters.stringToGroupInfo(_tmp_8)
                    val _tmp_9: String?
                    if (_cursor.isNull(_cursorIndexOfExtDate)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfExtDate)
                    }
                    // extraData is decoded through the DAO's converter field.
                    _item.extraData = __feedDraftExtDataTypeConverters.stringToFeedDraftExtData(_tmp_9)
                    val _tmp_10: String?
                    if (_cursor.isNull(_cursorIndexOfCoverStyle)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverStyle)
                    }
                    _item.coverStyle = __coverStyleTypeConverters.stringToCoverStyle(_tmp_10)
                    _item.draftLink = _tmpDraftLink
                    _result.add(_item)
                }
                // The list is handed back after the finally block has released the cursor and the
                // query.
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Looks up one draft by media id. Returns null when no row matches, and a new entity built
     * from the first row otherwise.
     */
    override fun queryDraftByMediaId(mediaId: String?): FeedDraftEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(mediaId), this,changeQuickRedirect,false,86368,arrayOf(String::class.java),FeedDraftEntity::class.java)
        // A patched result is cast to the nullable entity type, so a patch may also return null.
        if (result.isSupported) return result.result as FeedDraftEntity? else {
            val _sql: String = Util.d("")
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            if (mediaId == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, mediaId)
            }
            // The suspending-transaction check runs before the query, as in the list reads.
            __db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // The full set of 35 indices is resolved even though at most one row is read.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMedias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftOriginalCopyMedias: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasShowTip: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfActionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMediasOrigin: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostRichText: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostCommentFeed: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostOriginString: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfCoverImg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfShareAppInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostVerticalComicData: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfImageCrops: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDebateData: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFromTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFeedVoteCard: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfExtDate: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCoverStyle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgLocalPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkSubTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // moveToFirst reads only the first row. If several drafts share the media id, the
                // rest are ignored, and which row comes first depends on the query's ordering.
                val _result: FeedDraftEntity?
                if (_cursor.moveToFirst()) {
                    val _tmpDraftLink: FeedDraftEntity.DraftLink?
                    val _cursorIndexOfLinkUrl_1: Boolean = _cursor.isNull(_cursorIndexOfLinkUrl)
                    val _cursorIndexOfImgUrl_1: Boolean = _cursor.isNull(_cursorIndexOfImgUrl)
                    val _cursorIndexOfLinkTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkTitle)
                    val _cursorIndexOfImgLocalPath_1: Boolean = _cursor.isNull(_cursorIndexOfImgLocalPath)
                    val _cursorIndexOfLinkSubTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkSubTitle)
                    // DraftLink is null only when all five link columns are NULL.
                    if (_cursorIndexOfLinkUrl_1 && _cursorIndexOfImgUrl_1 && _cursorIndexOfLinkTitle_1 && _cursorIndexOfImgLocalPath_1 && _cursorIndexOfLinkSubTitle_1) {
                        _tmpDraftLink = null
                    } else {
                        _tmpDraftLink = FeedDraftEntity.DraftLink()
                        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpDraftLink.linkUrl = null
                        } else {
                            _tmpDraftLink.linkUrl = _cursor.getString(_cursorIndexOfLinkUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpDraftLink.imgUrl = null
                        } else {
                            _tmpDraftLink.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
                            _tmpDraftLink.linkTitle = null
                        } else {
                            _tmpDraftLink.linkTitle = _cursor.getString(_cursorIndexOfLinkTitle)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
                            _tmpDraftLink.imgLocalPath = null
                        } else {
                            _tmpDraftLink.imgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkSubTitle)) {
                            _tmpDraftLink.linkSubTitle = null
                        } else {
                            _tmpDraftLink.linkSubTitle = _cursor.getString(_cursorIndexOfLinkSubTitle)
                        }
                    }
                    // The entity is built directly into _result rather than into a loop item.
                    // Otherwise each property is filled exactly as in the list reads.
                    _result = FeedDraftEntity()
                    val _tmpRowId: Long
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                    _result.rowId = _tmpRowId
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _result.uid = null
                    } else {
                        _result.uid = _cursor.getString(_cursorIndexOfUid)
                    }
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _result.updateTime = _tmpUpdateTime
                    val _tmpType: Int
                    _tmpType = _cursor.getInt(_cursorIndexOfType)
                    _result.type = _tmpType
                    val _tmpHasRead: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                    _tmpHasRead = _tmp != 0
                    _result.hasRead = _tmpHasRead
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _result.reason = null
                    } else {
                        _result.reason = _cursor.getString(_cursorIndexOfReason)
                    }
                    val _tmpCategory: Int
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                    _result.category = _tmpCategory
                    if (_cursor.isNull(_cursorIndexOfDraftContent)) {
                        _result.draftContent = null
                    } else {
                        _result.draftContent = _cursor.getString(_cursorIndexOfDraftContent)
                    }
                    val _tmpDraftMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftMedias)) {
                        _tmpDraftMedias = null
                    } else {
                        _tmpDraftMedias = _cursor.getString(_cursorIndexOfDraftMedias)
                    }
                    // The image-list converter is applied to the single row, with the same null
                    // handling as in the list reads.
                    _result.draftMedias = YXImageConverter.str2Images(_tmpDraftMedias)
                    val _tmpDraftOriginalCopyMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftOriginalCopyMedias)) {
                        _tmpDraftOriginalCopyMedias = null
                    } else {
                        _tmpDraftOriginalCopyMedias = _cursor.getString(_cursorIndexOfDraftOriginalCopyMedias)
                    }
                    _result.draftOriginalCopyMedias = YXImageConverter.str2Images(_tmpDraftOriginalCopyMedias)
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _result.mediaId = null
                    } else {
                        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId)
                    }
                    if (_cursor.isNull(_cursorIndexOfTraceId)) {
                        _result.traceId = null
                    } else {
                        _result.traceId = _cursor.getString(_cursorIndexOfTraceId)
                    }
                    val _tmpHasShowTip: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowTip)
                    _tmpHasShowTip = _tmp_1 != 0
                    _result.hasShowTip = _tmpHasShowTip
                    val _tmpPostStatus: Int
                    _tmpPostStatus = _cursor.getInt(_cursorIndexOfPostStatus)
                    _result.postStatus = _tmpPostStatus
                    if (_cursor.isNull(_cursorIndexOfActionId)) {
                        _result.actionId = null
                    } else {
                        _result.actionId = _cursor.getString(_cursorIndexOfActionId)
                    }
                    val _tmpDraftMediasOrigin: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDraftMediasOrigin)
                    _tmpDraftMediasOrigin = _tmp_2 != 0
                    _result.draftMediasOrigin = _tmpDraftMediasOrigin
                    if (_cursor.isNull(_cursorIndexOfRepostContent)) {
                        _result.repostContent = null
                    } else {
                        _result.repostContent = _cursor.getString(_cursorIndexOfRepostContent)
                    }
                    if (_cursor.isNull(_cursorIndexOfRepostRichText)) {
                        _result.repostRichText = null
                    } else {
                        _result.repostRichText = _cursor.getString(_cursorIndexOfRepostRichText)
                    }
                    val _tmpRepostCommentToFeed: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfRepostCommentFeed)
                    _tmpRepostCommentToFeed = _tmp_3 != 0
                    _result.repostCommentToFeed = _tmpRepostCommentToFeed
                    if (_cursor.isNull(_cursorIndexOfRepostOriginString)) {
                        _result.repostOriginString = null
                    } else {
                        _result.repostOriginString = _cursor.getString(_cursorIndexOfRepostOriginString)
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverImg)) {
                        _result.coverImg = null
                    } else {
                        _result.coverImg = _cursor.getString(_cursorIndexOfCoverImg)
                    }
                    if (_cursor.isNull(_cursorIndexOfShareAppInfo)) {
                        _result.shareAppInfo = null
                    } else {
                        _result.shareAppInfo = _cursor.getString(_cursorIndexOfShareAppInfo)
                    }
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfPostVerticalComicData)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPostVerticalComicData)
                    }
                    _result.postVerticalComicData = PostVerticalComicData.TypeConverters.stringToPostVerticalComicData(_tmp_4)
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfImageCrops)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfImageCrops)
                    }
                    _result.imageCrops = ImageCropConverter.str2imageCrops(_tmp_5)
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfDebateData)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfDebateData)
                    }
                    _result.debateData = PostOpinionData.TypeConverters.stringToPostOpinionData(_tmp_6)
                    val _tmpFromTag: Int
                    _tmpFromTag = _cursor.getInt(_cursorIndexOfFromTag)
                    _result.fromTag = _tmpFromTag
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfFeedVoteCard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfFeedVoteCard)
                    }
                    _result.feedVoteCard = FeedVoteInfo.FeedVoteCard.TypeConverters.stringToFeedVoteCard(_tmp_7)
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfGroupInfo)
                    }
                    _result.groupInfo = GroupInfo.TypeConverters.stringToGroupInfo(_tmp_8)
                    val _tmp_9: String?
                    if (_cursor.isNull(_cursorIndexOfExtDate)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfExtDate)
                    }
                    // extraData comes from the ExtDate column through the DAO-level converter.
                    _result.extraData = __feedDraftExtDataTypeConverters.stringToFeedDraftExtData(_tmp_9)
                    val _tmp_10: String?
                    if (_cursor.isNull(_cursorIndexOfCoverStyle)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverStyle)
                    }
                    _result.coverStyle = __coverStyleTypeConverters.stringToCoverStyle(_tmp_10)
                    // The link is attached last, once every flat property has been set.
                    _result.draftLink = _tmpDraftLink
                } else {
                    // No row means null, not an empty entity. Callers must handle a missing draft.
                    _result = null
                }
                // Returned inside try, so the cursor is closed before the caller sees the result.
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Looks up one draft by trace id. Only the first matching row is mapped, and null is returned
     * when none matches.
     */
    override fun queryDraftByTraceId(traceId: String?): FeedDraftEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(traceId), this,changeQuickRedirect,false,86369,arrayOf(String::class.java),FeedDraftEntity::class.java)
        if (result.isSupported) return result.result as FeedDraftEntity? else {
            val _sql: String = Util.d("")
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            // A null traceId is bound as NULL at position 1, so the statement always runs with its
            // placeholder filled.
            if (traceId == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, traceId)
            }
            __db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // The indices are looked up once for this single-row read.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMedias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftOriginalCopyMedias: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasShowTip: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfActionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMediasOrigin: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostRichText: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostCommentFeed: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostOriginString: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfCoverImg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfShareAppInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostVerticalComicData: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfImageCrops: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDebateData: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFromTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFeedVoteCard: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfExtDate: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCoverStyle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgLocalPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkSubTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // Only the first row is used when several rows share the trace id.
                val _result: FeedDraftEntity?
                if (_cursor.moveToFirst()) {
                    val _tmpDraftLink: FeedDraftEntity.DraftLink?
                    val _cursorIndexOfLinkUrl_1: Boolean = _cursor.isNull(_cursorIndexOfLinkUrl)
                    val _cursorIndexOfImgUrl_1: Boolean = _cursor.isNull(_cursorIndexOfImgUrl)
                    val _cursorIndexOfLinkTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkTitle)
                    val _cursorIndexOfImgLocalPath_1: Boolean = _cursor.isNull(_cursorIndexOfImgLocalPath)
                    val _cursorIndexOfLinkSubTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkSubTitle)
                    // The same all-five-null rule for DraftLink as in every other mapping body.
                    if (_cursorIndexOfLinkUrl_1 && _cursorIndexOfImgUrl_1 && _cursorIndexOfLinkTitle_1 && _cursorIndexOfImgLocalPath_1 && _cursorIndexOfLinkSubTitle_1) {
                        _tmpDraftLink = null
                    } else {
                        _tmpDraftLink = FeedDraftEntity.DraftLink()
                        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpDraftLink.linkUrl = null
                        } else {
                            _tmpDraftLink.linkUrl = _cursor.getString(_cursorIndexOfLinkUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpDraftLink.imgUrl = null
                        } else {
                            _tmpDraftLink.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
                            _tmpDraftLink.linkTitle = null
                        } else {
                            _tmpDraftLink.linkTitle = _cursor.getString(_cursorIndexOfLinkTitle)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
                            _tmpDraftLink.imgLocalPath = null
                        } else {
                            _tmpDraftLink.imgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkSubTitle)) {
                            _tmpDraftLink.linkSubTitle = null
                        } else {
                            _tmpDraftLink.linkSubTitle = _cursor.getString(_cursorIndexOfLinkSubTitle)
                        }
                    }
                    // A fresh entity is created only when a row exists. The null branch below
                    // creates nothing.
                    _result = FeedDraftEntity()
                    val _tmpRowId: Long
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                    _result.rowId = _tmpRowId
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _result.uid = null
                    } else {
                        _result.uid = _cursor.getString(_cursorIndexOfUid)
                    }
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _result.updateTime = _tmpUpdateTime
                    val _tmpType: Int
                    _tmpType = _cursor.getInt(_cursorIndexOfType)
                    _result.type = _tmpType
                    val _tmpHasRead: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                    _tmpHasRead = _tmp != 0
                    _result.hasRead = _tmpHasRead
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _result.reason = null
                    } else {
                        _result.reason = _cursor.getString(_cursorIndexOfReason)
                    }
                    val _tmpCategory: Int
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                    _result.category = _tmpCategory
                    if (_cursor.isNull(_cursorIndexOfDraftContent)) {
                        _result.draftContent = null
                    } else {
                        _result.draftContent = _cursor.getString(_cursorIndexOfDraftContent)
                    }
                    val _tmpDraftMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftMedias)) {
                        _tmpDraftMedias = null
                    } else {
                        _tmpDraftMedias = _cursor.getString(_cursorIndexOfDraftMedias)
                    }
                    // Media lists are decoded with the same converter as elsewhere.
                    _result.draftMedias = YXImageConverter.str2Images(_tmpDraftMedias)
                    val _tmpDraftOriginalCopyMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftOriginalCopyMedias)) {
                        _tmpDraftOriginalCopyMedias = null
                    } else {
                        _tmpDraftOriginalCopyMedias = _cursor.getString(_cursorIndexOfDraftOriginalCopyMedias)
                    }
                    _result.draftOriginalCopyMedias = YXImageConverter.str2Images(_tmpDraftOriginalCopyMedias)
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _result.mediaId = null
                    } else {
                        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId)
                    }
                    if (_cursor.isNull(_cursorIndexOfTraceId)) {
                        _result.traceId = null
                    } else {
                        _result.traceId = _cursor.getString(_cursorIndexOfTraceId)
                    }
                    val _tmpHasShowTip: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowTip)
                    _tmpHasShowTip = _tmp_1 != 0
                    _result.hasShowTip = _tmpHasShowTip
                    val _tmpPostStatus: Int
                    _tmpPostStatus = _cursor.getInt(_cursorIndexOfPostStatus)
                    _result.postStatus = _tmpPostStatus
                    if (_cursor.isNull(_cursorIndexOfActionId)) {
                        _result.actionId = null
                    } else {
                        _result.actionId = _cursor.getString(_cursorIndexOfActionId)
                    }
                    val _tmpDraftMediasOrigin: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDraftMediasOrigin)
                    _tmpDraftMediasOrigin = _tmp_2 != 0
                    _result.draftMediasOrigin = _tmpDraftMediasOrigin
                    if (_cursor.isNull(_cursorIndexOfRepostContent)) {
                        _result.repostContent = null
                    } else {
                        _result.repostContent = _cursor.getString(_cursorIndexOfRepostContent)
                    }
                    if (_cursor.isNull(_cursorIndexOfRepostRichText)) {
                        _result.repostRichText = null
                    } else {
                        _result.repostRichText = _cursor.getString(_cursorIndexOfRepostRichText)
                    }
                    val _tmpRepostCommentToFeed: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfRepostCommentFeed)
                    _tmpRepostCommentToFeed = _tmp_3 != 0
                    _result.repostCommentToFeed = _tmpRepostCommentToFeed
                    if (_cursor.isNull(_cursorIndexOfRepostOriginString)) {
                        _result.repostOriginString = null
                    } else {
                        _result.repostOriginString = _cursor.getString(_cursorIndexOfRepostOriginString)
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverImg)) {
                        _result.coverImg = null
                    } else {
                        _result.coverImg = _cursor.getString(_cursorIndexOfCoverImg)
                    }
                    if (_cursor.isNull(_cursorIndexOfShareAppInfo)) {
                        _result.shareAppInfo = null
                    } else {
                        _result.shareAppInfo = _cursor.getString(_cursorIndexOfShareAppInfo)
                    }
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfPostVerticalComicData)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPostVerticalComicData)
                    }
                    _result.postVerticalComicData = PostVerticalComicData.TypeConverters.stringToPostVerticalComicData(_tmp_4)
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfImageCrops)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfImageCrops)
                    }
                    _result.imageCrops = ImageCropConverter.str2imageCrops(_tmp_5)
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfDebateData)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfDebateData)
                    }
                    _result.debateData = PostOpinionData.TypeConverters.stringToPostOpinionData(_tmp_6)
                    val _tmpFromTag: Int
                    _tmpFromTag = _cursor.getInt(_cursorIndexOfFromTag)
                    _result.fromTag = _tmpFromTag
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfFeedVoteCard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfFeedVoteCard)
                    }
                    _result.feedVoteCard = FeedVoteInfo.FeedVoteCard.TypeConverters.stringToFeedVoteCard(_tmp_7)
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfGroupInfo)
                    }
                    _result.groupInfo = GroupInfo.TypeConverters.stringToGroupInfo(_tmp_8)
                    val _tmp_9: String?
                    if (_cursor.isNull(_cursorIndexOfExtDate)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfExtDate)
                    }
                    // extraData is decoded through the DAO's converter field.
                    _result.extraData = __feedDraftExtDataTypeConverters.stringToFeedDraftExtData(_tmp_9)
                    val _tmp_10: String?
                    if (_cursor.isNull(_cursorIndexOfCoverStyle)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverStyle)
                    }
                    _result.coverStyle = __coverStyleTypeConverters.stringToCoverStyle(_tmp_10)
                    _result.draftLink = _tmpDraftLink
                } else {
                    // No match yields null.
                    _result = null
                }
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Looks up one draft by the row id that insertDraft returns. At most one row is mapped, and
     * null is returned when the id does not exist.
     */
    override fun queryFeedDraftByRowId(rowId: Long): FeedDraftEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(rowId), this,changeQuickRedirect,false,86370,arrayOf(Long::class.javaPrimitiveType),FeedDraftEntity::class.java)
        if (result.isSupported) return result.result as FeedDraftEntity? else {
            val _sql: String = Util.d("")
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            // The id is bound as a long at position 1 with no null case, since rowId is a
            // primitive.
            _statement.bindLong(_argIndex, rowId)
            __db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // The same 35 column lookups as in the other single-row reads.
                val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMedias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftOriginalCopyMedias: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfTraceId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfHasShowTip: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfActionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDraftMediasOrigin: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostRichText: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRepostCommentFeed: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfRepostOriginString: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfCoverImg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfShareAppInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfPostVerticalComicData: Int = getColumnIndexOrThrow(_cursor,
                        Util.d(""))
                val _cursorIndexOfImageCrops: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfDebateData: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFromTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfFeedVoteCard: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfGroupInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfExtDate: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfCoverStyle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfImgLocalPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfLinkSubTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // Only the first row is mapped, and null is returned when the result is empty.
                val _result: FeedDraftEntity?
                if (_cursor.moveToFirst()) {
                    val _tmpDraftLink: FeedDraftEntity.DraftLink?
                    val _cursorIndexOfLinkUrl_1: Boolean = _cursor.isNull(_cursorIndexOfLinkUrl)
                    val _cursorIndexOfImgUrl_1: Boolean = _cursor.isNull(_cursorIndexOfImgUrl)
                    val _cursorIndexOfLinkTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkTitle)
                    val _cursorIndexOfImgLocalPath_1: Boolean = _cursor.isNull(_cursorIndexOfImgLocalPath)
                    val _cursorIndexOfLinkSubTitle_1: Boolean = _cursor.isNull(_cursorIndexOfLinkSubTitle)
                    // The DraftLink null test again covers the five link columns only.
                    if (_cursorIndexOfLinkUrl_1 && _cursorIndexOfImgUrl_1 && _cursorIndexOfLinkTitle_1 && _cursorIndexOfImgLocalPath_1 && _cursorIndexOfLinkSubTitle_1) {
                        _tmpDraftLink = null
                    } else {
                        _tmpDraftLink = FeedDraftEntity.DraftLink()
                        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpDraftLink.linkUrl = null
                        } else {
                            _tmpDraftLink.linkUrl = _cursor.getString(_cursorIndexOfLinkUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpDraftLink.imgUrl = null
                        } else {
                            _tmpDraftLink.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkTitle)) {
                            _tmpDraftLink.linkTitle = null
                        } else {
                            _tmpDraftLink.linkTitle = _cursor.getString(_cursorIndexOfLinkTitle)
                        }
                        if (_cursor.isNull(_cursorIndexOfImgLocalPath)) {
                            _tmpDraftLink.imgLocalPath = null
                        } else {
                            _tmpDraftLink.imgLocalPath = _cursor.getString(_cursorIndexOfImgLocalPath)
                        }
                        if (_cursor.isNull(_cursorIndexOfLinkSubTitle)) {
                            _tmpDraftLink.linkSubTitle = null
                        } else {
                            _tmpDraftLink.linkSubTitle = _cursor.getString(_cursorIndexOfLinkSubTitle)
                        }
                    }
                    // Built and filled exactly as in queryDraftByMediaId, property by property.
                    _result = FeedDraftEntity()
                    val _tmpRowId: Long
                    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                    _result.rowId = _tmpRowId
                    if (_cursor.isNull(_cursorIndexOfUid)) {
                        _result.uid = null
                    } else {
                        _result.uid = _cursor.getString(_cursorIndexOfUid)
                    }
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                    _result.updateTime = _tmpUpdateTime
                    val _tmpType: Int
                    _tmpType = _cursor.getInt(_cursorIndexOfType)
                    _result.type = _tmpType
                    val _tmpHasRead: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                    _tmpHasRead = _tmp != 0
                    _result.hasRead = _tmpHasRead
                    if (_cursor.isNull(_cursorIndexOfReason)) {
                        _result.reason = null
                    } else {
                        _result.reason = _cursor.getString(_cursorIndexOfReason)
                    }
                    val _tmpCategory: Int
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
                    _result.category = _tmpCategory
                    if (_cursor.isNull(_cursorIndexOfDraftContent)) {
                        _result.draftContent = null
                    } else {
                        _result.draftContent = _cursor.getString(_cursorIndexOfDraftContent)
                    }
                    val _tmpDraftMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftMedias)) {
                        _tmpDraftMedias = null
                    } else {
                        _tmpDraftMedias = _cursor.getString(_cursorIndexOfDraftMedias)
                    }
                    // Media lists are decoded with the same converter as in the other reads.
                    _result.draftMedias = YXImageConverter.str2Images(_tmpDraftMedias)
                    val _tmpDraftOriginalCopyMedias: String?
                    if (_cursor.isNull(_cursorIndexOfDraftOriginalCopyMedias)) {
                        _tmpDraftOriginalCopyMedias = null
                    } else {
                        _tmpDraftOriginalCopyMedias = _cursor.getString(_cursorIndexOfDraftOriginalCopyMedias)
                    }
                    _result.draftOriginalCopyMedias = YXImageConverter.str2Images(_tmpDraftOriginalCopyMedias)
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _result.mediaId = null
                    } else {
                        _result.mediaId = _cursor.getString(_cursorIndexOfMediaId)
                    }
                    if (_cursor.isNull(_cursorIndexOfTraceId)) {
                        _result.traceId = null
                    } else {
                        _result.traceId = _cursor.getString(_cursorIndexOfTraceId)
                    }
                    val _tmpHasShowTip: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowTip)
                    _tmpHasShowTip = _tmp_1 != 0
                    _result.hasShowTip = _tmpHasShowTip
                    val _tmpPostStatus: Int
                    _tmpPostStatus = _cursor.getInt(_cursorIndexOfPostStatus)
                    _result.postStatus = _tmpPostStatus
                    if (_cursor.isNull(_cursorIndexOfActionId)) {
                        _result.actionId = null
                    } else {
                        _result.actionId = _cursor.getString(_cursorIndexOfActionId)
                    }
                    val _tmpDraftMediasOrigin: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDraftMediasOrigin)
                    _tmpDraftMediasOrigin = _tmp_2 != 0
                    _result.draftMediasOrigin = _tmpDraftMediasOrigin
                    if (_cursor.isNull(_cursorIndexOfRepostContent)) {
                        _result.repostContent = null
                    } else {
                        _result.repostContent = _cursor.getString(_cursorIndexOfRepostContent)
                    }
                    if (_cursor.isNull(_cursorIndexOfRepostRichText)) {
                        _result.repostRichText = null
                    } else {
                        _result.repostRichText = _cursor.getString(_cursorIndexOfRepostRichText)
                    }
                    val _tmpRepostCommentToFeed: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfRepostCommentFeed)
                    _tmpRepostCommentToFeed = _tmp_3 != 0
                    _result.repostCommentToFeed = _tmpRepostCommentToFeed
                    if (_cursor.isNull(_cursorIndexOfRepostOriginString)) {
                        _result.repostOriginString = null
                    } else {
                        _result.repostOriginString = _cursor.getString(_cursorIndexOfRepostOriginString)
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverImg)) {
                        _result.coverImg = null
                    } else {
                        _result.coverImg = _cursor.getString(_cursorIndexOfCoverImg)
                    }
                    if (_cursor.isNull(_cursorIndexOfShareAppInfo)) {
                        _result.shareAppInfo = null
                    } else {
                        _result.shareAppInfo = _cursor.getString(_cursorIndexOfShareAppInfo)
                    }
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfPostVerticalComicData)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPostVerticalComicData)
                    }
                    _result.postVerticalComicData = PostVerticalComicData.TypeConverters.stringToPostVerticalComicData(_tmp_4)
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfImageCrops)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfImageCrops)
                    }
                    _result.imageCrops = ImageCropConverter.str2imageCrops(_tmp_5)
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfDebateData)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfDebateData)
                    }
                    _result.debateData = PostOpinionData.TypeConverters.stringToPostOpinionData(_tmp_6)
                    val _tmpFromTag: Int
                    _tmpFromTag = _cursor.getInt(_cursorIndexOfFromTag)
                    _result.fromTag = _tmpFromTag
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfFeedVoteCard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfFeedVoteCard)
                    }
                    _result.feedVoteCard = FeedVoteInfo.FeedVoteCard.TypeConverters.stringToFeedVoteCard(_tmp_7)
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfGroupInfo)
                    }
                    _result.groupInfo = GroupInfo.TypeConverters.stringToGroupInfo(_tmp_8)
                    val _tmp_9: String?
                    if (_cursor.isNull(_cursorIndexOfExtDate)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfExtDate)
                    }
                    // extraData is decoded through the DAO's converter field.
                    _result.extraData = __feedDraftExtDataTypeConverters.stringToFeedDraftExtData(_tmp_9)
                    val _tmp_10: String?
                    if (_cursor.isNull(_cursorIndexOfCoverStyle)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfCoverStyle)
                    }
                    _result.coverStyle = __coverStyleTypeConverters.stringToCoverStyle(_tmp_10)
                    _result.draftLink = _tmpDraftLink
                } else {
                    // A row id that does not exist gives null here.
                    _result = null
                }
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Another single-value read for a uid. It returns the integer in column 0 of the first row, or
     * 0 when the result has no row.
     */
    override fun queryUnreadDraftsByFailureCategory(uid: String?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid), this,changeQuickRedirect,false,86374,arrayOf(String::class.java),Integer::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Int else {
            val _sql: String = Util.d("")
            val _statement: RoomSQLiteQuery = acquire(_sql, 1)
            var _argIndex: Int = 1
            if (uid == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, uid)
            }
            __db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _result: Int
                // For example, a first row holding 5 gives 5, and an empty result gives 0. Any
                // later rows and columns are ignored.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0)
                } else {
                    _result = 0
                }
                return _result
            } finally {
                // The cursor is closed and the pooled query released on both normal and
                // exceptional exit.
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Holds the state shared by all instances: the patch redirect field and the converter report
     * used when Room builds the database.
     */
    companion object {
        /**
         * Static, mutable and null until something assigns it. Every method in this class passes
         * its current value to PatchProxy, so assigning it affects all DAO instances at once.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // Passes empty argument and parameter-type arrays because the method takes no
            // parameters, and passes the companion object as the instance.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this,changeQuickRedirect,false,86379,arrayOfNulls<Class<*>>(0),List::class.java)
            // Unpatched, it returns an empty list, reporting that no converter instances need to
            // be supplied from outside. The two converter fields are created by each DAO itself.
            return if (result.isSupported) result.result as List<Class<*>> else emptyList()
        }
    }

}
