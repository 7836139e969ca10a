package com.netease.gl.compfeed.creation.catalog.u5party.helper

import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity

/** What the similar-maps page reads from the map detail page that holds it. */
interface U5MapFindSimilarDataProvider {
    fun mapFacadeEntity(): U5MapFacadeEntity?
}
