/*
 * Holds play stats for one map and role. Counts and the fastest pass time are kept as raw JSON
 * strings and turned into numbers by getters, and listTypeToken lets Gson read a whole list.
 */
package com.netease.gl.servicefeed.feed.model

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

class U5MapPlayInfo(
    val mapId: String?,

    @SerializedName("mapFastestPassTime")
    val mapFastestPassTimeStr: String?,

    @SerializedName("passCount")
    val passCountStr: String?,

    @SerializedName("playCount")
    val playCountStr: String?,

    val roleId: String
) {

    /**
     * 最短通关时长，单位毫秒
     */
    val mapFastestPassTimeInMsLong: Long
        get() {
            // When the Util.d marker is present, the text before it is read as seconds and the
            // text after as a fraction. A parsed seconds value returns from the getter at once
            // through the inline run, which skips the final multiply. Otherwise the whole string
            // is read as seconds: 12 gives 12000, and null or bad text gives 0.
            val timeInSecond = kotlin.run {
                mapFastestPassTimeStr?.takeIf { c ->
                    c.contains(Util.d(""))
                }?.run {
                    try {
                        val start = substring(0, indexOf(Util.d(""))).toLongOrNull()

                        val left = (Util.d("") + substring(indexOf(Util.d("")) + 1)).toDoubleOrNull()
                        val end: Long? = left?.let {
                            (it.toFloat() * 1000).toLong()
                        }
                        if (start != null) {
                            return if (end == null) {
                                start
                            } else {
                                start * 1000 + end
                            }
                        }
                    } catch (t: Throwable) {
                        Log.e(U5MapPlayInfo::class.simpleName, Util.d(""), t)
                    }
                }

                mapFastestPassTimeStr?.toLongOrNull()
            } ?: 0

            return timeInSecond * 1000
        }

    /**
     * Null or non-numeric text counts as 0.
     */
    val passCountInt: Int get() = passCountStr?.toIntOrNull() ?: 0
    val playCountInt: Int get() = playCountStr?.toIntOrNull() ?: 0

    companion object {
        val listTypeToken = object : TypeToken<List<U5MapPlayInfo>>() {}
    }
}
