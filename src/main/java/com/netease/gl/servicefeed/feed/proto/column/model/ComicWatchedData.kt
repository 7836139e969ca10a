/*
 * Presents a stored comic-history record as a ComicHistoryData item, with every overridden
 * property read from historyEntity. Null names and icons become empty strings. A second
 * constructor builds the record from a ComicReadHistoryItem.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity
import com.netease.xcrash.Util

class ComicWatchedData(val historyEntity: ComicColumnHistoryEntity) : ComicHistoryData() {

    /**
     * This is true for every instance and is not taken from the record.
     */
    val hasWatchProgress: Boolean = true

    override fun getType(): Int = 19815

    override fun getViewType(): Int = type

    /**
     * feedId, typeKey and columnId all return the same column id, so items for one column share
     * every key.
     */
    override val feedId: String get() {
        return historyEntity.columnId
    }

    override val typeKey: String get() {
        return historyEntity.columnId
    }

    override val columnId: String get() {
        return historyEntity.columnId
    }

    override val columnName: String get() {
        return historyEntity.columnName ?: ""
    }

    override val columnIcon: String get() {
        return historyEntity.columnIcon ?: ""
    }

    override val columnState: String get() {
        return historyEntity.columnState
    }

    override val totalEpisodes: Int get() {
        return historyEntity.totalEpisodes
    }

    override val columnShowIndex: Int get() {
        return historyEntity.columnShowIndex
    }

    override val columnDetailEntity: ColumnDetailEntity get() {
        return columnDetailEntityDelegate
    }

    /**
     * Built on first access, after which the same ColumnDetailEntity instance is returned each
     * time.
     */
    private val columnDetailEntityDelegate by lazy {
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

    /**
     * A null uid becomes an empty string, and the sixth constructor argument is always 0.
     */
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
