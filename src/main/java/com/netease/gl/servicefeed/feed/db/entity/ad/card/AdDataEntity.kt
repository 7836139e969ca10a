/*
 * Stores ad data in a Room table, keyed by ad id together with requestSquareId. fromAdData copies
 * the fields that queries use into their own columns and keeps the full object as JSON in rawJson.
 * toAdData rebuilds the object from that JSON alone, so the separate columns are only used for
 * lookup.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.netease.gl.glbase.util.JsonUtil

/**
 * With a composite key, the same ad id can be stored once for each requestSquareId. The indices
 * speed up filtering by resource type and by request.
 */
@Entity(
    tableName = AdDataEntity.TABLE_NAME, primaryKeys = ["id", "requestSquareId"],
    indices = [Index("adResourceType"), Index("requestSquareId")],
)
data class AdDataEntity(
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "requestSquareId")
    val requestSquareId: String,
    @ColumnInfo(name = "themeId")
    val themeId: String? = null,
    @ColumnInfo(name = "resourcesId")
    val resourcesId: String? = null,
    @ColumnInfo(name = "adResourceType")
    val adResourceType: String? = null,
    @ColumnInfo(name = "startTime")
    val startTime: Long = 0L,
    @ColumnInfo(name = "endTime")
    val endTime: Long = 0L,
    @ColumnInfo(name = "createTime")
    val createTime: Long = 0L,
    @ColumnInfo(name = "position")
    val position: Int = 0,
    @ColumnInfo(name = "finalScore")
    val finalScore: Int = 0,
    @ColumnInfo(name = "rawJson")
    val rawJson: String? = null
) {

    companion object {

        const val TABLE_NAME = "ad_data_cache"

        /**
         * Returns null when adData or its id is null. A null requestSquareId becomes an empty
         * string, so the key column always has a value.
         */
        fun fromAdData(adData: AdData?, requestSquareId: String?): AdDataEntity? {
            adData ?: return null
            val id = adData.id ?: return null
            return AdDataEntity(
                id,
                requestSquareId.orEmpty(),
                adData.themeId,
                adData.resourcesId,
                adData.adResourceType,
                adData.startTime,
                adData.endTime,
                adData.createTime,
                adData.position,
                adData.finalScore,
                JsonUtil.toJsonString(adData)
            )
        }
    }

    /**
     * A parse failure gives null instead of throwing, so callers must handle a missing result.
     */
    fun toAdData(): AdData? = try {
        JsonUtil.fromJson(rawJson, AdData::class.java)
    } catch (e: Exception) {
        null
    }

}
