/*
 * Defines the Room row for table app_usage, keyed by createTimeStamp, with a list of per-launch
 * timing records, a total crash count and per-kind crash counters. The two nested converters let
 * Room store the list and the counters as JSON text columns through JsonUtil and rebuild them on
 * read. On read, a null result falls back to an empty list or a zeroed CrashExt, so neither
 * property is ever null.
 */
package com.netease.gl.service.sdk.performance.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.util.UUID

@Entity(tableName = AppUsageEntity.TABLE_NAME)
class AppUsageEntity {
    companion object {
        const val TABLE_NAME = "app_usage"
    }

    /**
     * Rows are told apart by this timestamp alone, so each record needs its own value; an unset
     * row uses 0.
     */
    @PrimaryKey
    @ColumnInfo(name = "createTimeStamp")
    var createTimeStamp: Long = 0
    @ColumnInfo(name = "appUseTimeInfos")
    @TypeConverters(AppUseTimeInfoTypeConverter::class)
    var appUseTimeInfos: List<AppUseTimeInfo> = mutableListOf()
    /**
     * Nothing in this class keeps this total in step with the counters in crashExt.
     */
    @ColumnInfo(name = "crashCount")
    var crashCount = 0
    @ColumnInfo(name = "crashExt")
    @TypeConverters(CrashExtTypeConverter::class)
    var crashExt: CrashExt = CrashExt()


    class AppUseTimeInfo {
        // Each new instance gets a fresh random id when it is constructed.
        val id: String = UUID.randomUUID().toString()
        var appStartTime: Long = 0
        var appStartCompleteTime: Long = 0
        var isColdStart = false
        var isResume = false
        var backgroundTime: Long = 0

        // isResume is left out of this text.
        override fun toString(): String {
            return Util.d("") + id +
                    Util.d("") + appStartTime +
                    Util.d("") + appStartCompleteTime +
                    Util.d("") + isColdStart +
                    Util.d("") + backgroundTime +
                    ")"
        }
    }

    class CrashExtTypeConverter {
        @TypeConverter
        fun str2CrashExt(json: String?): CrashExt {
            // A null input or a null parse result gives a CrashExt with every counter at 0.
            return JsonUtil.fromJson(json, CrashExt::class.java) ?: CrashExt()
        }

        @TypeConverter
        fun crashExt2Str(crashExt: CrashExt?): String? {
            return JsonUtil.toJsonString(crashExt)
        }
    }

    class CrashExt {
        var oom = 0
        var npe = 0
        var other = 0

        override fun toString(): String {
            return Util.d("") + oom +
                    Util.d("") + npe +
                    Util.d("") + other +
                    ")"
        }
    }

    class AppUseTimeInfoTypeConverter {
        @TypeConverter
        fun str2AppUseTimeInfos(json: String?): List<AppUseTimeInfo> {
            // Generic list type for JSON deserialization
            val type = object : TypeToken<List<AppUseTimeInfo>>() {}.type
            // The TypeToken subclass keeps the element type at runtime, so Gson builds
            // AppUseTimeInfo objects rather than maps; a null result becomes an empty list.
            return JsonUtil.fromJson<List<AppUseTimeInfo>>(json, type) ?: emptyList()
        }

        @TypeConverter
        fun appUseTimeInfos2Str(appUseTimeInfos: List<AppUseTimeInfo>?): String? {
            // The whole list is written as one JSON array in a single column.
            return JsonUtil.toJsonString(appUseTimeInfos)
        }
    }

    /**
     * The nested list and crashExt are included through their own toString output.
     */
    override fun toString(): String {
        return Util.d("") + createTimeStamp +
                Util.d("") + appUseTimeInfos +
                Util.d("") + crashCount +
                Util.d("") + crashExt +
                ")"
    }
}
