package com.netease.gl.compfeed.creation.catalog.trending.holder

/** The catalog row of a feed list, in the given style. */
data class CatalogItem(val style: Int?)
