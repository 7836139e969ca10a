package com.netease.gl.servicefeed.feed.proto.column.model

import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity
import com.netease.xcrash.Util

class ComicWatchedData(val historyEntity: ComicColumnHistoryEntity) : ComicHistoryData() {

    val hasWatchProgress: Boolean = true

    override fun getType(): Int = 19815

    override fun getViewType(): Int = type

    override fun getFeedId(): String {
        return historyEntity.columnId
    }

    override fun getTypeKey(): String {
        return historyEntity.columnId
    }

    override fun getColumnId(): String {
        return historyEntity.columnId
    }

    override fun getColumnName(): String {
        return historyEntity.columnName ?: ""
    }

    override fun getColumnIcon(): String {
        return historyEntity.columnIcon ?: ""
    }

    override fun getColumnState(): String {
        return historyEntity.columnState
    }

    override fun getTotalEpisodes(): Int {
        return historyEntity.totalEpisodes
    }

    override fun getColumnShowIndex(): Int {
        return historyEntity.columnShowIndex
    }

    override fun getColumnDetailEntity(): ColumnDetailEntity {
        return columnDetailEntity
    }

    private val columnDetailEntity by lazy {
        ColumnDetailEntity().apply {
            column = ColumnInfo().apply {
                id = historyEntity.columnId
                columnName = historyEntity.columnName?:""
                icon = historyEntity.columnIcon?:""
                state = historyEntity.columnState
                columnType = Util.d("")
            }
        }
    }

    constructor(item: ComicReadHistoryItem) : this(ComicColumnHistoryEntity(
            item.uid ?: "",
            item.columnId,
            item.columnName,
            item.columnIcon,
            item.columnShowIndex,
            0,
            item.updateTime,
            item.columnState,
            item.columnFeedCount
    ))
}
