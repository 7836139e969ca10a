/*
 * Carries one recommended entry's icon, name and link, each nullable, for Gson to fill from JSON.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.reflect.TypeToken

data class U5EditorRecommendEntity(
    val bannerIcon: String?,
    val name: String?,
    val targetLink: String?
) {
    companion object {
        /**
         * The anonymous subclass keeps the generic List type for Gson at runtime.
         */
        val typeToken: TypeToken<List<U5EditorRecommendEntity>> = object : TypeToken<List<U5EditorRecommendEntity>>() {}
    }
}
