/*
 * Model of a square with its name and tag id, which has no @SerializedName, so default Gson naming
 * maps JSON keys to the property names as written.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.reflect.TypeToken

data class ImmerseVideoSquare(
    val squareId: String?,
    val squareName: String?,
    val tagId: String?,
){
    companion object{
        /**
         * It carries the element type for parsing a JSON array of squares.
         */
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<ImmerseVideoSquare>> =
            object : TypeToken<List<ImmerseVideoSquare>>() {}
    }
}
