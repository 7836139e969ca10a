package com.netease.gl.compfeed.creation.catalog.u5party.event

/** A map was added to or removed from the favourites. */
class U5MapFavEvent
