package com.netease.gl.servicefeed.feed.bean.u5map

/**
 * The user's common record on a U5 map, as the map record request returns it; no screen reads its
 * fields yet.
 */
class U5CommonRecordInfo
