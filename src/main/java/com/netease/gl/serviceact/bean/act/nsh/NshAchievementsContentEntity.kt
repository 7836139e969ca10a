/*
 * Plain mutable bean for one content item, parsed by Gson.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.reflect.TypeToken

/**
 * With no SerializedName annotations, JSON keys must match these property names exactly.
 */
class NshAchievementsContentEntity {
    var contentId: String? = null
    var id: String? = null
    var link: String? = null
    var name: String? = null
    var titleTag: String? = null
    var type: String? = null

    companion object {
        /**
         * Keeps the List element type, which a plain class literal loses to erasure, so Gson can
         * parse a JSON array into these objects.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<NshAchievementsContentEntity>> =
            object : TypeToken<List<NshAchievementsContentEntity>>() {}
    }
}
