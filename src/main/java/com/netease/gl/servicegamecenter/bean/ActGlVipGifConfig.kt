/*
 * Serializable record holding one gift tier's pack, value and level strings.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class ActGlVipGifConfig(
    val giftPackNum: String?,
    val valueNum: String,
    val bdUserLevel: String
) : Serializable {

    companion object {
        /**
         * Anonymous subclass keeps the List element type at runtime.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<ActGlVipGifConfig>> =
            object : TypeToken<List<ActGlVipGifConfig>>() {}
    }

}
