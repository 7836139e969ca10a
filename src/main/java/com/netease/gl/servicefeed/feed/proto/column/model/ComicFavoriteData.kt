/*
 * Adapts a favorited column card so it can be listed as ComicHistoryData under type 19817. Column
 * properties are read from the card's column on each access, and they fall back to empty strings
 * when that column is null. Watch progress is attached afterwards through mergeWatchProgress.
 * Until that call, hasWatchProgress is false and columnShowIndex is 0.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import android.os.Parcel
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity

class ComicFavoriteData(val cardEntity: ColumnCardEntity) : ComicHistoryData() {

    /**
     * Created on first access and reused after that. A missing card column is replaced by a new
     * ColumnInfo.
     */
    private val columnDetailEntityDelegate = lazy {
        val entity = ColumnDetailEntity()
        entity.column = cardEntity.column ?: ColumnInfo()
        entity
    }

    override val columnDetailEntity: ColumnDetailEntity get() {
        return columnDetailEntityDelegate.value
    }

    /**
     * getViewType and getType both return 19817, so keep the two values in step.
     */
    override fun getViewType() = 19817

    override val typeKey get() = cardEntity.column?.id ?: ""

    override val columnId get() = cardEntity.column?.id ?: ""

    override val feedId get() = cardEntity.column?.id ?: ""

    override val columnIcon get() = cardEntity.column?.icon ?: ""

    override val columnName get() = cardEntity.column?.columnName ?: ""

    override val columnState get() = cardEntity.column?.state ?: ""

    override fun getType(): Int {
        return 19817
    }

    private var mergedHistoryEntity: ComicColumnHistoryEntity? = null

    val hasWatchProgress: Boolean
        get() = mergedHistoryEntity != null

    override val columnShowIndex: Int get() {
        return mergedHistoryEntity?.columnShowIndex ?: 0
    }

    /**
     * Counted from the card, so the feed count from any merged history is not used here.
     */
    override val totalEpisodes: Int get() {
        return cardEntity.getColumnFeedCount()
    }

    /**
     * Passing null clears any earlier progress. Otherwise the history's show index, update time,
     * state and feed count are copied into a new entity under this card's columnId.
     */
    fun mergeWatchProgress(history: ComicReadHistory?) {
        if (history == null) {
            mergedHistoryEntity = null
        } else {
            mergedHistoryEntity = ComicColumnHistoryEntity(
                    "",
                    columnId,
                    columnShowIndex = history.columnShowIndex,
                    lastWatchTime = history.updateTime, columnState = history.columnState,
                    totalEpisodes = history.columnFeedCount)
        }
    }

    companion object {

        /**
         * Fills a card built from an obtained Parcel with only the detail's column and record.
         */
        fun fromColumnDetail(detail: ColumnDetailEntity): ComicFavoriteData {
            val entity = ColumnCardEntity(Parcel.obtain())
            entity.column = detail.column
            entity.record = detail.record
            return ComicFavoriteData(entity)
        }
    }
}
