package com.netease.gl.compfeed.post.event

/** Posted when a field of the product being posted changes (price, selection, tags), so the form re-checks itself. */
class UpdatePostCbgProductEvent
