/*
 * Badge source driven by a plain integer: setNum stores it, toCount returns it, and a dot shows
 * exactly when the count is positive; the companion type adapter writes and reads that count as a
 * JSON int.
 */
package com.netease.gl.badgetree.datasource

import com.netease.gl.badgetree.BadgeSerializeHelper
import com.netease.xcrash.Util

import org.json.JSONObject

/**
 * num [DataSource]
 */
class NumDataSource : DataSource() {

    companion object{
        const val SERIALIZE_KEY_COUNT = "count"

        val typeAdapter = object : BadgeSerializeHelper.TypeAdapter<NumDataSource>(
            4, NumDataSource::class.java
        ){
            override fun deserialize(jsonObject: JSONObject): NumDataSource {
                return NumDataSource().apply {
                    // getInt throws if the value is missing, so deserialize never returns null.
                    count = jsonObject.getInt(Util.d(""))
                }
            }

            override fun serialize(source: NumDataSource, jsonObject: JSONObject) {
                jsonObject.put(Util.d(""), source.count)
            }
        }
    }

    var count : Int = 0
        set(value) {
            if (field != value){
                field = value
                onDataChange()
            }
        }

    override fun hasDot(): Boolean {
        // Zero or negative counts mean no dot, so a count of -1 hides it.
        return count > 0
    }

    override fun setDot(dot: Boolean) {

    }

    override fun setNum(num: Int) {
        count = num
    }

    override fun toCount(): Int {
        return count
    }


}
