package com.netease.gl.servicefeed.feed.proto.column.model

import android.os.Parcel
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity

class ComicFavoriteData(val cardEntity: ColumnCardEntity) : ComicHistoryData() {

    private val columnDetailEntityDelegate = lazy {
        val entity = ColumnDetailEntity()
        entity.column = cardEntity.column ?: ColumnInfo()
        entity
    }

    override fun getColumnDetailEntity(): ColumnDetailEntity {
        return columnDetailEntityDelegate.value
    }

    override fun getViewType() = 19817

    override fun getTypeKey() = cardEntity.column?.id ?: ""

    override fun getColumnId() = cardEntity.column?.id ?: ""

    override fun getFeedId() = cardEntity.column?.id ?: ""

    override fun getColumnIcon() = cardEntity.column?.icon ?: ""

    override fun getColumnName() = cardEntity.column?.columnName ?: ""

    override fun getColumnState() = cardEntity.column?.state ?: ""

    override fun getType(): Int {
        return 19817
    }

    private var mergedHistoryEntity: ComicColumnHistoryEntity? = null

    val hasWatchProgress: Boolean
        get() = mergedHistoryEntity != null

    override fun getColumnShowIndex(): Int {
        return mergedHistoryEntity?.columnShowIndex ?: 0
    }

    override fun getTotalEpisodes(): Int {
        return cardEntity.getColumnFeedCount()
    }

    fun mergeWatchProgress(history: ComicReadHistory?) {
        if (history == null) {
            mergedHistoryEntity = null
        } else {
            mergedHistoryEntity = ComicColumnHistoryEntity(
                    "",
                    columnId,
                    columnShowIndex = history.getColumnShowIndex(), createTime = 0L,
                    updateTime = history.getUpdateTime(), columnState = history.getColumnState(),
                    columnFeedCount = history.getColumnFeedCount())
        }
    }

    companion object {

        fun fromColumnDetail(detail: ColumnDetailEntity): ComicFavoriteData {
            val entity = ColumnCardEntity(Parcel.obtain())
            entity.column = detail.column
            entity.record = detail.record
            return ComicFavoriteData(entity)
        }
    }
}
