/*
 * Pairs a map entry with its hot comment, which Gson reads from the keys u5MapDto and hotComment.
 * Both are exposed through the IU5MapEntity properties.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable

class U5MapEntityWithComment: IU5MapEntity, Serializable {
    /**
     * Starts null and stays null when the JSON lacks this key.
     */
    @SerializedName("u5MapDto")
    var mapEntity: U5MapEntity? = null
    @SerializedName(value = "hotComment")
    var hotComment: U5HotComment? = null

    /**
     * Reads the mutable field on each access, so later assignments show through.
     */
    override val u5MapEntity: U5MapEntity?
        get() = mapEntity

    override val u5MapHotComment: U5HotComment?
        get() = hotComment

    companion object {
        val listTypeToken: TypeToken<List<U5MapEntityWithComment>> = object : TypeToken<List<U5MapEntityWithComment>>() {}
    }
}
