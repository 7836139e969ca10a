package com.netease.gl.compfeed.creation.catalog.u5party.event

/** A map was added to a map sheet. */
class U5MapAddToSheet
