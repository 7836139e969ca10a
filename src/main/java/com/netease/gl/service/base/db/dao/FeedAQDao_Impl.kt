/*
 * Builds the three read queries of a feed DAO on top of Room. Each query method acquires a pooled
 * statement with no bind arguments, then gives Room's invalidation tracker a Callable that reruns
 * that statement and maps every cursor row into a feed entity. The tracker calls it again when a
 * watched table changes while the LiveData is observed. All three Callables share the enclosing
 * instance's converters for the likes and hot-comment columns, while the extension column goes
 * through a converter on FeedExt.TypeConverters. Every method first asks PatchProxy for a result
 * and runs its own body only when isSupported is false.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity
import com.netease.gl.servicefeed.feed.model.FeedEntityHotComment
import com.netease.gl.servicefeed.feed.model.FeedExt
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Keeps only the database handle and two converter instances and no per-query state, so each call
 * to a query method builds a new LiveData with its own statement and Callable.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedAQDao_Impl(
        private val __db: RoomDatabase
) : FeedAQDao {
    /**
     * Shared by all three row mappers to turn the stored likes text into a mutable list of
     * UniversalLike; it receives the raw column value even when that value is SQL NULL, so it
     * alone decides what a missing likes column becomes.
     */
    private val __universalLikeListTypeConverters = UniversalLike.UniversalLikeListTypeConverters()

    /**
     * Shared by all three row mappers for the hot-comment column, which they pass as nullable
     * text; the extension column uses no instance here because the mappers call the converter on
     * FeedExt.TypeConverters directly.
     */
    private val __typeConverters = FeedEntityHotComment.TypeConverters()

    /**
     * Returns without touching the database: the statement is only prepared and wrapped, and Room
     * runs the Callable later, once the returned LiveData becomes active.
     */
    override fun queryHotLimit10(): LiveData<List<HotFeedsEntity>> {
        // The arguments describe this call to PatchProxy: no arguments, this instance, the
        // companion's redirect field, false for an instance method, an id that no other method
        // here uses, no parameter types and the return type. A supported result is cast and
        // returned, and nothing below runs.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86304, emptyArray(), LiveData::class.java)
        if (result.isSupported)
            return result.result as LiveData<List<HotFeedsEntity>>
        // The SQL text and the watched table name both come from Util.d, and acquire is given 0 as
        // the argument count, so nothing is bound before the statement runs.
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Room watches the tables in this array, and a write to any of them invalidates the
        // LiveData so the Callable reruns while it is observed.
        val _tables: Array<String> = arrayOf(Util.d(""))
        // The false argument is Room's inTransaction flag, so each run of the Callable reads
        // outside an explicit transaction.
        val _liveData: LiveData<List<HotFeedsEntity>> = __db.invalidationTracker.createLiveData(_tables, false, object : Callable<List<HotFeedsEntity>?> {

            // This redirect field belongs to the anonymous Callable and is separate from the
            // companion's field used by the enclosing method; call, finalize and queryEntities all
            // pass this one to PatchProxy.
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            // Room calls this on its query executor for the first load and after each
            // invalidation, and every call builds a new list rather than updating the previous
            // one.
            override fun call(): List<HotFeedsEntity> {
                val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86310, emptyArray(), Any::class.java)
                if (result.isSupported)
                    return result.result as List<HotFeedsEntity>
                return queryEntities()
            }

            // The same statement is reused by every rerun of this Callable, so it cannot be
            // released after one query; it goes back to Room's pool only when the Callable is
            // finalized, and only if PatchProxy does not take over this call.
            protected fun finalize() {
                if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86309, emptyArray(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }

            // Runs the shared statement once and turns every row, in cursor order, into one
            // HotFeedsEntity.
            private fun queryEntities(): List<HotFeedsEntity> {
                val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86308, emptyArray(), List::class.java)
                if (result.isSupported)
                    return result.result as List<HotFeedsEntity>
                // The false flag asks Room not to copy the cursor into memory first, and the null
                // cancellation signal means this read cannot be cancelled from here.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Column positions are looked up once per run, not once per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException when the result has no
                    // column of that name, and the finally block still closes the cursor.
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppRole: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // This is a second create-time lookup: the index found here feeds
                    // setCreateTime, while the earlier one feeds insertTime, so the two values
                    // come from two distinct columns.
                    val _cursorIndexOfCreateTime_1: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFavored: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfHot: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFollowed: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfStick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGameLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFeedExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfHotComment: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRepostCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfShareCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFavCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // Sized from getCount so the list needs no regrowth; a query with no rows
                    // returns an empty list, not null.
                    val _result: MutableList<HotFeedsEntity> = ArrayList<HotFeedsEntity>(_cursor.getCount())
                    // The cursor starts before the first row, so the first moveToNext moves onto
                    // row one, and the loop ends when it returns false.
                    while (_cursor.moveToNext()) {
                        val _item: HotFeedsEntity
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        val _tmpId: String
                        // The id is read with no isNull check, unlike uid and the other text
                        // columns below, so this mapper treats it as always present.
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpUid: String?
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        }
                        val _tmpType: Int
                        // Type and delete type are read straight into Int, with no null branch.
                        _tmpType = _cursor.getInt(_cursorIndexOfType)
                        val _tmpDeleteType: Int
                        _tmpDeleteType = _cursor.getInt(_cursorIndexOfDeleteType)
                        val _tmpSummary: String?
                        if (_cursor.isNull(_cursorIndexOfSummary)) {
                            _tmpSummary = null
                        } else {
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
                        }
                        val _tmpContent: String?
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent)
                        }
                        val _tmpSource: String?
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null
                        } else {
                            _tmpSource = _cursor.getString(_cursorIndexOfSource)
                        }
                        val _tmpAppRole: String?
                        if (_cursor.isNull(_cursorIndexOfAppRole)) {
                            _tmpAppRole = null
                        } else {
                            _tmpAppRole = _cursor.getString(_cursorIndexOfAppRole)
                        }
                        val _tmpCreateTime_1: Long
                        _tmpCreateTime_1 = _cursor.getLong(_cursorIndexOfCreateTime_1)
                        val _tmpFavored: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFavored)
                        // Flags are stored as integers and any nonzero value reads as true. For
                        // example, a stored 1 or 2 gives true, and 0 gives false.
                        _tmpFavored = _tmp_1 != 0
                        val _tmpHot: Double
                        // The hot score is read as a Double with no null branch.
                        _tmpHot = _cursor.getDouble(_cursorIndexOfHot)
                        val _tmpFollowed: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfFollowed)
                        _tmpFollowed = _tmp_2 != 0
                        val _tmpLikes: MutableList<UniversalLike>
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfLikes)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfLikes)
                        }
                        // The likes converter is always called, with null when the column is NULL,
                        // and its result is stored as a non-null mutable list.
                        _tmpLikes = __universalLikeListTypeConverters.stringToList(_tmp_3)
                        val _tmpStick: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_cursorIndexOfStick)
                        _tmpStick = _tmp_4 != 0
                        val _tmpLocation: String?
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
                        }
                        val _tmpGameLocation: String?
                        if (_cursor.isNull(_cursorIndexOfGameLocation)) {
                            _tmpGameLocation = null
                        } else {
                            _tmpGameLocation = _cursor.getString(_cursorIndexOfGameLocation)
                        }
                        val _tmpFeedExt: FeedExt?
                        val _tmp_5: String?
                        if (_cursor.isNull(_cursorIndexOfFeedExt)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfFeedExt)
                        }
                        // The extension column is decoded by the converter on
                        // FeedExt.TypeConverters, which gets null for a NULL column, and the
                        // result may be null.
                        _tmpFeedExt = FeedExt.TypeConverters.stringToFeedExt(_tmp_5)
                        val _tmpHotComment: FeedEntityHotComment?
                        val _tmp_6: String?
                        if (_cursor.isNull(_cursorIndexOfHotComment)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfHotComment)
                        }
                        // The hot-comment text goes through the shared instance converter, and its
                        // result may be null.
                        _tmpHotComment = __typeConverters.stringToEntity(_tmp_6)
                        // The embedded count record is left null only when all five count columns
                        // are NULL. If any one is set, for example a repost count of 3 with the
                        // other four NULL, a Record is built and all five are still read with
                        // getInt.
                        val _tmpCount: FeedEntity.Record?
                        if (_cursor.isNull(_cursorIndexOfRepostCount) &&
                                _cursor.isNull(_cursorIndexOfCommentCount) &&
                                _cursor.isNull(_cursorIndexOfLikeCount) &&
                                _cursor.isNull(_cursorIndexOfShareCount) &&
                                _cursor.isNull(_cursorIndexOfFavCount)) {
                            _tmpCount = null
                        } else {
                            val _tmpCount_1: FeedEntity.Record
                            _tmpCount_1 = FeedEntity.Record()
                            val _tmpRepostCount: Int
                            _tmpRepostCount = _cursor.getInt(_cursorIndexOfRepostCount)
                            _tmpCount_1.setRepostCount(_tmpRepostCount)
                            val _tmpCommentCount: Int
                            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                            _tmpCount_1.setCommentCount(_tmpCommentCount)
                            val _tmpLikeCount: Int
                            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount)
                            _tmpCount_1.setLikeCount(_tmpLikeCount)
                            val _tmpShareCount: Int
                            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount)
                            _tmpCount_1.setShareCount(_tmpShareCount)
                            val _tmpFavCount: Int
                            _tmpFavCount = _cursor.getInt(_cursorIndexOfFavCount)
                            _tmpCount_1.setFavCount(_tmpFavCount)
                            _tmpCount = _tmpCount_1
                        }
                        // Each row gets a new entity built with the no-argument constructor and
                        // filled through setters and properties, so one row always yields exactly
                        // one list item.
                        _item = HotFeedsEntity()
                        // insertTime takes the first create-time column, which differs from the
                        // value later passed to setCreateTime.
                        _item.insertTime = _tmpCreateTime
                        _item.setId(_tmpId)
                        _item.setUid(_tmpUid)
                        _item.setType(_tmpType)
                        _item.deleteType = _tmpDeleteType
                        _item.setSummary(_tmpSummary)
                        _item.setContent(_tmpContent)
                        _item.setSource(_tmpSource)
                        _item.setAppRole(_tmpAppRole)
                        _item.setCreateTime(_tmpCreateTime_1)
                        _item.setFav(_tmpFavored)
                        _item.setHot(_tmpHot)
                        _item.followed = _tmpFollowed
                        _item.setLikes(_tmpLikes)
                        _item.setStick(_tmpStick)
                        _item.location = _tmpLocation
                        _item.gameLocation = _tmpGameLocation
                        _item.setFeedExt(_tmpFeedExt)
                        _item.hotComment = _tmpHotComment
                        // The record may be null here, following the all-five-NULL rule above.
                        _item.setRecord(_tmpCount)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed on a normal return and also when a column lookup, a
                    // getter or a converter throws.
                    _cursor.close()
                }
            }
        })
        // The LiveData stays inactive and runs no query until something observes it.
        return _liveData
    }

    /**
     * Follows the same scheme as the hot query but maps rows to TimelineFeedsEntity with its own
     * PatchProxy ids. Its result has a single create-time column, so nothing sets insertTime on
     * these entities.
     */
    override fun queryTimelineLimit40(): LiveData<List<TimelineFeedsEntity>> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86303, emptyArray(), LiveData::class.java)
        if (result.isSupported)
            return result.result as LiveData<List<TimelineFeedsEntity>>
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The watched table name comes from Util.d, like the SQL text, so this LiveData reloads
        // only when a table in this array is written.
        val _tables: Array<String> = arrayOf(Util.d(""))
        // A new Callable with its own redirect field and statement reference is created on every
        // call to this method.
        val _liveData: LiveData<List<TimelineFeedsEntity>> = __db.invalidationTracker.createLiveData(_tables, false, object : Callable<List<TimelineFeedsEntity>?> {

            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun call(): List<TimelineFeedsEntity> {
                val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86313,
                        emptyArray(), Any::class.java)
                if (result.isSupported) return result.result as List<TimelineFeedsEntity>
                return queryEntities()
            }

            // Releases this method's statement when the Callable is finalized, unless PatchProxy
            // takes over this call; the statement must outlive every rerun, so it is not released
            // after each query.
            protected fun finalize() {
                if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86312, emptyArray(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }

            // Runs the statement and maps each row to a TimelineFeedsEntity, using the same null
            // and flag rules as the hot mapper.
            private fun queryEntities(): List<TimelineFeedsEntity> {
                val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86311, emptyArray(), List::class.java)
                if (result.isSupported)
                    return result.result as List<TimelineFeedsEntity>
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppRole: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // The only create-time lookup in this result; its value goes to setCreateTime.
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFavored: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfHot: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFollowed: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfStick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGameLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFeedExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfHotComment: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRepostCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfShareCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFavCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // An empty cursor yields an empty list, so observers receive an empty list
                    // rather than null.
                    val _result: MutableList<TimelineFeedsEntity> = ArrayList<TimelineFeedsEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: TimelineFeedsEntity
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpUid: String?
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        }
                        val _tmpType: Int
                        _tmpType = _cursor.getInt(_cursorIndexOfType)
                        val _tmpDeleteType: Int
                        _tmpDeleteType = _cursor.getInt(_cursorIndexOfDeleteType)
                        val _tmpSummary: String?
                        if (_cursor.isNull(_cursorIndexOfSummary)) {
                            _tmpSummary = null
                        } else {
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
                        }
                        val _tmpContent: String?
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent)
                        }
                        val _tmpSource: String?
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null
                        } else {
                            _tmpSource = _cursor.getString(_cursorIndexOfSource)
                        }
                        val _tmpAppRole: String?
                        if (_cursor.isNull(_cursorIndexOfAppRole)) {
                            _tmpAppRole = null
                        } else {
                            _tmpAppRole = _cursor.getString(_cursorIndexOfAppRole)
                        }
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        val _tmpFavored: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _cursor.getInt(_cursorIndexOfFavored)
                        // As in the hot mapper, any nonzero stored flag becomes true.
                        _tmpFavored = _tmp_7 != 0
                        val _tmpHot: Double
                        _tmpHot = _cursor.getDouble(_cursorIndexOfHot)
                        val _tmpFollowed: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _cursor.getInt(_cursorIndexOfFollowed)
                        _tmpFollowed = _tmp_8 != 0
                        val _tmpLikes: MutableList<UniversalLike>
                        val _tmp_9: String?
                        if (_cursor.isNull(_cursorIndexOfLikes)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfLikes)
                        }
                        _tmpLikes = __universalLikeListTypeConverters.stringToList(_tmp_9)
                        val _tmpStick: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _cursor.getInt(_cursorIndexOfStick)
                        _tmpStick = _tmp_10 != 0
                        val _tmpLocation: String?
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
                        }
                        val _tmpGameLocation: String?
                        if (_cursor.isNull(_cursorIndexOfGameLocation)) {
                            _tmpGameLocation = null
                        } else {
                            _tmpGameLocation = _cursor.getString(_cursorIndexOfGameLocation)
                        }
                        val _tmpFeedExt: FeedExt?
                        val _tmp_11: String?
                        if (_cursor.isNull(_cursorIndexOfFeedExt)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfFeedExt)
                        }
                        _tmpFeedExt = FeedExt.TypeConverters.stringToFeedExt(_tmp_11)
                        val _tmpHotComment: FeedEntityHotComment?
                        val _tmp_12: String?
                        if (_cursor.isNull(_cursorIndexOfHotComment)) {
                            _tmp_12 = null
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfHotComment)
                        }
                        _tmpHotComment = __typeConverters.stringToEntity(_tmp_12)
                        // The record is null only when all five count columns are NULL; otherwise
                        // every count is read with getInt.
                        val _tmpCount: FeedEntity.Record?
                        if (_cursor.isNull(_cursorIndexOfRepostCount) &&
                                _cursor.isNull(_cursorIndexOfCommentCount) &&
                                _cursor.isNull(_cursorIndexOfLikeCount) &&
                                _cursor.isNull(_cursorIndexOfShareCount) &&
                                _cursor.isNull(_cursorIndexOfFavCount)) {
                            _tmpCount = null
                        } else {
                            val _tmpCount_1: FeedEntity.Record
                            _tmpCount_1 = FeedEntity.Record()
                            val _tmpRepostCount: Int
                            _tmpRepostCount = _cursor.getInt(_cursorIndexOfRepostCount)
                            _tmpCount_1.setRepostCount(_tmpRepostCount)
                            val _tmpCommentCount: Int
                            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                            _tmpCount_1.setCommentCount(_tmpCommentCount)
                            val _tmpLikeCount: Int
                            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount)
                            _tmpCount_1.setLikeCount(_tmpLikeCount)
                            val _tmpShareCount: Int
                            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount)
                            _tmpCount_1.setShareCount(_tmpShareCount)
                            val _tmpFavCount: Int
                            _tmpFavCount = _cursor.getInt(_cursorIndexOfFavCount)
                            _tmpCount_1.setFavCount(_tmpFavCount)
                            _tmpCount = _tmpCount_1
                        }
                        // The item is filled with the same setters as the hot entity except
                        // insertTime, which this mapper never assigns.
                        _item = TimelineFeedsEntity()
                        _item.setId(_tmpId)
                        _item.setUid(_tmpUid)
                        _item.setType(_tmpType)
                        _item.deleteType = _tmpDeleteType
                        _item.setSummary(_tmpSummary)
                        _item.setContent(_tmpContent)
                        _item.setSource(_tmpSource)
                        _item.setAppRole(_tmpAppRole)
                        _item.setCreateTime(_tmpCreateTime)
                        _item.setFav(_tmpFavored)
                        _item.setHot(_tmpHot)
                        _item.followed = _tmpFollowed
                        _item.setLikes(_tmpLikes)
                        _item.setStick(_tmpStick)
                        _item.location = _tmpLocation
                        _item.gameLocation = _tmpGameLocation
                        _item.setFeedExt(_tmpFeedExt)
                        _item.hotComment = _tmpHotComment
                        _item.setRecord(_tmpCount)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The finally block closes the cursor even when mapping a row throws, and the
                    // exception then reaches Room's LiveData machinery.
                    _cursor.close()
                }
            }
        })
        return _liveData
    }

    /**
     * Builds the third LiveData, over UserFeedsEntity, using the same statement lifetime, column
     * set and mapping rules as the timeline query, with its own PatchProxy ids.
     */
    override fun queryUserFeedsLimit40(): LiveData<List<UserFeedsEntity>> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86305, emptyArray(), LiveData::class.java)
        if (result.isSupported)
            return result.result as LiveData<List<UserFeedsEntity>>
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _tables: Array<String> = arrayOf(Util.d(""))
        // The tables to watch and the SQL are both taken from Util.d, and the Callable built here
        // is the only holder of this statement.
        val _liveData: LiveData<List<UserFeedsEntity>> = __db.invalidationTracker.createLiveData(_tables, false, object : Callable<List<UserFeedsEntity>?> {

            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun call(): List<UserFeedsEntity> {
                val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86316, emptyArray(), Any::class.java)
                if (result.isSupported)
                    return result.result as List<UserFeedsEntity>
                return queryEntities()
            }

            // The statement is returned to the pool only when this Callable is collected and
            // PatchProxy does not handle finalize.
            protected fun finalize() {
                if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86315, emptyArray(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }

            // Maps every row of this query to a UserFeedsEntity, checking nullable text columns
            // with isNull and reading the required ones directly.
            private fun queryEntities(): List<UserFeedsEntity> {
                val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86314, emptyArray(), List::class.java)
                if (result.isSupported)
                    return result.result as List<UserFeedsEntity>
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppRole: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFavored: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfHot: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFollowed: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfStick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGameLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFeedExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfHotComment: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRepostCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfShareCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFavCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // The list capacity is taken from the row count before iteration.
                    val _result: MutableList<UserFeedsEntity> = ArrayList<UserFeedsEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: UserFeedsEntity
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpUid: String?
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        }
                        val _tmpType: Int
                        _tmpType = _cursor.getInt(_cursorIndexOfType)
                        val _tmpDeleteType: Int
                        _tmpDeleteType = _cursor.getInt(_cursorIndexOfDeleteType)
                        val _tmpSummary: String?
                        if (_cursor.isNull(_cursorIndexOfSummary)) {
                            _tmpSummary = null
                        } else {
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
                        }
                        val _tmpContent: String?
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent)
                        }
                        val _tmpSource: String?
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null
                        } else {
                            _tmpSource = _cursor.getString(_cursorIndexOfSource)
                        }
                        val _tmpAppRole: String?
                        if (_cursor.isNull(_cursorIndexOfAppRole)) {
                            _tmpAppRole = null
                        } else {
                            _tmpAppRole = _cursor.getString(_cursorIndexOfAppRole)
                        }
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        val _tmpFavored: Boolean
                        val _tmp_13: Int
                        _tmp_13 = _cursor.getInt(_cursorIndexOfFavored)
                        // A stored favourite flag of 0 gives false, and any other integer gives
                        // true.
                        _tmpFavored = _tmp_13 != 0
                        val _tmpHot: Double
                        _tmpHot = _cursor.getDouble(_cursorIndexOfHot)
                        val _tmpFollowed: Boolean
                        val _tmp_14: Int
                        _tmp_14 = _cursor.getInt(_cursorIndexOfFollowed)
                        _tmpFollowed = _tmp_14 != 0
                        val _tmpLikes: MutableList<UniversalLike>
                        val _tmp_15: String?
                        if (_cursor.isNull(_cursorIndexOfLikes)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfLikes)
                        }
                        _tmpLikes = __universalLikeListTypeConverters.stringToList(_tmp_15)
                        val _tmpStick: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _cursor.getInt(_cursorIndexOfStick)
                        _tmpStick = _tmp_16 != 0
                        val _tmpLocation: String?
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
                        }
                        val _tmpGameLocation: String?
                        if (_cursor.isNull(_cursorIndexOfGameLocation)) {
                            _tmpGameLocation = null
                        } else {
                            _tmpGameLocation = _cursor.getString(_cursorIndexOfGameLocation)
                        }
                        val _tmpFeedExt: FeedExt?
                        val _tmp_17: String?
                        if (_cursor.isNull(_cursorIndexOfFeedExt)) {
                            _tmp_17 = null
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfFeedExt)
                        }
                        _tmpFeedExt = FeedExt.TypeConverters.stringToFeedExt(_tmp_17)
                        val _tmpHotComment: FeedEntityHotComment?
                        val _tmp_18: String?
                        if (_cursor.isNull(_cursorIndexOfHotComment)) {
                            _tmp_18 = null
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfHotComment)
                        }
                        _tmpHotComment = __typeConverters.stringToEntity(_tmp_18)
                        // The all-five-NULL test decides between a null record and a filled
                        // Record, just as in the other two mappers.
                        val _tmpCount: FeedEntity.Record?
                        if (_cursor.isNull(_cursorIndexOfRepostCount) &&
                                _cursor.isNull(_cursorIndexOfCommentCount) &&
                                _cursor.isNull(_cursorIndexOfLikeCount) &&
                                _cursor.isNull(_cursorIndexOfShareCount) &&
                                _cursor.isNull(_cursorIndexOfFavCount)) {
                            _tmpCount = null
                        } else {
                            val _tmpCount_1: FeedEntity.Record
                            _tmpCount_1 = FeedEntity.Record()
                            val _tmpRepostCount: Int
                            _tmpRepostCount = _cursor.getInt(_cursorIndexOfRepostCount)
                            _tmpCount_1.setRepostCount(_tmpRepostCount)
                            val _tmpCommentCount: Int
                            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                            _tmpCount_1.setCommentCount(_tmpCommentCount)
                            val _tmpLikeCount: Int
                            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount)
                            _tmpCount_1.setLikeCount(_tmpLikeCount)
                            val _tmpShareCount: Int
                            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount)
                            _tmpCount_1.setShareCount(_tmpShareCount)
                            val _tmpFavCount: Int
                            _tmpFavCount = _cursor.getInt(_cursorIndexOfFavCount)
                            _tmpCount_1.setFavCount(_tmpFavCount)
                            _tmpCount = _tmpCount_1
                        }
                        // Only the entity class differs from the timeline mapper; every field is
                        // assigned from the same column in the same way.
                        _item = UserFeedsEntity()
                        _item.setId(_tmpId)
                        _item.setUid(_tmpUid)
                        _item.setType(_tmpType)
                        _item.deleteType = _tmpDeleteType
                        _item.setSummary(_tmpSummary)
                        _item.setContent(_tmpContent)
                        _item.setSource(_tmpSource)
                        _item.setAppRole(_tmpAppRole)
                        _item.setCreateTime(_tmpCreateTime)
                        _item.setFav(_tmpFavored)
                        _item.setHot(_tmpHot)
                        _item.followed = _tmpFollowed
                        _item.setLikes(_tmpLikes)
                        _item.setStick(_tmpStick)
                        _item.location = _tmpLocation
                        _item.gameLocation = _tmpGameLocation
                        _item.setFeedExt(_tmpFeedExt)
                        _item.hotComment = _tmpHotComment
                        _item.setRecord(_tmpCount)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
        // Nothing has been queried yet at this point; the returned LiveData only loads once it is
        // observed.
        return _liveData
    }

    /**
     * Holds the instance-side answer to Room's question of which supplied converters this DAO
     * needs, and has a redirect field of its own.
     */
    private object RequiredConverters {
        
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        
        /**
         * Checks PatchProxy with this object as the instance, then falls back to the fixed answer.
         */
        fun getRequiredConverters(): List<Class<out Any?>> {
            val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 86307, emptyArray(), List::class.java)
            if (result.isSupported)
                return result.result as List<Class<out Any?>>
            // An empty list tells Room that this DAO needs no supplied converter instances, since
            // it creates both converter objects itself.
            return emptyList()
        }
    }

    /**
     * Holds the redirect field that every PatchProxy call in the enclosing class passes, and the
     * static converter query.
     */
    companion object {
        
        /**
         * With JvmField this is a plain static field, which the three query methods read through
         * the companion.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        
        /**
         * JvmStatic exposes this as a static method on the DAO class, so callers can query it
         * without an instance.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<out Any?>> {
            // Passes null as the instance and true as the static flag, because there is no
            // receiving object for this call.
            val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 86306,
                    emptyArray(), List::class.java)
            if (result.isSupported) return result.result as List<Class<out Any?>>
            // When PatchProxy does not take over, the answer comes from RequiredConverters, which
            // currently yields an empty list.
            return RequiredConverters.getRequiredConverters()
        }
    }
}
