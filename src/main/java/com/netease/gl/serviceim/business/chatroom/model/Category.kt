/*
 * Holds a chat room category's key and name for Gson, together with cache key strings and a list
 * type token.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 说明：聊天室分类
 *
 * @title Category
 */
class Category {

    @SerializedName("key")
    var key: String = ""

    @SerializedName("name")
    var name: String = ""

    companion object {

        const val KEY_CHATROOM_CACHE_BY_CATEGORY = "KEY_CHATROOM_CACHE_BY_CATEGORY_"

        const val KEY_CHATROOM_CATEGORY_CACHE = "KEY_CHATROOM_CATEGORY_CACHE"

        const val RECOMMEND = ""

        /**
         * Gson uses this type to read a JSON array into List<Category>, since the element type is
         * erased at runtime.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<Category>> = object : TypeToken<List<Category>>() {
        }

    }

}
