/*
 * Room entity for the app_usage table, where one row per createTimeStamp holds a list of session
 * timing records and the crash totals. Room has no column type for the list or for CrashExt. Each
 * is therefore stored as a JSON string through its nested TypeConverter object, which Room calls
 * on both write and read using JsonUtil. AppUseTimeInfo is also the in-memory record that
 * AppTimeHelper fills during a session.
 */
package com.netease.gl.service.base.performance

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.util.UUID

@Entity(tableName = "app_usage")
class AppUsageEntity {

    companion object {
        const val TABLE_NAME = ""
    }

    /**
     * The primary key, so entities sharing a createTimeStamp map to one row.
     */
    @PrimaryKey
    @ColumnInfo(name = "createTimeStamp")
    var createTimeStamp: Long = 0

    /**
     * The whole list lives in one JSON column, so changing a single entry rewrites the entire
     * value.
     */
    @ColumnInfo(name = "appUseTimeInfos")
    @TypeConverters(AppUseTimeInfo.TypeConverter::class)
    var appUseTimeInfos: MutableList<AppUseTimeInfo> = mutableListOf()

    @ColumnInfo(name = "crashCount")
    var crashCount: Int = 0

    @ColumnInfo(name = "crashExt")
    @TypeConverters(CrashExt.TypeConverter::class)
    var crashExt: CrashExt = CrashExt()

    override fun toString(): String {
        return Util.d("") + createTimeStamp + Util.d("") + appUseTimeInfos + Util.d("") + crashCount +
                Util.d("") + crashExt + ""
    }

    class AppUseTimeInfo {

        /**
         * Random per instance, so two records with identical times still differ by id.
         */
        val id = UUID.randomUUID().toString()

        var appStartTime: Long = 0L
        var appStartCompleteTime: Long = 0L
        var isColdStart: Boolean = false
        var backgroundTime: Long = 0L
        /**
         * Left out of toString; AppTimeHelper uses it to record completion once.
         */
        var isResume = false

        override fun toString(): String {
            return Util.d("") + id + Util.d("") + appStartTime + Util.d("") + appStartCompleteTime +
                    Util.d("") + isColdStart + Util.d("") + backgroundTime + ""
        }

        object TypeConverter {
            @androidx.room.TypeConverter
            fun appUseTimeInfos2Str(appUseTimeInfos: MutableList<AppUseTimeInfo>): String {
                return JsonUtil.toJsonString(appUseTimeInfos)
            }

            @androidx.room.TypeConverter
            fun str2AppUseTimeInfos(json: String): MutableList<AppUseTimeInfo> {
                // TypeToken keeps the generic element type, which a plain class literal would
                // erase, so the array is read back as AppUseTimeInfo objects.
                val type = object : TypeToken<MutableList<AppUseTimeInfo>>() {}.type
                return JsonUtil.fromJson(json, type)
            }
        }

    }

    /**
     * Per-kind crash counters, stored together as one JSON column.
     */
    class CrashExt {
        var oom: Int = 0
        var npe: Int = 0
        var other: Int = 0

        override fun toString(): String {
            return Util.d("") + oom + Util.d("") + npe + Util.d("") + other + ""
        }


        object TypeConverter {
            @androidx.room.TypeConverter
            fun crashExt2Str(crashExt: CrashExt): String {
                return JsonUtil.toJsonString(crashExt)
            }

            @androidx.room.TypeConverter
            fun str2CrashExt(json: String): CrashExt {
                return JsonUtil.fromJson(json, CrashExt::class.java)
            }
        }
    }

}
