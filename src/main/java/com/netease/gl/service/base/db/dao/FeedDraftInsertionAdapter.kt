/*
 * Binds one feed draft entity to Room's insert statement, one column for each 1-based placeholder
 * from 1 to 35. Room calls the untyped bind override, which casts the entity and hands it to the
 * typed bind. The typed bind writes scalar fields directly and runs list and object fields through
 * their type converters. It also flattens the optional draft link into the last five columns.
 * Nullable fields and null converter results become SQL NULL, booleans become 1 or 0, and both
 * bind methods first let PatchProxy take the call and return early if it does.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.bean.PostOpinionData
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData
import com.netease.gl.servicefeed.feed.db.converter.ImageCropConverter
import com.netease.gl.servicefeed.feed.db.converter.YXImageConverter
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo
import com.netease.gl.servicefeed.feed.model.group.GroupInfo
import com.netease.xcrash.Util

/**
 * The adapter is typed as Any, so the cast in the untyped bind is the only type check. daoImpl
 * supplies the converter instances for the extra data and cover style columns, so the adapter must
 * be built with the DAO implementation that owns them.
 */
class FeedDraftInsertionAdapter(database: RoomDatabase, private val daoImpl: FeedDraftDao_Impl) :
    EntityInsertionAdapter<Any>(database) {
    /**
     * Room compiles this SQL once and reuses the statement for every insert, so its placeholder
     * order must match the indices used in bind.
     */
    override fun createQuery(): String {
        return Util.d("")
    }

    /**
     * Every index from 1 to 35 is bound on each call, including the null branches, so each
     * placeholder gets a value for this row.
     */
    fun bind(statement: SupportSQLiteStatement, entity: FeedDraftEntity) {
        // When PatchProxy reports the call as supported, the patched code has taken it and no
        // column is bound here.
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity) as Array<Any?>?, this, changeQuickRedirect, false, 86377, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, FeedDraftEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Scalar columns such as 1, 3, 4, 7, 14 and 26 have no null branch; rowId, type, category,
        // postStatus and fromTag are widened to long before binding.
        statement.bindLong(1, entity.rowId.toLong())
        if (entity.uid == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.uid!!)
        }
        statement.bindLong(3, entity.updateTime)
        statement.bindLong(4, entity.type.toLong())
        // Booleans are stored as integers: hasRead = true binds 1 at index 5, and false binds 0.
        statement.bindLong(5, if (entity.hasRead) 1 else 0)
        if (entity.reason == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.reason!!)
        }
        statement.bindLong(7, entity.category.toLong())
        if (entity.draftContent == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.draftContent!!)
        }
        // Whatever string the converter returns for the media list is stored as is. A null result
        // binds NULL in column 9, and the same rule holds for every converter column below.
        val _tmpFeedDraftMedias =
            YXImageConverter.images2Str(entity.draftMedias)
        if (_tmpFeedDraftMedias == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpFeedDraftMedias)
        }
        val _tmpFeedDraftOriginalCopyMedias =
            YXImageConverter.images2Str(entity.draftOriginalCopyMedias)
        if (_tmpFeedDraftOriginalCopyMedias == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpFeedDraftOriginalCopyMedias)
        }
        if (entity.mediaId == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, entity.mediaId!!)
        }
        if (entity.traceId == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, entity.traceId!!)
        }
        statement.bindLong(13, if (entity.hasShowTip) 1 else 0)
        statement.bindLong(14, entity.postStatus.toLong())
        if (entity.actionId == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, entity.actionId!!)
        }
        statement.bindLong(16, if (entity.draftMediasOrigin) 1 else 0)
        if (entity.repostContent == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, entity.repostContent!!)
        }
        if (entity.repostRichText == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, entity.repostRichText!!)
        }
        statement.bindLong(19, if (entity.repostCommentToFeed) 1 else 0)
        if (entity.repostOriginString == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, entity.repostOriginString!!)
        }
        if (entity.coverImg == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, entity.coverImg!!)
        }
        if (entity.shareAppInfo == null) {
            statement.bindNull(22)
        } else {
            statement.bindString(22, entity.shareAppInfo!!)
        }
        val _tmpPostVerticalComicData =
            PostVerticalComicData.TypeConverters.postVerticalComicDataToString(entity.postVerticalComicData)
        if (_tmpPostVerticalComicData == null) {
            statement.bindNull(23)
        } else {
            statement.bindString(23, _tmpPostVerticalComicData)
        }
        val _tmpImageCrops = ImageCropConverter.imageCrops2Str(entity.imageCrops)
        if (_tmpImageCrops == null) {
            statement.bindNull(24)
        } else {
            statement.bindString(24, _tmpImageCrops)
        }
        val _tmpPKData =
            PostOpinionData.TypeConverters.PostOpinionData(entity.debateData)
        if (_tmpPKData == null) {
            statement.bindNull(25)
        } else {
            statement.bindString(25, _tmpPKData)
        }
        statement.bindLong(26, entity.fromTag.toLong())
        val _tmpFeedVoteCard =
            FeedVoteInfo.FeedVoteCard.TypeConverters.feedVoteCardToString(entity.feedVoteCard)
        if (_tmpFeedVoteCard == null) {
            statement.bindNull(27)
        } else {
            statement.bindString(27, _tmpFeedVoteCard)
        }
        val _tmpGroupInfo = GroupInfo.TypeConverters.GroupInfo(entity.groupInfo)
        if (_tmpGroupInfo == null) {
            statement.bindNull(28)
        } else {
            statement.bindString(28, _tmpGroupInfo)
        }
        // The extra data and cover style converters are instances read from daoImpl, unlike the
        // converters above, which are called through their types.
        val _feedDraftExtDataTypeConverters =
            daoImpl.__feedDraftExtDataTypeConverters
        val _tmpExtraData = _feedDraftExtDataTypeConverters.feedDraftExtDataToString(
            entity.extraData
        )
        if (_tmpExtraData == null) {
            statement.bindNull(29)
        } else {
            statement.bindString(29, _tmpExtraData)
        }
        val _coverStyleTypeConverters =
            daoImpl.__coverStyleTypeConverters
        val _tmpCoverStyle =
            _coverStyleTypeConverters.coverStyleToString(entity.coverStyle)
        if (_tmpCoverStyle == null) {
            statement.bindNull(30)
        } else {
            statement.bindString(30, _tmpCoverStyle)
        }
        // The draft link is embedded: its fields go to columns 31 to 35 in the order linkUrl,
        // imgUrl, linkTitle, imgLocalPath, linkSubTitle.
        val _tmpDraftLink = entity.draftLink
        if (_tmpDraftLink != null) {
            if (_tmpDraftLink.linkUrl == null) {
                statement.bindNull(31)
            } else {
                statement.bindString(31, _tmpDraftLink.linkUrl!!)
            }
            if (_tmpDraftLink.imgUrl == null) {
                statement.bindNull(32)
            } else {
                statement.bindString(32, _tmpDraftLink.imgUrl!!)
            }
            if (_tmpDraftLink.linkTitle == null) {
                statement.bindNull(33)
            } else {
                statement.bindString(33, _tmpDraftLink.linkTitle!!)
            }
            if (_tmpDraftLink.imgLocalPath == null) {
                statement.bindNull(34)
            } else {
                statement.bindString(34, _tmpDraftLink.imgLocalPath!!)
            }
            if (_tmpDraftLink.linkSubTitle == null) {
                statement.bindNull(35)
            } else {
                statement.bindString(35, _tmpDraftLink.linkSubTitle!!)
            }
        } else {
            // With no link object, all five link columns are bound NULL. The stored row then looks
            // the same as one whose link has every field null.
            statement.bindNull(31)
            statement.bindNull(32)
            statement.bindNull(33)
            statement.bindNull(34)
            statement.bindNull(35)
        }
    }

    /**
     * Room calls this override for each entity given to insert. A value that is not a
     * FeedDraftEntity throws ClassCastException at the cast below.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // This check runs before the one in the typed bind. If PatchProxy reports the call as
        // handled here, the cast and the typed bind are both skipped.
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity) as Array<Any?>?, this, changeQuickRedirect, false, 86378, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bind(statement, entity as FeedDraftEntity)
    }

    companion object {
        /**
         * Both PatchProxy calls in this class read this field. While it is null they do not report
         * the call as handled, so the code after them runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
