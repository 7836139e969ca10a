package com.netease.gl.compfeed.creation.catalog.u5party.helper

import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity

/** What the map comment pages read from the map detail page that holds them. */
interface U5MapCommentDataProvider {
    fun mapDelete(): Boolean

    fun mapEntity(): U5MapEntity?

    fun mapOwnerId(): String?

    fun squareId(): String?
}
