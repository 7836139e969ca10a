/*
 * Stores and reads feed entities through a Room database by implementing FeedDao. Four insertion
 * adapters turn timeline, hot, user and dual-column feed entities into bound insert statements.
 * Three deletion adapters bind an entity's id and uid, and eight shared statements run keyed or
 * bulk deletes. Each public method first asks PatchProxy whether a Robust patch handles the call,
 * and runs the Room path only when it does not. Writes run in a transaction that is always ended
 * in finally; reads bind arguments into a pooled RoomSQLiteQuery, walk the cursor and rebuild
 * entities with the same converter objects used on write. All statement and column-name text comes
 * from Util.d, so bind positions and read columns must stay in step with the entity schema.
 */
package com.netease.gl.service.base.db.dao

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
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedProtoExtConverter
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendDataConverter
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity
import com.netease.gl.servicefeed.feed.model.FeedEntityHotComment
import com.netease.gl.servicefeed.feed.model.FeedExt
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.xcrash.Util

/**
 * The suppression covers the casts of patch results to List<DualColumnFeedEntity> and
 * List<Class<*>>. Generic erasure keeps the JVM from checking those casts at runtime, so a patch
 * returning a list of other element types would only fail later, where an element is used.
 */
@Suppress("UNCHECKED_CAST")
class FeedDao_Impl(private val __db: RoomDatabase) : FeedDao {
    /**
     * This one instance serves both directions for the likes list. listToString fills bind
     * position 13 (16 for dual-column rows) on insert, and stringToList rebuilds the list in every
     * query, so a format change here affects reads and writes together.
     */
    internal val __universalLikeListTypeConverters: UniversalLike.UniversalLikeListTypeConverters =
            UniversalLike.UniversalLikeListTypeConverters()
  /**
   * This converter handles the hotComment field. entityToString fills bind position 18 (21 for
   * dual-column rows), and stringToEntity turns the stored text back into a FeedEntityHotComment
   * in all four queries.
   */
  internal val __typeConverters: FeedEntityHotComment.TypeConverters =
            FeedEntityHotComment.TypeConverters()
  /**
   * Only the dual-column adapter and querySquareCache use this converter. It writes
   * dualFeedRecommentData at bind position 2 and reads it back from its own column.
   */
  internal val __feedRecommendDataConverter: FeedRecommendDataConverter =
            FeedRecommendDataConverter()
  /**
   * Only dual-column rows use this converter. It writes dualFeedProtoExt at bind position 3, and
   * querySquareCache reads it back with stringToEntity.
   */
  internal val __feedProtoExtConverter: FeedProtoExtConverter = FeedProtoExtConverter()
  /**
   * These adapters and statements have no initializer, so Kotlin requires the init block to assign
   * each one exactly once. That happens before any DAO method can run.
   */
  private val __insertionAdapterOfTimelineFeedsEntity: EntityInsertionAdapter<TimelineFeedsEntity>
  private val __insertionAdapterOfHotFeedsEntity: EntityInsertionAdapter<HotFeedsEntity>
  private val __insertionAdapterOfUserFeedsEntity: EntityInsertionAdapter<UserFeedsEntity>
  private val __insertionAdapterOfDualColumnFeedEntity: EntityInsertionAdapter<DualColumnFeedEntity>
  /**
   * The deletion adapters bind only id and uid. A delete therefore matches rows by those two
   * values alone, whatever the entity's other fields hold.
   */
  private val __deletionAdapterOfHotFeedsEntity: EntityDeletionOrUpdateAdapter<HotFeedsEntity>
  private val __deletionAdapterOfUserFeedsEntity: EntityDeletionOrUpdateAdapter<UserFeedsEntity>
  private val __deletionAdapterOfTimelineFeedsEntity: EntityDeletionOrUpdateAdapter<TimelineFeedsEntity>
  /**
   * Each SharedSQLiteStatement hands out one reusable compiled statement through acquire. Every
   * acquire in the delete methods is paired with a release in finally so the statement can be
   * handed out again.
   */
  private val __preparedStmtOfDeleteHot: SharedSQLiteStatement
  private val __preparedStmtOfDeleteAllHot: SharedSQLiteStatement
  private val __preparedStmtOfDeleteUserFeeds: SharedSQLiteStatement
  private val __preparedStmtOfDeleteAllUserFeeds: SharedSQLiteStatement
  private val __preparedStmtOfDeleteTimelineFeed: SharedSQLiteStatement
  private val __preparedStmtOfDeleteAllTimeline: SharedSQLiteStatement
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  private val __preparedStmtOfDeleteSquareCache: SharedSQLiteStatement
  /**
   * Property initializers run in declaration order before this block, so the four converter fields
   * already exist when the anonymous adapters below capture them.
   */
  init {
    // The timeline adapter binds 23 parameters per entity, and the statement text from createQuery
    // must declare the same 23 placeholders in the same order.
    this.__insertionAdapterOfTimelineFeedsEntity = object : EntityInsertionAdapter<TimelineFeedsEntity>(__db) {
      public override fun createQuery(): String {
        // Room calls createQuery when the adapter first needs its compiled statement. The text
        // returned by Util.d decides the target table and column order that the bind method below
        // fills.
        return Util.d("")
      }

      // Parameter positions are 1-based and fixed. Positions 1 to 18 hold scalar and converted
      // fields, and 19 to 23 hold the five Record counters.
      public override fun bind(stmt: SupportSQLiteStatement, value: TimelineFeedsEntity) {
        val _tmpId = value.getId()
        // Each nullable string goes through the same null check, so a missing id, uid or text
        // field is stored as SQL NULL rather than passed to bindString.
        if (_tmpId == null) {
          stmt.bindNull(1)
        } else {
          stmt.bindString(1, _tmpId)
        }
        val _tmpUid = value.getUid()
        if (_tmpUid == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpUid)
        }
        // type and deleteType are Ints widened to Long, because bindLong is the only integer bind
        // the statement offers.
        stmt.bindLong(3, value.getType().toLong())
        stmt.bindLong(4, value.deleteType.toLong())
        val _tmpSummary = value.getSummary()
        if (_tmpSummary == null) {
          stmt.bindNull(5)
        } else {
          stmt.bindString(5, _tmpSummary)
        }
        val _tmpContent = value.getContent()
        if (_tmpContent == null) {
          stmt.bindNull(6)
        } else {
          stmt.bindString(6, _tmpContent)
        }
        val _tmpSource = value.getSource()
        if (_tmpSource == null) {
          stmt.bindNull(7)
        } else {
          stmt.bindString(7, _tmpSource)
        }
        val _tmpAppRole = value.getAppRole()
        if (_tmpAppRole == null) {
          stmt.bindNull(8)
        } else {
          stmt.bindString(8, _tmpAppRole)
        }
        // createTime is already a Long and is bound unchanged at position 9.
        stmt.bindLong(9, value.getCreateTime())
        // SQLite has no boolean type, so the flag is stored as 1 or 0. For example, isFav true
        // binds 1 at position 10, and the queries map any non-zero value back to true.
        val _tmp: Int
        if (value.isFav()) {
          _tmp = 1
        } else {
          _tmp = 0
        }
        stmt.bindLong(10, _tmp.toLong())
        // hot is bound as a double, so it keeps fractional values such as 12.5 when read back with
        // getDouble.
        stmt.bindDouble(11, value.getHot())
        val _tmp_1: Int
        if (value.followed) {
          _tmp_1 = 1
        } else {
          _tmp_1 = 0
        }
        stmt.bindLong(12, _tmp_1.toLong())
        // The likes list is serialized to text. When the converter yields null, position 13 is
        // bound as NULL and the read side hands that null back to stringToList.
        val _tmp_2: String? = __universalLikeListTypeConverters.listToString(value.getLikes())
        if (_tmp_2 == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmp_2)
        }
        val _tmp_3: Int
        if (value.isStick()) {
          _tmp_3 = 1
        } else {
          _tmp_3 = 0
        }
        stmt.bindLong(14, _tmp_3.toLong())
        // location and gameLocation are read as properties rather than getters. Their null
        // handling matches the other strings, at positions 15 and 16.
        val _tmpLocation = value.location
        if (_tmpLocation == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindString(15, _tmpLocation)
        }
        val _tmpGameLocation = value.gameLocation
        if (_tmpGameLocation == null) {
          stmt.bindNull(16)
        } else {
          stmt.bindString(16, _tmpGameLocation)
        }
        // FeedExt's converter is called through its nested TypeConverters object rather than
        // through a DAO field, unlike the other three converters.
        val _tmp_4: String? = FeedExt.TypeConverters.feedExtToString(value.getFeedExt())
        if (_tmp_4 == null) {
          stmt.bindNull(17)
        } else {
          stmt.bindString(17, _tmp_4)
        }
        val _tmp_5: String? = __typeConverters.entityToString(value.hotComment)
        if (_tmp_5 == null) {
          stmt.bindNull(18)
        } else {
          stmt.bindString(18, _tmp_5)
        }
        // Record is flattened into five integer columns. A null record writes five NULLs, and the
        // queries turn exactly that case back into a null record. For example, a record with
        // counts 2, 5, 9, 0 and 1 fills positions 19 to 23 with those numbers.
        if (value.getRecord() != null) {
          // getRecord is called again for each counter. The five values come from whatever object
          // it returns on each call.
          stmt.bindLong(19, value.getRecord().getRepostCount().toLong())
          stmt.bindLong(20, value.getRecord().getCommentCount().toLong())
          stmt.bindLong(21, value.getRecord().getLikeCount().toLong())
          stmt.bindLong(22, value.getRecord().getShareCount().toLong())
          stmt.bindLong(23, value.getRecord().getFavCount().toLong())
        } else {
          stmt.bindNull(19)
          stmt.bindNull(20)
          stmt.bindNull(21)
          stmt.bindNull(22)
          stmt.bindNull(23)
        }
      }
    }
    // The hot adapter binds the same 23 fields at the same positions as the timeline adapter, plus
    // insertTime at position 24. Its statement text must therefore declare 24 placeholders.
    this.__insertionAdapterOfHotFeedsEntity = object : EntityInsertionAdapter<HotFeedsEntity>(__db) {
      public override fun createQuery(): String {
        // The statement text is resolved by Util.d, like every createQuery here. It is what points
        // this adapter at the hot rows rather than timeline rows.
        return Util.d("")
      }

      public override fun bind(stmt: SupportSQLiteStatement, value: HotFeedsEntity) {
        val _tmpId = value.getId()
        if (_tmpId == null) {
          stmt.bindNull(1)
        } else {
          stmt.bindString(1, _tmpId)
        }
        val _tmpUid = value.getUid()
        if (_tmpUid == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpUid)
        }
        stmt.bindLong(3, value.getType().toLong())
        stmt.bindLong(4, value.deleteType.toLong())
        val _tmpSummary = value.getSummary()
        if (_tmpSummary == null) {
          stmt.bindNull(5)
        } else {
          stmt.bindString(5, _tmpSummary)
        }
        val _tmpContent = value.getContent()
        if (_tmpContent == null) {
          stmt.bindNull(6)
        } else {
          stmt.bindString(6, _tmpContent)
        }
        val _tmpSource = value.getSource()
        if (_tmpSource == null) {
          stmt.bindNull(7)
        } else {
          stmt.bindString(7, _tmpSource)
        }
        val _tmpAppRole = value.getAppRole()
        if (_tmpAppRole == null) {
          stmt.bindNull(8)
        } else {
          stmt.bindString(8, _tmpAppRole)
        }
        stmt.bindLong(9, value.getCreateTime())
        val _tmp: Int
        // The flag mapping matches the timeline adapter, so rows written by either one decode the
        // same way in the queries.
        if (value.isFav()) {
          _tmp = 1
        } else {
          _tmp = 0
        }
        stmt.bindLong(10, _tmp.toLong())
        stmt.bindDouble(11, value.getHot())
        val _tmp_1: Int
        if (value.followed) {
          _tmp_1 = 1
        } else {
          _tmp_1 = 0
        }
        stmt.bindLong(12, _tmp_1.toLong())
        val _tmp_2: String? = __universalLikeListTypeConverters.listToString(value.getLikes())
        if (_tmp_2 == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmp_2)
        }
        val _tmp_3: Int
        if (value.isStick()) {
          _tmp_3 = 1
        } else {
          _tmp_3 = 0
        }
        stmt.bindLong(14, _tmp_3.toLong())
        val _tmpLocation = value.location
        if (_tmpLocation == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindString(15, _tmpLocation)
        }
        val _tmpGameLocation = value.gameLocation
        if (_tmpGameLocation == null) {
          stmt.bindNull(16)
        } else {
          stmt.bindString(16, _tmpGameLocation)
        }
        val _tmp_4: String? = FeedExt.TypeConverters.feedExtToString(value.getFeedExt())
        if (_tmp_4 == null) {
          stmt.bindNull(17)
        } else {
          stmt.bindString(17, _tmp_4)
        }
        val _tmp_5: String? = __typeConverters.entityToString(value.hotComment)
        if (_tmp_5 == null) {
          stmt.bindNull(18)
        } else {
          stmt.bindString(18, _tmp_5)
        }
        // The five counter positions 19 to 23 are shared with the timeline and user layouts.
        // queryRecommend rebuilds the record from them the same way.
        if (value.getRecord() != null) {
          stmt.bindLong(19, value.getRecord().getRepostCount().toLong())
          stmt.bindLong(20, value.getRecord().getCommentCount().toLong())
          stmt.bindLong(21, value.getRecord().getLikeCount().toLong())
          stmt.bindLong(22, value.getRecord().getShareCount().toLong())
          stmt.bindLong(23, value.getRecord().getFavCount().toLong())
        } else {
          stmt.bindNull(19)
          stmt.bindNull(20)
          stmt.bindNull(21)
          stmt.bindNull(22)
          stmt.bindNull(23)
        }
        // insertTime exists only in the hot layout. It is bound last at position 24, and
        // queryRecommend reads it first into HotFeedsEntity.insertTime.
        stmt.bindLong(24, value.insertTime)
      }
    }
    // The user adapter uses the same 23-position layout as the timeline adapter. Only the
    // statement text from createQuery separates where the rows go.
    this.__insertionAdapterOfUserFeedsEntity = object : EntityInsertionAdapter<UserFeedsEntity>(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }

      // The bind steps match the timeline adapter position for position. A change to one layout
      // has to be repeated here and in queryUserFeeds.
      public override fun bind(stmt: SupportSQLiteStatement, value: UserFeedsEntity) {
        val _tmpId = value.getId()
        if (_tmpId == null) {
          stmt.bindNull(1)
        } else {
          stmt.bindString(1, _tmpId)
        }
        val _tmpUid = value.getUid()
        if (_tmpUid == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpUid)
        }
        stmt.bindLong(3, value.getType().toLong())
        stmt.bindLong(4, value.deleteType.toLong())
        val _tmpSummary = value.getSummary()
        if (_tmpSummary == null) {
          stmt.bindNull(5)
        } else {
          stmt.bindString(5, _tmpSummary)
        }
        val _tmpContent = value.getContent()
        if (_tmpContent == null) {
          stmt.bindNull(6)
        } else {
          stmt.bindString(6, _tmpContent)
        }
        val _tmpSource = value.getSource()
        if (_tmpSource == null) {
          stmt.bindNull(7)
        } else {
          stmt.bindString(7, _tmpSource)
        }
        val _tmpAppRole = value.getAppRole()
        if (_tmpAppRole == null) {
          stmt.bindNull(8)
        } else {
          stmt.bindString(8, _tmpAppRole)
        }
        stmt.bindLong(9, value.getCreateTime())
        val _tmp: Int
        if (value.isFav()) {
          _tmp = 1
        } else {
          _tmp = 0
        }
        stmt.bindLong(10, _tmp.toLong())
        stmt.bindDouble(11, value.getHot())
        val _tmp_1: Int
        if (value.followed) {
          _tmp_1 = 1
        } else {
          _tmp_1 = 0
        }
        stmt.bindLong(12, _tmp_1.toLong())
        val _tmp_2: String? = __universalLikeListTypeConverters.listToString(value.getLikes())
        if (_tmp_2 == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmp_2)
        }
        val _tmp_3: Int
        if (value.isStick()) {
          _tmp_3 = 1
        } else {
          _tmp_3 = 0
        }
        stmt.bindLong(14, _tmp_3.toLong())
        val _tmpLocation = value.location
        if (_tmpLocation == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindString(15, _tmpLocation)
        }
        val _tmpGameLocation = value.gameLocation
        if (_tmpGameLocation == null) {
          stmt.bindNull(16)
        } else {
          stmt.bindString(16, _tmpGameLocation)
        }
        val _tmp_4: String? = FeedExt.TypeConverters.feedExtToString(value.getFeedExt())
        if (_tmp_4 == null) {
          stmt.bindNull(17)
        } else {
          stmt.bindString(17, _tmp_4)
        }
        val _tmp_5: String? = __typeConverters.entityToString(value.hotComment)
        if (_tmp_5 == null) {
          stmt.bindNull(18)
        } else {
          stmt.bindString(18, _tmp_5)
        }
        // A null record again becomes five NULL counters. queryUserFeeds uses the all-null test to
        // restore it as null.
        if (value.getRecord() != null) {
          stmt.bindLong(19, value.getRecord().getRepostCount().toLong())
          stmt.bindLong(20, value.getRecord().getCommentCount().toLong())
          stmt.bindLong(21, value.getRecord().getLikeCount().toLong())
          stmt.bindLong(22, value.getRecord().getShareCount().toLong())
          stmt.bindLong(23, value.getRecord().getFavCount().toLong())
        } else {
          stmt.bindNull(19)
          stmt.bindNull(20)
          stmt.bindNull(21)
          stmt.bindNull(22)
          stmt.bindNull(23)
        }
      }
    }
    // The dual-column adapter writes three extra columns first, which shifts every shared field by
    // three. For example, id moves from 1 to 4, createTime from 9 to 12, and the record counters
    // from 19..23 to 22..26, for 26 placeholders in total.
    this.__insertionAdapterOfDualColumnFeedEntity = object : EntityInsertionAdapter<DualColumnFeedEntity>(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }

      public override fun bind(stmt: SupportSQLiteStatement, value: DualColumnFeedEntity) {
        // feedSquareId is a plain nullable string at position 1. querySquareCache reads it back
        // into the same property.
        val _tmpFeedSquareId = value.feedSquareId
        if (_tmpFeedSquareId == null) {
          stmt.bindNull(1)
        } else {
          stmt.bindString(1, _tmpFeedSquareId)
        }
        // The recommendation data is serialized by the DAO's FeedRecommendDataConverter instance.
        // A null result from the converter is stored as NULL at position 2.
        val _tmp: String? = __feedRecommendDataConverter.entityToString(value.dualFeedRecommentData)
        if (_tmp == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmp)
        }
        // The proto extension goes through FeedProtoExtConverter at position 3, with the same null
        // handling as every other converted column.
        val _tmp_1: String? = __feedProtoExtConverter.entityToString(value.dualFeedProtoExt)
        if (_tmp_1 == null) {
          stmt.bindNull(3)
        } else {
          stmt.bindString(3, _tmp_1)
        }
        val _tmpId = value.getId()
        if (_tmpId == null) {
          stmt.bindNull(4)
        } else {
          stmt.bindString(4, _tmpId)
        }
        val _tmpUid = value.getUid()
        if (_tmpUid == null) {
          stmt.bindNull(5)
        } else {
          stmt.bindString(5, _tmpUid)
        }
        stmt.bindLong(6, value.getType().toLong())
        stmt.bindLong(7, value.deleteType.toLong())
        val _tmpSummary = value.getSummary()
        if (_tmpSummary == null) {
          stmt.bindNull(8)
        } else {
          stmt.bindString(8, _tmpSummary)
        }
        val _tmpContent = value.getContent()
        if (_tmpContent == null) {
          stmt.bindNull(9)
        } else {
          stmt.bindString(9, _tmpContent)
        }
        val _tmpSource = value.getSource()
        if (_tmpSource == null) {
          stmt.bindNull(10)
        } else {
          stmt.bindString(10, _tmpSource)
        }
        val _tmpAppRole = value.getAppRole()
        if (_tmpAppRole == null) {
          stmt.bindNull(11)
        } else {
          stmt.bindString(11, _tmpAppRole)
        }
        stmt.bindLong(12, value.getCreateTime())
        // The temporary names are shifted here because _tmp and _tmp_1 already hold the two
        // converted strings. In this adapter _tmp_2 is isFav, not the likes text it holds in the
        // other adapters.
        val _tmp_2: Int
        if (value.isFav()) {
          _tmp_2 = 1
        } else {
          _tmp_2 = 0
        }
        stmt.bindLong(13, _tmp_2.toLong())
        stmt.bindDouble(14, value.getHot())
        val _tmp_3: Int
        if (value.followed) {
          _tmp_3 = 1
        } else {
          _tmp_3 = 0
        }
        stmt.bindLong(15, _tmp_3.toLong())
        // Likes land at position 16 here, three places later than the 13 used by the other three
        // adapters.
        val _tmp_4: String? = __universalLikeListTypeConverters.listToString(value.getLikes())
        if (_tmp_4 == null) {
          stmt.bindNull(16)
        } else {
          stmt.bindString(16, _tmp_4)
        }
        val _tmp_5: Int
        if (value.isStick()) {
          _tmp_5 = 1
        } else {
          _tmp_5 = 0
        }
        stmt.bindLong(17, _tmp_5.toLong())
        val _tmpLocation = value.location
        if (_tmpLocation == null) {
          stmt.bindNull(18)
        } else {
          stmt.bindString(18, _tmpLocation)
        }
        val _tmpGameLocation = value.gameLocation
        if (_tmpGameLocation == null) {
          stmt.bindNull(19)
        } else {
          stmt.bindString(19, _tmpGameLocation)
        }
        val _tmp_6: String? = FeedExt.TypeConverters.feedExtToString(value.getFeedExt())
        if (_tmp_6 == null) {
          stmt.bindNull(20)
        } else {
          stmt.bindString(20, _tmp_6)
        }
        // hotComment sits at position 21 in this layout.
        val _tmp_7: String? = __typeConverters.entityToString(value.hotComment)
        if (_tmp_7 == null) {
          stmt.bindNull(21)
        } else {
          stmt.bindString(21, _tmp_7)
        }
        // The record counters occupy positions 22 to 26. A null record binds NULL into all five.
        if (value.getRecord() != null) {
          stmt.bindLong(22, value.getRecord().getRepostCount().toLong())
          stmt.bindLong(23, value.getRecord().getCommentCount().toLong())
          stmt.bindLong(24, value.getRecord().getLikeCount().toLong())
          stmt.bindLong(25, value.getRecord().getShareCount().toLong())
          stmt.bindLong(26, value.getRecord().getFavCount().toLong())
        } else {
          stmt.bindNull(22)
          stmt.bindNull(23)
          stmt.bindNull(24)
          stmt.bindNull(25)
          stmt.bindNull(26)
        }
      }
    }
    // The hot deletion adapter binds id at 1 and uid at 2. handle runs the resulting statement for
    // one entity, and all other fields of the entity are ignored.
    this.__deletionAdapterOfHotFeedsEntity = object : EntityDeletionOrUpdateAdapter<HotFeedsEntity>(__db) {
      public override fun createQuery(): String {
        // The delete text from Util.d must declare exactly two placeholders, in the order id then
        // uid, to match bind.
        return Util.d("")
      }

      public override fun bind(stmt: SupportSQLiteStatement, value: HotFeedsEntity) {
        val _tmpId = value.getId()
        if (_tmpId == null) {
          stmt.bindNull(1)
        } else {
          stmt.bindString(1, _tmpId)
        }
        val _tmpUid = value.getUid()
        if (_tmpUid == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpUid)
        }
      }
    }
    // The user deletion adapter uses the same two-key binding as the hot one: id at 1, uid at 2.
    this.__deletionAdapterOfUserFeedsEntity = object : EntityDeletionOrUpdateAdapter<UserFeedsEntity>(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }

      public override fun bind(stmt: SupportSQLiteStatement, value: UserFeedsEntity) {
        val _tmpId = value.getId()
        if (_tmpId == null) {
          stmt.bindNull(1)
        } else {
          stmt.bindString(1, _tmpId)
        }
        val _tmpUid = value.getUid()
        if (_tmpUid == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpUid)
        }
      }
    }
    // The timeline deletion adapter also matches rows by id at 1 and uid at 2.
    // deleteTimelineFeed(entity) relies on it.
    this.__deletionAdapterOfTimelineFeedsEntity = object : EntityDeletionOrUpdateAdapter<TimelineFeedsEntity>(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }

      public override fun bind(stmt: SupportSQLiteStatement, value: TimelineFeedsEntity) {
        val _tmpId = value.getId()
        if (_tmpId == null) {
          stmt.bindNull(1)
        } else {
          stmt.bindString(1, _tmpId)
        }
        val _tmpUid = value.getUid()
        if (_tmpUid == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpUid)
        }
      }
    }
    // deleteHot(uid) uses this statement and binds exactly one parameter, the uid or NULL.
    this.__preparedStmtOfDeleteHot = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    // deleteAllHot executes this statement with no parameters bound.
    this.__preparedStmtOfDeleteAllHot = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    // deleteUserFeeds(uid) uses this statement and binds one parameter at position 1.
    this.__preparedStmtOfDeleteUserFeeds = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    // deleteAllUserFeeds executes this statement without parameters.
    this.__preparedStmtOfDeleteAllUserFeeds = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    // deleteTimelineFeed(uid) uses this statement and binds one parameter at position 1.
    this.__preparedStmtOfDeleteTimelineFeed = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    // deleteAllTimeline executes this statement without parameters.
    this.__preparedStmtOfDeleteAllTimeline = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    // deleteAll executes this statement without parameters. Which tables it clears depends only on
    // the text from Util.d.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
    // deleteSquareCache binds its squareId, or NULL, at position 1 of this statement.
    this.__preparedStmtOfDeleteSquareCache = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return Util.d("")
      }
    }
  }

  /**
   * Inserts the whole list in one transaction. An empty list still opens and commits a transaction
   * without writing any rows.
   */
  public override fun insertTimeline(insertFeeds: List<TimelineFeedsEntity>): Unit {
    // A loaded Robust patch takes over the call when it reports support for it.
    if (!PatchProxy.proxy(arrayOf<Any>(insertFeeds), this,
        FeedDao_Impl.changeQuickRedirect, false, 86317,
        arrayOf<Class<*>>(java.util.List::class.java), java.lang.Void.TYPE).isSupported) {
      // This is Room's guard for blocking DAO calls. It stops this method from running while the
      // caller sits inside a suspending transaction, so blocking and coroutine transactions do not
      // interleave.
      __db.assertNotSuspendingTransaction()
      // All entities share one transaction. If the third of five inserts throws, the first two are
      // rolled back as well.
      __db.beginTransaction()
      try {
        // insert binds each entity through the adapter's bind method and executes the shared
        // insert statement once per entity.
        __insertionAdapterOfTimelineFeedsEntity.insert(insertFeeds)
        // Success is marked only after every insert has returned. When an exception skips this
        // line, endTransaction rolls the transaction back.
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction sits in finally, so the transaction is closed on both the success and the
        // exception path.
        __db.endTransaction()
      }
    }
  }

  /**
   * The PatchProxy arguments identify this method by its single List parameter and Void return.
   * The Room path below matches insertTimeline but uses the hot adapter, which adds insertTime.
   */
  public override fun insertHot(insertFeeds: List<HotFeedsEntity>): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(insertFeeds), this, FeedDao_Impl.changeQuickRedirect,
        false, 86318, arrayOf<Class<*>>(java.util.List::class.java),
        java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // Hot entities are written with 24 parameters each, so insertTime is saved along with the
        // shared fields.
        __insertionAdapterOfHotFeedsEntity.insert(insertFeeds)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * This follows the same transactional path as insertTimeline, using the user adapter.
   */
  public override fun insertUserFeeds(insertFeeds: List<UserFeedsEntity>): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(insertFeeds), this, FeedDao_Impl.changeQuickRedirect,
        false, 86319, arrayOf<Class<*>>(java.util.List::class.java),
        java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfUserFeedsEntity.insert(insertFeeds)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * This follows the same transactional path, with the 26-parameter dual-column adapter.
   */
  public override fun insertDualColumnFeeds(insertFeeds: List<DualColumnFeedEntity>): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(insertFeeds), this, FeedDao_Impl.changeQuickRedirect,
        false, 86320, arrayOf<Class<*>>(java.util.List::class.java),
        java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfDualColumnFeedEntity.insert(insertFeeds)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * Deletes the row matching the entity's id and uid. handle returns how many rows were removed,
   * and that count is discarded, so a missing row is not reported.
   */
  public override fun deleteHot(feedEntity: HotFeedsEntity): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(feedEntity), this, FeedDao_Impl.changeQuickRedirect,
        false, 86321, arrayOf<Class<*>>(HotFeedsEntity::class.java),
        java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // handle binds the entity through the deletion adapter's two-key bind and executes the
        // shared delete statement.
        __deletionAdapterOfHotFeedsEntity.handle(feedEntity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * Deletes the user-feed row matching the entity's id and uid, inside its own transaction.
   */
  public override fun deleteUserFeeds(feedEntity: UserFeedsEntity): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(feedEntity), this, FeedDao_Impl.changeQuickRedirect,
        false, 86322, arrayOf<Class<*>>(UserFeedsEntity::class.java),
        java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __deletionAdapterOfUserFeedsEntity.handle(feedEntity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * Deletes the timeline row matching the entity's id and uid, inside its own transaction.
   */
  public override fun deleteTimelineFeed(feedEntity: TimelineFeedsEntity): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(feedEntity), this, FeedDao_Impl.changeQuickRedirect,
        false, 86323, arrayOf<Class<*>>(TimelineFeedsEntity::class.java),
        java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __deletionAdapterOfTimelineFeedsEntity.handle(feedEntity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * This overload takes a uid string instead of an entity. PatchProxy tells the two deleteHot
   * methods apart by the class array, String here and HotFeedsEntity above.
   */
  public override fun deleteHot(uid: String?): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(uid), this, FeedDao_Impl.changeQuickRedirect, false, 86324,
        arrayOf<Class<*>>(java.lang.String::class.java), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      // The statement is acquired and bound before the transaction starts. A null uid is bound as
      // NULL rather than skipped, so the parameter count always stays at one.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteHot.acquire()
      if (uid == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, uid)
      }
      // The nested try blocks split the cleanup. The inner finally ends the transaction and the
      // outer finally returns the statement, so release runs even when executing or committing
      // throws.
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of affected rows, and that number is not used
          // here.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteHot.release(_stmt)
      }
    }
  }

  /**
   * Uses the same acquire, bind, transact and release sequence as deleteHot(uid), on the
   * user-feeds statement.
   */
  public override fun deleteUserFeeds(uid: String?): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(uid), this, FeedDao_Impl.changeQuickRedirect, false, 86326,
        arrayOf<Class<*>>(java.lang.String::class.java), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteUserFeeds.acquire()
      if (uid == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, uid)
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
        __preparedStmtOfDeleteUserFeeds.release(_stmt)
      }
    }
  }

  /**
   * Uses the same sequence again, on the timeline statement.
   */
  public override fun deleteTimelineFeed(uid: String?): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(uid), this, FeedDao_Impl.changeQuickRedirect, false, 86328,
        arrayOf<Class<*>>(java.lang.String::class.java), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteTimelineFeed.acquire()
      if (uid == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, uid)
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
        __preparedStmtOfDeleteTimelineFeed.release(_stmt)
      }
    }
  }

  /**
   * Takes no arguments, so PatchProxy receives empty argument and class arrays, and nothing is
   * bound before execution.
   */
  public override fun deleteAllHot(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(), this, FeedDao_Impl.changeQuickRedirect, false, 86325,
        arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllHot.acquire()
      try {
        __db.beginTransaction()
        try {
          // Every row the unparameterized statement selects is removed in one call, inside a
          // single transaction.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAllHot.release(_stmt)
      }
    }
  }

  /**
   * Uses the same bulk-delete sequence as deleteAllHot, on the user-feeds statement.
   */
  public override fun deleteAllUserFeeds(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(), this, FeedDao_Impl.changeQuickRedirect, false, 86327,
        arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllUserFeeds.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAllUserFeeds.release(_stmt)
      }
    }
  }

  /**
   * Uses the same bulk-delete sequence, on the timeline statement.
   */
  public override fun deleteAllTimeline(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(), this, FeedDao_Impl.changeQuickRedirect, false, 86329,
        arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllTimeline.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAllTimeline.release(_stmt)
      }
    }
  }

  /**
   * Runs the deleteAll statement in its own transaction. It does not call the per-type bulk
   * deletes.
   */
  public override fun deleteAll(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any>(), this, FeedDao_Impl.changeQuickRedirect, false, 86330,
        arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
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

  /**
   * Binds squareId, or NULL, and deletes through the square-cache statement. This is the
   * write-side counterpart of querySquareCache.
   */
  public override fun deleteSquareCache(squareId: String?): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(squareId), this, FeedDao_Impl.changeQuickRedirect, false,
        86331, arrayOf<Class<*>>(java.lang.String::class.java), java.lang.Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteSquareCache.acquire()
      if (squareId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, squareId)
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
        __preparedStmtOfDeleteSquareCache.release(_stmt)
      }
    }
  }

  /**
   * Returns the first matching timeline row rebuilt as an entity, or null when there is none. A
   * supported patch result is returned instead, cast to the nullable type.
   */
  public override fun queryTimeline(id: String?, uid: String?): TimelineFeedsEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id, uid), this,
        FeedDao_Impl.changeQuickRedirect, false, 86332,
        arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java),
        TimelineFeedsEntity::class.java)
    if (result.isSupported) {
      return result.result as TimelineFeedsEntity?
    } else {
      val _sql: String = Util.d(
          "")
      // acquire takes a pooled query object sized for two arguments. The finally block must
      // release it so it can return to the pool.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 2)
      // Query arguments are 1-based. id goes to 1 and uid to 2, and a null value of either is
      // bound as NULL.
      var _argIndex: Int = 1
      if (id == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, id)
      }
      _argIndex = 2
      if (uid == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, uid)
      }
      // The guard runs after binding but before the cursor is opened, so a misuse is caught before
      // any database read.
      __db.assertNotSuspendingTransaction()
      // Room's query helper runs the statement without copying the cursor (false) and without a
      // cancellation signal (null).
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // getColumnIndexOrThrow throws when the result set lacks the named column. A query that
        // returns fewer columns fails here, before any row is read.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfAppRole: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHot: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFollowed: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsStick: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfGameLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFeedExt: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHotComment: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRepostCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfShareCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFavCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _result: TimelineFeedsEntity?
        if (_cursor.moveToFirst()) {
          val _tmpRecord: FeedEntity.Record?
          if (_cursor.isNull(_cursorIndexOfRepostCount) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(
                  _cursorIndexOfFavCount)) {
            _tmpRecord = null
          } else {
            // When any counter is present, a Record is built and all five counters are set from
            // their columns.
            _tmpRecord = FeedEntity.Record()
            _tmpRecord.setRepostCount(_cursor.getInt(_cursorIndexOfRepostCount))
            _tmpRecord.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount))
            _tmpRecord.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount))
            _tmpRecord.setShareCount(_cursor.getInt(_cursorIndexOfShareCount))
            _tmpRecord.setFavCount(_cursor.getInt(_cursorIndexOfFavCount))
          }
          _result = TimelineFeedsEntity()
          val _tmpId: String
          // The id is read without a NULL check, unlike the other strings, and set as returned by
          // the cursor.
          _tmpId = _cursor.getString(_cursorIndexOfId)
          _result.setId(_tmpId)
          val _tmpUid: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid)
          }
          _result.setUid(_tmpUid)
          val _tmpType: Int
          _tmpType = _cursor.getInt(_cursorIndexOfType)
          _result.setType(_tmpType)
          val _tmpDeleteType: Int
          _tmpDeleteType = _cursor.getInt(_cursorIndexOfDeleteType)
          _result.deleteType = _tmpDeleteType
          val _tmpSummary: String?
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
          }
          _result.setSummary(_tmpSummary)
          val _tmpContent: String?
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
          }
          _result.setContent(_tmpContent)
          val _tmpSource: String?
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
          }
          _result.setSource(_tmpSource)
          val _tmpAppRole: String?
          if (_cursor.isNull(_cursorIndexOfAppRole)) {
            _tmpAppRole = null
          } else {
            _tmpAppRole = _cursor.getString(_cursorIndexOfAppRole)
          }
          _result.setAppRole(_tmpAppRole)
          val _tmpCreateTime: Long
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _result.setCreateTime(_tmpCreateTime)
          val _tmpIsFav: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsFav)
          // Any non-zero stored value counts as true. For example, 1 gives true and 0 gives false,
          // the reverse of the 1/0 mapping on insert.
          _tmpIsFav = _tmp != 0
          _result.setFav(_tmpIsFav)
          val _tmpHot: Double
          _tmpHot = _cursor.getDouble(_cursorIndexOfHot)
          _result.setHot(_tmpHot)
          val _tmpIsFollowed: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowed)
          _tmpIsFollowed = _tmp_1 != 0
          _result.followed = _tmpIsFollowed
          val _tmpLikes: List<UniversalLike>
          val _tmp_2: String?
          if (_cursor.isNull(_cursorIndexOfLikes)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLikes)
          }
          // When the column is NULL, the converter receives null, and the resulting list is
          // whatever stringToList returns for it.
          _tmpLikes = __universalLikeListTypeConverters.stringToList(_tmp_2)
          _result.setLikes(_tmpLikes)
          val _tmpIsStick: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsStick)
          _tmpIsStick = _tmp_3 != 0
          _result.setStick(_tmpIsStick)
          val _tmpLocation: String?
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
          }
          _result.location = _tmpLocation
          val _tmpGameLocation: String?
          if (_cursor.isNull(_cursorIndexOfGameLocation)) {
            _tmpGameLocation = null
          } else {
            _tmpGameLocation = _cursor.getString(_cursorIndexOfGameLocation)
          }
          _result.gameLocation = _tmpGameLocation
          val _tmpFeedExt: FeedExt?
          val _tmp_4: String?
          if (_cursor.isNull(_cursorIndexOfFeedExt)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfFeedExt)
          }
          // FeedExt is rebuilt through the same static converter object that serialized it on
          // insert.
          _tmpFeedExt = FeedExt.TypeConverters.stringToFeedExt(_tmp_4)
          _result.setFeedExt(_tmpFeedExt)
          val _tmpHotComment: FeedEntityHotComment?
          val _tmp_5: String?
          if (_cursor.isNull(_cursorIndexOfHotComment)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfHotComment)
          }
          // The hot comment is rebuilt by the same converter instance that wrote it.
          _tmpHotComment = __typeConverters.stringToEntity(_tmp_5)
          _result.hotComment = _tmpHotComment
          // The record built before the entity was created is attached last. It is null exactly
          // when all five counters were NULL.
          _result.setRecord(_tmpRecord)
        } else {
          _result = null
        }
        // Returning inside try still runs the finally block, so the cursor is closed and the query
        // released before the caller gets the entity.
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Reads the first hot row matching id and uid. It rebuilds the same fields as queryTimeline plus
   * insertTime, or returns null when no row matches.
   */
  public override fun queryRecommend(id: String?, uid: String?): HotFeedsEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id, uid), this,
        FeedDao_Impl.changeQuickRedirect, false, 86333,
        arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java),
        HotFeedsEntity::class.java)
    if (result.isSupported) {
      return result.result as HotFeedsEntity?
    } else {
      val _sql: String = Util.d(
          "")
      // The pooled query is sized for two arguments, bound as id then uid.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 2)
      var _argIndex: Int = 1
      if (id == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, id)
      }
      _argIndex = 2
      if (uid == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, uid)
      }
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // insertTime is the one column only the hot layout has. If it is missing from the result,
        // this lookup throws before any other column is resolved.
        val _cursorIndexOfInsertTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfAppRole: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHot: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFollowed: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsStick: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfGameLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFeedExt: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHotComment: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRepostCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfShareCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFavCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _result: HotFeedsEntity?
        if (_cursor.moveToFirst()) {
          val _tmpRecord: FeedEntity.Record?
          if (_cursor.isNull(_cursorIndexOfRepostCount) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(
                  _cursorIndexOfFavCount)) {
            _tmpRecord = null
          } else {
            _tmpRecord = FeedEntity.Record()
            _tmpRecord.setRepostCount(_cursor.getInt(_cursorIndexOfRepostCount))
            _tmpRecord.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount))
            _tmpRecord.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount))
            _tmpRecord.setShareCount(_cursor.getInt(_cursorIndexOfShareCount))
            _tmpRecord.setFavCount(_cursor.getInt(_cursorIndexOfFavCount))
          }
          _result = HotFeedsEntity()
          val _tmpInsertTime: Long
          _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime)
          // insertTime is restored directly from its column, matching bind position 24 on insert.
          _result.insertTime = _tmpInsertTime
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          _result.setId(_tmpId)
          val _tmpUid: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid)
          }
          _result.setUid(_tmpUid)
          val _tmpType: Int
          _tmpType = _cursor.getInt(_cursorIndexOfType)
          _result.setType(_tmpType)
          val _tmpDeleteType: Int
          _tmpDeleteType = _cursor.getInt(_cursorIndexOfDeleteType)
          _result.deleteType = _tmpDeleteType
          val _tmpSummary: String?
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
          }
          _result.setSummary(_tmpSummary)
          val _tmpContent: String?
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
          }
          _result.setContent(_tmpContent)
          val _tmpSource: String?
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
          }
          _result.setSource(_tmpSource)
          val _tmpAppRole: String?
          if (_cursor.isNull(_cursorIndexOfAppRole)) {
            _tmpAppRole = null
          } else {
            _tmpAppRole = _cursor.getString(_cursorIndexOfAppRole)
          }
          _result.setAppRole(_tmpAppRole)
          val _tmpCreateTime: Long
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _result.setCreateTime(_tmpCreateTime)
          val _tmpIsFav: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsFav)
          _tmpIsFav = _tmp != 0
          _result.setFav(_tmpIsFav)
          val _tmpHot: Double
          _tmpHot = _cursor.getDouble(_cursorIndexOfHot)
          _result.setHot(_tmpHot)
          val _tmpIsFollowed: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowed)
          _tmpIsFollowed = _tmp_1 != 0
          _result.followed = _tmpIsFollowed
          val _tmpLikes: List<UniversalLike>
          val _tmp_2: String?
          if (_cursor.isNull(_cursorIndexOfLikes)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLikes)
          }
          _tmpLikes = __universalLikeListTypeConverters.stringToList(_tmp_2)
          _result.setLikes(_tmpLikes)
          val _tmpIsStick: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsStick)
          _tmpIsStick = _tmp_3 != 0
          _result.setStick(_tmpIsStick)
          val _tmpLocation: String?
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
          }
          _result.location = _tmpLocation
          val _tmpGameLocation: String?
          if (_cursor.isNull(_cursorIndexOfGameLocation)) {
            _tmpGameLocation = null
          } else {
            _tmpGameLocation = _cursor.getString(_cursorIndexOfGameLocation)
          }
          _result.gameLocation = _tmpGameLocation
          val _tmpFeedExt: FeedExt?
          val _tmp_4: String?
          if (_cursor.isNull(_cursorIndexOfFeedExt)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfFeedExt)
          }
          _tmpFeedExt = FeedExt.TypeConverters.stringToFeedExt(_tmp_4)
          _result.setFeedExt(_tmpFeedExt)
          val _tmpHotComment: FeedEntityHotComment?
          val _tmp_5: String?
          if (_cursor.isNull(_cursorIndexOfHotComment)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfHotComment)
          }
          _tmpHotComment = __typeConverters.stringToEntity(_tmp_5)
          _result.hotComment = _tmpHotComment
          // The record is set last, and it is null only when all five counters were NULL.
          _result.setRecord(_tmpRecord)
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

  /**
   * Returns every dual-column row matched by squareId, in cursor order. A supported patch result
   * is returned instead, cast to the list type.
   */
  public override fun querySquareCache(squareId: String?): List<DualColumnFeedEntity> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this,
        FeedDao_Impl.changeQuickRedirect, false, 86335,
        arrayOf<Class<*>>(java.lang.String::class.java),
        java.util.List::class.java)
    if (result.isSupported) {
      return result.result as List<DualColumnFeedEntity>
    } else {
      val _sql: String = Util.d(
          "")
      // The pooled query is sized for one argument, the square id or NULL at position 1.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
      var _argIndex: Int = 1
      if (squareId == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, squareId)
      }
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // The three dual-column-only columns are looked up first, and each throws if absent, just
        // like the shared columns after them.
        val _cursorIndexOfFeedSquareId: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDualFeedRecommentData: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDualFeedProtoExt: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfAppRole: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHot: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFollowed: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsStick: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfGameLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFeedExt: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHotComment: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRepostCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfShareCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFavCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        // The list is pre-sized from the cursor's row count. With zero rows the method returns an
        // empty list, never null.
        val _result: MutableList<DualColumnFeedEntity> = ArrayList<DualColumnFeedEntity>(_cursor.getCount())
        // moveToNext starts before the first row, so each row is visited once and becomes one list
        // item.
        while (_cursor.moveToNext()) {
          val _tmpRecord: FeedEntity.Record?
          if (_cursor.isNull(_cursorIndexOfRepostCount) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(
                  _cursorIndexOfFavCount)) {
            _tmpRecord = null
          } else {
            _tmpRecord = FeedEntity.Record()
            _tmpRecord.setRepostCount(_cursor.getInt(_cursorIndexOfRepostCount))
            _tmpRecord.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount))
            _tmpRecord.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount))
            _tmpRecord.setShareCount(_cursor.getInt(_cursorIndexOfShareCount))
            _tmpRecord.setFavCount(_cursor.getInt(_cursorIndexOfFavCount))
          }
          val _item: DualColumnFeedEntity
          _item = DualColumnFeedEntity()
          val _tmpFeedSquareId: String?
          if (_cursor.isNull(_cursorIndexOfFeedSquareId)) {
            _tmpFeedSquareId = null
          } else {
            _tmpFeedSquareId = _cursor.getString(_cursorIndexOfFeedSquareId)
          }
          _item.feedSquareId = _tmpFeedSquareId
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfDualFeedRecommentData)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDualFeedRecommentData)
          }
          // The recommendation data goes through the DAO's converter instance, which receives null
          // when the column is NULL.
          val _tmpDualFeedRecommentData = __feedRecommendDataConverter.stringToEntity(_tmp)
          _item.dualFeedRecommentData = _tmpDualFeedRecommentData
          val _tmp_1: String?
          if (_cursor.isNull(_cursorIndexOfDualFeedProtoExt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDualFeedProtoExt)
          }
          // The proto extension is rebuilt by the converter instance that wrote it at bind
          // position 3.
          val _tmpDualFeedProtoExt = __feedProtoExtConverter.stringToEntity(_tmp_1)
          _item.dualFeedProtoExt = _tmpDualFeedProtoExt
          val _tmpId: String
          // As in the single-row queries, the id is read without a NULL check.
          _tmpId = _cursor.getString(_cursorIndexOfId)
          _item.setId(_tmpId)
          val _tmpUid: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid)
          }
          _item.setUid(_tmpUid)
          val _tmpType: Int
          _tmpType = _cursor.getInt(_cursorIndexOfType)
          _item.setType(_tmpType)
          val _tmpDeleteType: Int
          _tmpDeleteType = _cursor.getInt(_cursorIndexOfDeleteType)
          _item.deleteType = _tmpDeleteType
          val _tmpSummary: String?
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
          }
          _item.setSummary(_tmpSummary)
          val _tmpContent: String?
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
          }
          _item.setContent(_tmpContent)
          val _tmpSource: String?
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
          }
          _item.setSource(_tmpSource)
          val _tmpAppRole: String?
          if (_cursor.isNull(_cursorIndexOfAppRole)) {
            _tmpAppRole = null
          } else {
            _tmpAppRole = _cursor.getString(_cursorIndexOfAppRole)
          }
          _item.setAppRole(_tmpAppRole)
          val _tmpCreateTime: Long
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _item.setCreateTime(_tmpCreateTime)
          val _tmpIsFav: Boolean
          // The temporary names shift again here because _tmp and _tmp_1 hold the two dual-column
          // strings. _tmp_2 is the isFav value.
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFav)
          _tmpIsFav = _tmp_2 != 0
          _item.setFav(_tmpIsFav)
          val _tmpHot: Double
          _tmpHot = _cursor.getDouble(_cursorIndexOfHot)
          _item.setHot(_tmpHot)
          val _tmpIsFollowed: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFollowed)
          _tmpIsFollowed = _tmp_3 != 0
          _item.followed = _tmpIsFollowed
          val _tmpLikes: List<UniversalLike>
          val _tmp_4: String?
          if (_cursor.isNull(_cursorIndexOfLikes)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfLikes)
          }
          _tmpLikes = __universalLikeListTypeConverters.stringToList(_tmp_4)
          _item.setLikes(_tmpLikes)
          val _tmpIsStick: Boolean
          val _tmp_5: Int
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsStick)
          _tmpIsStick = _tmp_5 != 0
          _item.setStick(_tmpIsStick)
          val _tmpLocation: String?
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
          }
          _item.location = _tmpLocation
          val _tmpGameLocation: String?
          if (_cursor.isNull(_cursorIndexOfGameLocation)) {
            _tmpGameLocation = null
          } else {
            _tmpGameLocation = _cursor.getString(_cursorIndexOfGameLocation)
          }
          _item.gameLocation = _tmpGameLocation
          val _tmpFeedExt: FeedExt?
          val _tmp_6: String?
          if (_cursor.isNull(_cursorIndexOfFeedExt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfFeedExt)
          }
          _tmpFeedExt = FeedExt.TypeConverters.stringToFeedExt(_tmp_6)
          _item.setFeedExt(_tmpFeedExt)
          val _tmpHotComment: FeedEntityHotComment?
          val _tmp_7: String?
          if (_cursor.isNull(_cursorIndexOfHotComment)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfHotComment)
          }
          _tmpHotComment = __typeConverters.stringToEntity(_tmp_7)
          _item.hotComment = _tmpHotComment
          _item.setRecord(_tmpRecord)
          // Each row is added only after all its fields and its record are set, so the list never
          // holds a half-filled item.
          _result.add(_item)
        }
        // The return runs through the finally block, which closes the cursor and releases the
        // pooled query.
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Reads the first user-feed row matching id and uid, with the same column mapping as
   * queryTimeline. It returns null when there is no match.
   */
  public override fun queryUserFeeds(id: String?, uid: String?): UserFeedsEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id, uid), this,
        FeedDao_Impl.changeQuickRedirect, false, 86334,
        arrayOf<Class<*>>(java.lang.String::class.java, java.lang.String::class.java),
        UserFeedsEntity::class.java)
    if (result.isSupported) {
      return result.result as UserFeedsEntity?
    } else {
      val _sql: String = Util.d(
          "")
      // The pooled query is sized for two arguments, bound as id at 1 then uid at 2.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 2)
      var _argIndex: Int = 1
      if (id == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, id)
      }
      _argIndex = 2
      if (uid == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, uid)
      }
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfAppRole: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHot: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsFollowed: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikes: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIsStick: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfGameLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFeedExt: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfHotComment: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRepostCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfShareCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFavCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _result: UserFeedsEntity?
        if (_cursor.moveToFirst()) {
          val _tmpRecord: FeedEntity.Record?
          if (_cursor.isNull(_cursorIndexOfRepostCount) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(
                  _cursorIndexOfFavCount)) {
            _tmpRecord = null
          } else {
            _tmpRecord = FeedEntity.Record()
            _tmpRecord.setRepostCount(_cursor.getInt(_cursorIndexOfRepostCount))
            _tmpRecord.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount))
            _tmpRecord.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount))
            _tmpRecord.setShareCount(_cursor.getInt(_cursorIndexOfShareCount))
            _tmpRecord.setFavCount(_cursor.getInt(_cursorIndexOfFavCount))
          }
          _result = UserFeedsEntity()
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          _result.setId(_tmpId)
          val _tmpUid: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid)
          }
          _result.setUid(_tmpUid)
          val _tmpType: Int
          _tmpType = _cursor.getInt(_cursorIndexOfType)
          _result.setType(_tmpType)
          val _tmpDeleteType: Int
          _tmpDeleteType = _cursor.getInt(_cursorIndexOfDeleteType)
          _result.deleteType = _tmpDeleteType
          val _tmpSummary: String?
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
          }
          _result.setSummary(_tmpSummary)
          val _tmpContent: String?
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent)
          }
          _result.setContent(_tmpContent)
          val _tmpSource: String?
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource)
          }
          _result.setSource(_tmpSource)
          val _tmpAppRole: String?
          if (_cursor.isNull(_cursorIndexOfAppRole)) {
            _tmpAppRole = null
          } else {
            _tmpAppRole = _cursor.getString(_cursorIndexOfAppRole)
          }
          _result.setAppRole(_tmpAppRole)
          val _tmpCreateTime: Long
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _result.setCreateTime(_tmpCreateTime)
          val _tmpIsFav: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsFav)
          _tmpIsFav = _tmp != 0
          _result.setFav(_tmpIsFav)
          val _tmpHot: Double
          _tmpHot = _cursor.getDouble(_cursorIndexOfHot)
          _result.setHot(_tmpHot)
          val _tmpIsFollowed: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowed)
          _tmpIsFollowed = _tmp_1 != 0
          _result.followed = _tmpIsFollowed
          val _tmpLikes: List<UniversalLike>
          val _tmp_2: String?
          if (_cursor.isNull(_cursorIndexOfLikes)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLikes)
          }
          _tmpLikes = __universalLikeListTypeConverters.stringToList(_tmp_2)
          _result.setLikes(_tmpLikes)
          val _tmpIsStick: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsStick)
          _tmpIsStick = _tmp_3 != 0
          _result.setStick(_tmpIsStick)
          val _tmpLocation: String?
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
          }
          _result.location = _tmpLocation
          val _tmpGameLocation: String?
          if (_cursor.isNull(_cursorIndexOfGameLocation)) {
            _tmpGameLocation = null
          } else {
            _tmpGameLocation = _cursor.getString(_cursorIndexOfGameLocation)
          }
          _result.gameLocation = _tmpGameLocation
          val _tmpFeedExt: FeedExt?
          val _tmp_4: String?
          if (_cursor.isNull(_cursorIndexOfFeedExt)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfFeedExt)
          }
          _tmpFeedExt = FeedExt.TypeConverters.stringToFeedExt(_tmp_4)
          _result.setFeedExt(_tmpFeedExt)
          val _tmpHotComment: FeedEntityHotComment?
          val _tmp_5: String?
          if (_cursor.isNull(_cursorIndexOfHotComment)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfHotComment)
          }
          _tmpHotComment = __typeConverters.stringToEntity(_tmp_5)
          _result.hotComment = _tmpHotComment
          // The record is attached last, mirroring the other single-row queries.
          _result.setRecord(_tmpRecord)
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

  /**
   * The companion holds the class-level patch hook, shared by all instances of this DAO.
   */
  companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86351,
          arrayOf<Class<*>>(), java.util.List::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      } else {
        return emptyList()
      }
    }

    /**
     * Every PatchProxy.proxy call in this class, static or instance, reads this field. JvmField
     * exposes it as a plain static field, and it starts as null.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
