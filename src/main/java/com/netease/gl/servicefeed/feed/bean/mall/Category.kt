package com.netease.gl.servicefeed.feed.bean.mall

import com.google.gson.reflect.TypeToken
import java.io.Serializable

/** A product category of a store: its id, name and thumbnail url. */
data class Category(
    var id: String? = null,
    var name: String? = null,
    var thumbnail: String? = null,
) : Serializable {

    companion object {
        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<Category>> = object : TypeToken<List<Category>>() {}
    }
}
