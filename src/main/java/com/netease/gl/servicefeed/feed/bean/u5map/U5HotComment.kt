/*
 * Carries one hot comment's text, author uid, comment id and icon. It is Serializable, so
 * U5MapEntityWithComment can hold it.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.reflect.TypeToken

import java.io.Serializable

data class U5HotComment(
    val content: String?,
    val uid: String?,
    val commentId: String?,
    val icon: String?
) : Serializable {
    companion object {
        /**
         * A shared token for decoding a JSON array of these comments.
         */
        val listTypeToken: TypeToken<List<U5HotComment>> = object : TypeToken<List<U5HotComment>>() {}
    }
}
