/*
 * Holds a card's count, keywords and a numeric type code, and prints all three as a JSON object
 * string. TYPE names the four codes.
 */
package com.netease.gl.compfeed.circle.log

import com.netease.xcrash.Util
import java.io.Serializable
import org.json.JSONObject

class CardInfo : Serializable {

    /**
     * 数量
     */
    var number: Int = 0

    /**
     * 关键词
     */
    var keywords: String = ""

    /**
     *  类型：1：媒体； 2：攻略; 3.用户; 4. U5 地图
     */
    var type: Int? = 0


    override fun toString(): String {
        return JSONObject().apply {
            put(Util.d(""), keywords)
            put(Util.d(""), number)
            // type may be null, and JSONObject.put with a null value removes that key rather than
            // storing it.
            put(Util.d(""), type)
        }.toString()
    }

    object TYPE {
        const val MEDIA = 1
        const val STRATEGY = 2
        const val USER = 3
        const val U5_MAP = 4
    }
}
