package com.netease.gl.service.base.event

/** A list footer asks the page whose hashCode it names to load more. */
class LoadMoreFragmentEvent(@JvmField val hashCode: Int)
