/*
 * Implements AnnouncementDao on a Room database. AnnouncementEntity objects are turned into bound
 * statement parameters on the way in, and cursor rows are turned back into entities on the way
 * out. Writes go through two adapters built once in init: the insertion adapter binds 24 entity
 * fields by position and the deletion adapter binds only id. Each write method wraps its adapter
 * call in a transaction that rolls back if the call throws. Each read method acquires a pooled
 * RoomSQLiteQuery, binds one or three string arguments (null becomes SQL NULL), resolves 26 column
 * indexes and copies rows into fresh entities, then closes the cursor and releases the query.
 * Every public method first offers its arguments to PatchProxy and returns the proxy's result when
 * isSupported is true, so the static changeQuickRedirect field is state shared by all of them.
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
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.xcrash.Util

/**
 * Suppresses the unchecked-cast warnings from casting PatchProxyResult.result to
 * List<AnnouncementEntity> and List<Class<*>>. Generic element types are erased at run time, so
 * such a cast only checks that the value is a List. A wrong element type would fail later, where
 * an element is used.
 */
@Suppress("unchecked_cast")
class AnnouncementDao_Impl(
    private val db: RoomDatabase
) : AnnouncementDao {
    /**
     * Built once in init and shared by both insert overloads. The adapter compiles the statement
     * from createQuery and calls bind below for each entity before executing it, so every insert
     * uses the same fixed mapping of 24 positions.
     */
    private val insertionAdapterOfAnnouncementEntity: EntityInsertionAdapter<AnnouncementEntity>
    /**
     * Built once in init and used only by delete. Its bind fills a single position with the
     * entity's id, so it acts on whatever rows the statement from createQuery matches by that
     * value.
     */
    private val deletionAdapterOfAnnouncementEntity: EntityDeletionOrUpdateAdapter<AnnouncementEntity>
    /**
     * Both adapters need the db passed to the constructor, so they are assigned here, before any
     * DAO method can run. The fields are vals and never change afterwards.
     */
    init {
        // Anonymous adapter subclass: createQuery supplies the statement text, and bind copies one
        // AnnouncementEntity into it with positions counted from 1.
        this.insertionAdapterOfAnnouncementEntity = object : EntityInsertionAdapter<AnnouncementEntity>(db) {
            // The statement text comes from Util.d. Its placeholders must appear in the same order
            // as the positions bound below, or values land in the wrong columns.
            protected override fun createQuery(): String = Util.d("")

            // Called by the adapter for each entity to insert. Every position from 1 to 24 is set
            // on every call, so a value bound for one entity is always overwritten before the next
            // entity's insert runs.
            protected override fun bind(statement: SupportSQLiteStatement, entity: AnnouncementEntity) {
                // Nullable strings need this branch because bindString takes a non-null String, so
                // a null id is written through bindNull as SQL NULL. The same pattern repeats for
                // appKey, guildId, fromRoleId, server, content, from, imgUrl, contentType and
                // imageAudit.
                val _tmpId = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpId)
                }
                // Position 2. The order of these positions, not the field names, decides which
                // column receives each value.
                val _tmpAppKey = entity.appKey
                if (_tmpAppKey == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpAppKey)
                }
                val _tmpGuildId = entity.guildId
                if (_tmpGuildId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpGuildId)
                }
                // fromRoleId and server fill positions 4 and 5, with the same null handling as id.
                val _tmpFromRoleId = entity.fromRoleId
                if (_tmpFromRoleId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpFromRoleId)
                }
                val _tmpServer = entity.server
                if (_tmpServer == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpServer)
                }
                // content is the last nullable string before the mixed numeric block at positions
                // 7 to 15.
                val _tmpContent = entity.content
                if (_tmpContent == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpContent)
                }
                // Int counts are widened with toLong because integers are bound through bindLong.
                // A completeCount of 5 is bound as 5L, and the read paths below read it back with
                // getInt.
                statement.bindLong(7, entity.completeCount.toLong())
                statement.bindLong(8, entity.snapshotCount.toLong())
                // createTime, deleteTime and updateTime are already Long and are bound unchanged,
                // so any unit they carry is kept as given.
                statement.bindLong(9, entity.createTime)
                statement.bindLong(10, entity.deleteTime)
                // Booleans are stored as integers: true binds 1 and false binds 0. The read paths
                // below convert them back with getInt(...) != 0, so a feedbackStatus of true is
                // stored as 1 and reads back as true.
                statement.bindLong(11, if (entity.feedbackStatus) 1L else 0L)
                statement.bindLong(12, if (entity.needConfirm) 1L else 0L)
                statement.bindLong(13, if (entity.sendNew) 1L else 0L)
                statement.bindLong(14, if (entity.top) 1L else 0L)
                // updateTime sits at position 15, between the boolean top and the nullable string
                // from. The positions are not grouped by type, so a new field must be placed by
                // the statement's column order.
                statement.bindLong(15, entity.updateTime)
                val _tmpFrom = entity.from
                if (_tmpFrom == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmpFrom)
                }
                val _tmpImgUrl = entity.imgUrl
                if (_tmpImgUrl == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmpImgUrl)
                }
                // showPopup is bound at 18, between the image URL and contentType, and follows the
                // same 1/0 rule as the other flags.
                statement.bindLong(18, if (entity.showPopup) 1L else 0L)
                val _tmpContentType = entity.contentType
                if (_tmpContentType == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmpContentType)
                }
                val _tmpImageAudit = entity.imageAudit
                if (_tmpImageAudit == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmpImageAudit)
                }
                // Image dimensions are Ints widened to Long like the counts. With imgUrlHeight
                // 1280 and imgUrlWidth 720, this binds 1280L at 21 and 720L at 22.
                statement.bindLong(21, entity.imgUrlHeight.toLong())
                statement.bindLong(22, entity.imgUrlWidth.toLong())
                // The last two flags fill positions 23 and 24. Position 24 is the highest bound
                // here, so the statement needs at least 24 placeholders; SQLite rejects binding a
                // position beyond its count.
                statement.bindLong(23, if (entity.hasShowPopup) 1L else 0L)
                statement.bindLong(24, if (entity.viewDetail) 1L else 0L)
            }
        }
        // Anonymous adapter for delete. Room's handle binds the entity, runs the statement and
        // returns the number of rows changed, which delete below discards.
        this.deletionAdapterOfAnnouncementEntity = object : EntityDeletionOrUpdateAdapter<AnnouncementEntity>(db) {
            // Statement text from Util.d. Its single placeholder receives the id bound below.
            protected override fun createQuery(): String = Util.d("")

            // Only id is bound, so two entity objects that share an id but differ in every other
            // field affect the same rows. An entity whose id is null binds NULL at position 1.
            protected override fun bind(statement: SupportSQLiteStatement, entity: AnnouncementEntity) {
                val _tmpId = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpId)
                }
            }
        }
    }

    /**
     * Writes one entity inside its own transaction. The PatchProxy check comes first, so a patch
     * can replace the whole body, including the transaction.
     */
    override fun insert(entity: AnnouncementEntity) {
        // PatchProxy.proxy receives the arguments, this object, the shared changeQuickRedirect and
        // the method's parameter and return types, together with a number distinct to each method
        // in this class. When the result's isSupported is true, the method returns without
        // touching the database.
        if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86018, arrayOf<Class<*>>(AnnouncementEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Room throws here when a suspending transaction is active in the calling context but this
        // thread holds none. This keeps a blocking write from running outside that transaction.
        this.db.assertNotSuspendingTransaction()
        // beginTransaction, setTransactionSuccessful and endTransaction must run in this order.
        // Only a transaction marked successful before endTransaction is committed.
        this.db.beginTransaction()
        try {
            // Binds the entity through the adapter's bind and executes the insert. How conflicts
            // with existing rows are treated comes from the statement text, not from this Kotlin
            // code.
            this.insertionAdapterOfAnnouncementEntity.insert(entity)
            // Reached only if the insert did not throw. If it is skipped, endTransaction rolls the
            // write back.
            this.db.setTransactionSuccessful()
        } finally {
            // In finally so the transaction is closed even when insert throws. The exception still
            // propagates to the caller after the rollback.
            this.db.endTransaction()
        }
    }

    /**
     * Inserts the whole list in one transaction. If the third of five inserts throws,
     * setTransactionSuccessful is never reached and the two rows already written are rolled back
     * too. An empty list runs an empty transaction and writes nothing.
     */
    override fun insert(entityList: List<AnnouncementEntity>) {
        if (PatchProxy.proxy(arrayOf<Any?>(entityList), this, changeQuickRedirect, false, 86019, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            // The adapter loops over the list in order, rebinding the same compiled statement for
            // each entity.
            this.insertionAdapterOfAnnouncementEntity.insert(entityList)
            this.db.setTransactionSuccessful()
        } finally {
            this.db.endTransaction()
        }
    }

    /**
     * Removes the rows matching the entity's id inside a transaction. A delete that matches no row
     * is not an error; the changed-row count from handle is simply dropped.
     */
    override fun delete(entity: AnnouncementEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86020, arrayOf<Class<*>>(AnnouncementEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Same guard as the inserts, checked before the transaction starts.
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            // handle binds id at position 1 through the deletion adapter and executes the
            // statement.
            this.deletionAdapterOfAnnouncementEntity.handle(entity)
            this.db.setTransactionSuccessful()
        } finally {
            // Closes the transaction in every case. If handle throws, the success mark is never
            // set and the table stays unchanged.
            this.db.endTransaction()
        }
    }

    /**
     * Returns the first row of a one-argument query mapped to an AnnouncementEntity, or null when
     * the cursor has no rows.
     */
    override fun queryAnnouncement(announcementId: String?): AnnouncementEntity? {
        // Unlike the list queries, the patch result here is cast to a nullable AnnouncementEntity,
        // so a patch may return null just as the normal path does when no row is found.
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(announcementId), this, changeQuickRedirect, false, 86022, arrayOf<Class<*>>(String::class.java), AnnouncementEntity::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as AnnouncementEntity?
        }
        // Takes a RoomSQLiteQuery from Room's shared pool sized for one argument. It must be
        // handed back with release when done, which the finally block does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        // A null announcementId is bound as SQL NULL through bindNull; a non-null value goes
        // through bindString.
        if (announcementId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, announcementId)
        }
        // Same guard as the writes, applied here to a read: it must not run on a thread outside an
        // active suspending transaction.
        this.db.assertNotSuspendingTransaction()
        // Runs the query without copying the cursor into memory (the false flag) and without a
        // cancellation signal (null). The returned cursor stays open until the finally block.
        val _cursor: Cursor = query(db, _statement, false, null)
        // Everything that reads the cursor sits inside try, so the cursor is closed and the query
        // released even if a column lookup or a read throws.
        try {
            // Each column index is looked up once by name before any row is read and then reused.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result set lacks that
            // column, so a statement returning fewer columns fails here instead of reading wrong
            // data.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // announcementId and cgid are resolved like the rest, but they are passed to the
            // constructor instead of being assigned afterwards.
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Stays null unless moveToFirst finds a row.
            var _result: AnnouncementEntity? = null
            // Only the first row is mapped. If the query yields three rows, the second and third
            // are ignored and the method still returns a single entity.
            if (_cursor.moveToFirst()) {
                // announcementId and cgid are read before the entity exists because
                // AnnouncementEntity is built from them. Each is null when its column holds SQL
                // NULL.
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                // All remaining fields are assigned after construction, so every value on the
                // returned object comes from the cursor, whatever defaults the constructor sets.
                _result = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                // rowId is read with getLong and, unlike the string columns, has no null branch.
                _result.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                // Each nullable string column is checked with isNull first and assigned null
                // explicitly, so a NULL in the database reads back as Kotlin null rather than as
                // text.
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _result.appKey = null
                } else {
                    _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _result.guildId = null
                } else {
                    _result.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _result.fromRoleId = null
                } else {
                    _result.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _result.server = null
                } else {
                    _result.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _result.content = null
                } else {
                    _result.content = _cursor.getString(_cursorIndexOfContent)
                }
                // Count columns are read with getInt, matching the Int fields that were widened to
                // Long on insert. A stored 5 reads back as 5.
                _result.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _result.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                // The three timestamps are read with getLong, unchanged from how they were bound.
                _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _result.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                // Any non-zero integer reads as true: a stored 1 or 2 gives true and only 0 gives
                // false. The 1/0 written by the insertion adapter therefore round-trips exactly.
                _result.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                _result.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _result.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _result.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _result.from = null
                } else {
                    _result.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _result.imgUrl = null
                } else {
                    _result.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                // showPopup follows the same non-zero rule. Reads go by column index, so the order
                // of these assignments does not affect which value each field gets.
                _result.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _result.contentType = null
                } else {
                    _result.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _result.imageAudit = null
                } else {
                    _result.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                // Dimensions come back through getInt. With the earlier example, 1280 and 720 read
                // back as imgUrlHeight 1280 and imgUrlWidth 720.
                _result.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _result.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _result.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                _result.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
            }
            // Returned from inside try. The finally block still runs first, closing the cursor and
            // releasing the query before the caller gets the entity.
            return _result
        } finally {
            // The cursor is closed before the statement is released, and both happen on every exit
            // path.
            _cursor.close()
            // release hands the query object back to Room's pool, so it must not be used after
            // this call. Skipping the call would keep the object out of the pool.
            _statement.release()
        }
    }

    /**
     * Returns every row of a one-argument query keyed by cgid, each mapped the same way as in
     * queryAnnouncement. An empty cursor yields an empty list, never null.
     */
    override fun queryTeamAnnouncementList(cgid: String?): List<AnnouncementEntity> {
        // On the patch path the result is cast unchecked to List<AnnouncementEntity>, and the
        // cursor mapping below is skipped entirely.
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cgid), this, changeQuickRedirect, false, 86025, arrayOf<Class<*>>(String::class.java), List::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as List<AnnouncementEntity>
        }
        // One argument, filled from cgid below. As in every query here, the statement text comes
        // from Util.d.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        // A null cgid binds SQL NULL; otherwise the string itself is bound at position 1.
        if (cgid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, cgid)
        }
        // Guard checked after binding but before the cursor is opened.
        this.db.assertNotSuspendingTransaction()
        // Cursor opened uncopied and without a cancellation signal, as in queryAnnouncement.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // The same 26 index variables are resolved here as in the other seven query methods.
            // Adding or removing a column means changing all eight.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // The list's capacity is set to the cursor's row count so it does not grow while
            // filling. A cursor with 0 rows gives an empty list of capacity 0.
            val _result: MutableList<AnnouncementEntity> = ArrayList<AnnouncementEntity>(_cursor.getCount())
            // moveToNext starts before the first row, so the loop visits every row once in the
            // order the cursor returns them. On an empty cursor the loop is never entered.
            while (_cursor.moveToNext()) {
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                // A new entity is created for each row, so entities in the returned list share no
                // object with each other.
                val _item: AnnouncementEntity = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _item.appKey = null
                } else {
                    _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _item.guildId = null
                } else {
                    _item.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _item.fromRoleId = null
                } else {
                    _item.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _item.server = null
                } else {
                    _item.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                _item.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _item.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                _item.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _item.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _item.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item.imgUrl = null
                } else {
                    _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                _item.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _item.contentType = null
                } else {
                    _item.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _item.imageAudit = null
                } else {
                    _item.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                _item.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _item.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _item.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                _item.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
                // Appended only after every field is set, so the list holds only fully populated
                // entities.
                _result.add(_item)
            }
            // Returned from inside try, like the single-row query; the finally block still closes
            // and releases first.
            return _result
        } finally {
            // Runs both on return and when a read throws, in the same close-then-release order.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Gang queries take three arguments, bound in order: appKey at 1, guildId at 2 and server at
     * 3. Swapping two of them at a call site binds them to the wrong placeholders without any
     * error.
     */
    override fun queryGangAnnouncementPopup(appKey: String?, guildId: String?, server: String?): List<AnnouncementEntity> {
        // All three arguments go to the patch together, declared as three String parameter types.
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, guildId, server), this, changeQuickRedirect, false, 86023, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), List::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as List<AnnouncementEntity>
        }
        // Pool object sized for three arguments, matching the three binds that follow.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 3)
        // Each argument is null-checked on its own. A null appKey with the others set binds NULL
        // at 1 and the two strings at 2 and 3.
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (guildId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, guildId)
        }
        if (server == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, server)
        }
        // Guard checked only after all three positions are bound.
        this.db.assertNotSuspendingTransaction()
        // Which rows come back depends only on the statement text and the three bound values. The
        // code below maps every returned row.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Same 26 index lookups as queryTeamAnnouncementList, resolved once per call.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Pre-sized to the row count, as in the other list queries.
            val _result: MutableList<AnnouncementEntity> = ArrayList<AnnouncementEntity>(_cursor.getCount())
            // Every row of the result becomes one entity in the list, in cursor order.
            while (_cursor.moveToNext()) {
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                val _item: AnnouncementEntity = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                // rowId is set through setRowId rather than by property assignment, and is read
                // without a null check.
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _item.appKey = null
                } else {
                    _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _item.guildId = null
                } else {
                    _item.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _item.fromRoleId = null
                } else {
                    _item.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _item.server = null
                } else {
                    _item.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                _item.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _item.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                _item.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _item.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _item.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item.imgUrl = null
                } else {
                    _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                // showPopup is read with the non-zero rule: a stored 0 gives false and any other
                // integer gives true.
                _item.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _item.contentType = null
                } else {
                    _item.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _item.imageAudit = null
                } else {
                    _item.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                _item.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _item.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _item.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                _item.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
                _result.add(_item)
            }
            // An empty result gives an empty list, never null.
            return _result
        } finally {
            // Cursor closed and pooled query released on every exit, as in the other queries.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * One-argument counterpart of queryGangAnnouncementPopup, keyed by cgid. Row mapping and
     * cleanup are the same as in queryTeamAnnouncementList.
     */
    override fun queryTeamAnnouncementPopup(cgid: String?): List<AnnouncementEntity> {
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cgid), this, changeQuickRedirect, false, 86021, arrayOf<Class<*>>(String::class.java), List::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as List<AnnouncementEntity>
        }
        // Pool object for a single argument, returned in finally.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        // A null cgid is bound as SQL NULL; a non-null cgid goes through bindString at position 1.
        if (cgid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, cgid)
        }
        // Same guard as the other reads.
        this.db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Capacity equals the row count reported by the cursor.
            val _result: MutableList<AnnouncementEntity> = ArrayList<AnnouncementEntity>(_cursor.getCount())
            // Visits each row once and stops when moveToNext returns false.
            while (_cursor.moveToNext()) {
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                val _item: AnnouncementEntity = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _item.appKey = null
                } else {
                    _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _item.guildId = null
                } else {
                    _item.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _item.fromRoleId = null
                } else {
                    _item.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _item.server = null
                } else {
                    _item.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                _item.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _item.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                _item.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _item.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _item.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item.imgUrl = null
                } else {
                    _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                _item.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _item.contentType = null
                } else {
                    _item.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _item.imageAudit = null
                } else {
                    _item.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                _item.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _item.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _item.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                _item.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
                // Each fully mapped entity is appended in cursor order.
                _result.add(_item)
            }
            // The list is returned as built; callers receive the MutableList through the List
            // type.
            return _result
        } finally {
            // Close then release, as in every query here.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Three-argument query with the same binding order as queryGangAnnouncementPopup. Which rows
     * qualify is decided entirely by the statement text; the Kotlin code maps whatever comes back.
     */
    override fun queryGangAnnouncementUnConfirmList(appKey: String?, guildId: String?, server: String?): List<AnnouncementEntity> {
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, guildId, server), this, changeQuickRedirect, false, 86026, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), List::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as List<AnnouncementEntity>
        }
        // Pool object sized for the three arguments bound below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 3)
        // appKey at position 1, NULL when absent.
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        // guildId at position 2, NULL when absent.
        if (guildId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, guildId)
        }
        // server at position 3, NULL when absent.
        if (server == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, server)
        }
        // Guard placed after the binds and before the query, as in every read.
        this.db.assertNotSuspendingTransaction()
        // The cursor stays open until the finally block below.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Pre-sized list; an empty cursor returns it empty.
            val _result: MutableList<AnnouncementEntity> = ArrayList<AnnouncementEntity>(_cursor.getCount())
            // One entity per row, built in cursor order.
            while (_cursor.moveToNext()) {
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                val _item: AnnouncementEntity = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _item.appKey = null
                } else {
                    _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _item.guildId = null
                } else {
                    _item.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _item.fromRoleId = null
                } else {
                    _item.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _item.server = null
                } else {
                    _item.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                _item.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _item.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                // needConfirm is read with the non-zero rule, so the 1 written for true on insert
                // reads back as true.
                _item.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _item.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _item.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item.imgUrl = null
                } else {
                    _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                _item.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _item.contentType = null
                } else {
                    _item.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _item.imageAudit = null
                } else {
                    _item.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                _item.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _item.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _item.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                _item.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
                // Added to the result only after its last field is assigned.
                _result.add(_item)
            }
            // Returned from inside try; cleanup still runs before the caller gets the list.
            return _result
        } finally {
            // Cursor closed before the pooled query is released.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * One-argument counterpart of queryGangAnnouncementUnConfirmList, keyed by cgid, with the same
     * mapping and cleanup as the other list queries.
     */
    override fun queryTeamAnnouncementUnConfirmList(cgid: String?): List<AnnouncementEntity> {
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cgid), this, changeQuickRedirect, false, 86024, arrayOf<Class<*>>(String::class.java), List::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as List<AnnouncementEntity>
        }
        // Single-argument pool object, released in finally.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        if (cgid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, cgid)
        }
        // Same guard as every other read in this class.
        this.db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Capacity from the cursor's row count; zero rows give an empty list.
            val _result: MutableList<AnnouncementEntity> = ArrayList<AnnouncementEntity>(_cursor.getCount())
            // Each row is visited exactly once.
            while (_cursor.moveToNext()) {
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                val _item: AnnouncementEntity = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _item.appKey = null
                } else {
                    _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _item.guildId = null
                } else {
                    _item.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _item.fromRoleId = null
                } else {
                    _item.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _item.server = null
                } else {
                    _item.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                _item.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _item.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                // The needConfirm value is taken from the row as stored, with 0 read as false and
                // anything else as true.
                _item.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _item.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _item.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item.imgUrl = null
                } else {
                    _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                _item.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _item.contentType = null
                } else {
                    _item.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _item.imageAudit = null
                } else {
                    _item.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                _item.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _item.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _item.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                _item.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
                // Appended after all fields are filled.
                _result.add(_item)
            }
            // Never null; an empty cursor gives an empty list.
            return _result
        } finally {
            // Close then release on every exit path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Three-argument query bound in the order appKey, guildId, server, like the other gang
     * queries; the rows it returns come only from the statement text.
     */
    override fun queryGangAnnouncementUnViewDetailList(appKey: String?, guildId: String?, server: String?): List<AnnouncementEntity> {
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, guildId, server), this, changeQuickRedirect, false, 86028, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), List::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as List<AnnouncementEntity>
        }
        // Pool object for three arguments, matching the binds below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 3)
        // Each argument is bound as NULL when absent, independently of the other two.
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (guildId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, guildId)
        }
        if (server == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, server)
        }
        // Guard checked before the cursor is opened.
        this.db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Pre-sized to the row count reported by the cursor.
            val _result: MutableList<AnnouncementEntity> = ArrayList<AnnouncementEntity>(_cursor.getCount())
            // Builds one entity for each returned row.
            while (_cursor.moveToNext()) {
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                val _item: AnnouncementEntity = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _item.appKey = null
                } else {
                    _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _item.guildId = null
                } else {
                    _item.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _item.fromRoleId = null
                } else {
                    _item.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _item.server = null
                } else {
                    _item.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                _item.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _item.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                _item.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _item.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _item.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item.imgUrl = null
                } else {
                    _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                _item.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _item.contentType = null
                } else {
                    _item.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _item.imageAudit = null
                } else {
                    _item.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                _item.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _item.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _item.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                // viewDetail is read with the non-zero rule, so the 1/0 written by the insertion
                // adapter round-trips.
                _item.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
                _result.add(_item)
            }
            // Returned from inside try, with cleanup still guaranteed.
            return _result
        } finally {
            // Cursor closed, then the query returned to the pool.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * One-argument counterpart of queryGangAnnouncementUnViewDetailList, keyed by cgid, with
     * identical row mapping.
     */
    override fun queryTeamAnnouncementUnViewDetailList(cgid: String?): List<AnnouncementEntity> {
        val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(cgid), this, changeQuickRedirect, false, 86027, arrayOf<Class<*>>(String::class.java), List::class.java)
        if (_patchResult.isSupported) {
            return _patchResult.result as List<AnnouncementEntity>
        }
        // Single-argument pool object, released in finally.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        if (cgid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, cgid)
        }
        // Same guard as the other reads.
        this.db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAnnouncementId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCompleteCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSnapshotCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedbackStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedConfirm: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSendNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImageAudit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlHeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfImgUrlWidth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfViewDetail: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Capacity equals the row count; zero rows give an empty list.
            val _result: MutableList<AnnouncementEntity> = ArrayList<AnnouncementEntity>(_cursor.getCount())
            // Visits every row once, in cursor order.
            while (_cursor.moveToNext()) {
                val _tmpAnnouncementId: String? = if (!_cursor.isNull(_cursorIndexOfAnnouncementId)) _cursor.getString(_cursorIndexOfAnnouncementId) else null
                val _tmpCgid: String? = if (!_cursor.isNull(_cursorIndexOfCgid)) _cursor.getString(_cursorIndexOfCgid) else null
                val _item: AnnouncementEntity = AnnouncementEntity(_tmpAnnouncementId, _tmpCgid)
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId))
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _item.appKey = null
                } else {
                    _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                }
                if (_cursor.isNull(_cursorIndexOfGuildId)) {
                    _item.guildId = null
                } else {
                    _item.guildId = _cursor.getString(_cursorIndexOfGuildId)
                }
                if (_cursor.isNull(_cursorIndexOfFromRoleId)) {
                    _item.fromRoleId = null
                } else {
                    _item.fromRoleId = _cursor.getString(_cursorIndexOfFromRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _item.server = null
                } else {
                    _item.server = _cursor.getString(_cursorIndexOfServer)
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                _item.completeCount = _cursor.getInt(_cursorIndexOfCompleteCount)
                _item.snapshotCount = _cursor.getInt(_cursorIndexOfSnapshotCount)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.feedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus) != 0
                _item.needConfirm = _cursor.getInt(_cursorIndexOfNeedConfirm) != 0
                _item.sendNew = _cursor.getInt(_cursorIndexOfSendNew) != 0
                _item.top = _cursor.getInt(_cursorIndexOfTop) != 0
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _item.from = null
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfFrom)
                }
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item.imgUrl = null
                } else {
                    _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl)
                }
                _item.showPopup = _cursor.getInt(_cursorIndexOfShowPopup) != 0
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _item.contentType = null
                } else {
                    _item.contentType = _cursor.getString(_cursorIndexOfContentType)
                }
                if (_cursor.isNull(_cursorIndexOfImageAudit)) {
                    _item.imageAudit = null
                } else {
                    _item.imageAudit = _cursor.getString(_cursorIndexOfImageAudit)
                }
                _item.imgUrlHeight = _cursor.getInt(_cursorIndexOfImgUrlHeight)
                _item.imgUrlWidth = _cursor.getInt(_cursorIndexOfImgUrlWidth)
                _item.hasShowPopup = _cursor.getInt(_cursorIndexOfHasShowPopup) != 0
                // viewDetail is the last field assigned, so the entity is complete before it is
                // added.
                _item.viewDetail = _cursor.getInt(_cursorIndexOfViewDetail) != 0
                _result.add(_item)
            }
            // Never null; callers get an empty list when nothing matches.
            return _result
        } finally {
            // Close then release, the same order as in every query method.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Holds the class-wide PatchProxy state and the converter list Room asks for.
     */
    companion object {
        /**
         * Exposed as a static field on the Java side and null by default. Every PatchProxy.proxy
         * call in this class passes it, so assigning it affects all methods at once.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Exposed as a static method on the Java side. It lists the type converter classes this
         * DAO needs, unless a patch supplies the list.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // Same patch check as the instance methods, with no arguments and List as the return
            // type.
            val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86034, arrayOf<Class<*>>(), List::class.java)
            if (_patchResult.isSupported) {
                return _patchResult.result as List<Class<*>>
            }
            // No converters are needed because every field is bound and read as a string, a long,
            // or an int or boolean stored as an integer.
            return emptyList()
        }
    }
}
