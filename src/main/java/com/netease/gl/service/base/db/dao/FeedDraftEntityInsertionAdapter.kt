package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.servicefeed.feed.bean.PostOpinionData
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData
import com.netease.gl.servicefeed.feed.db.converter.ImageCropConverter
import com.netease.gl.servicefeed.feed.db.converter.YXImageConverter
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo
import com.netease.gl.servicefeed.feed.model.group.GroupInfo
import com.netease.xcrash.Util

/**
 * Inserts a FeedDraftEntity: its columns in the order FeedDraftDao_Impl reads them, the embedded
 * draft link last; list and object columns go through the same type converters.
 */
class FeedDraftEntityInsertionAdapter internal constructor(
  database: RoomDatabase,
  private val daoImpl: FeedDraftDao_Impl,
) : EntityInsertionAdapter<FeedDraftEntity>(database) {
  override fun createQuery(): String = Util.d("")

  override fun bind(statement: SupportSQLiteStatement, entity: FeedDraftEntity) {
    statement.bindLong(1, entity.rowId)
    bindString(statement, 2, entity.uid)
    statement.bindLong(3, entity.updateTime)
    statement.bindLong(4, entity.type.toLong())
    statement.bindLong(5, if (entity.hasRead) 1L else 0L)
    bindString(statement, 6, entity.reason)
    statement.bindLong(7, entity.category.toLong())
    bindString(statement, 8, entity.draftContent)
    bindString(statement, 9, YXImageConverter.images2Str(entity.draftMedias))
    bindString(statement, 10, YXImageConverter.images2Str(entity.draftOriginalCopyMedias))
    bindString(statement, 11, entity.mediaId)
    bindString(statement, 12, entity.traceId)
    statement.bindLong(13, if (entity.hasShowTip) 1L else 0L)
    statement.bindLong(14, entity.postStatus.toLong())
    bindString(statement, 15, entity.actionId)
    statement.bindLong(16, if (entity.draftMediasOrigin) 1L else 0L)
    bindString(statement, 17, entity.repostContent)
    bindString(statement, 18, entity.repostRichText)
    statement.bindLong(19, if (entity.repostCommentToFeed) 1L else 0L)
    bindString(statement, 20, entity.repostOriginString)
    bindString(statement, 21, entity.coverImg)
    bindString(statement, 22, entity.shareAppInfo)
    bindString(statement, 23, PostVerticalComicData.TypeConverters.postVerticalComicDataToString(entity.postVerticalComicData))
    bindString(statement, 24, ImageCropConverter.imageCrops2Str(entity.imageCrops))
    bindString(statement, 25, PostOpinionData.TypeConverters.PostOpinionData(entity.debateData))
    statement.bindLong(26, entity.fromTag.toLong())
    bindString(statement, 27, FeedVoteInfo.FeedVoteCard.TypeConverters.feedVoteCardToString(entity.feedVoteCard))
    bindString(statement, 28, GroupInfo.TypeConverters.GroupInfo(entity.groupInfo))
    bindString(statement, 29, daoImpl.__feedDraftExtDataTypeConverters.feedDraftExtDataToString(entity.extraData))
    bindString(statement, 30, daoImpl.__coverStyleTypeConverters.coverStyleToString(entity.coverStyle))
    val draftLink = entity.draftLink
    if (draftLink == null) {
      for (index in 31..35) {
        statement.bindNull(index)
      }
    } else {
      bindString(statement, 31, draftLink.linkUrl)
      bindString(statement, 32, draftLink.imgUrl)
      bindString(statement, 33, draftLink.linkTitle)
      bindString(statement, 34, draftLink.imgLocalPath)
      bindString(statement, 35, draftLink.linkSubTitle)
    }
  }

  private fun bindString(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindString(index, value)
    }
  }
}
