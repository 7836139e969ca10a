package com.netease.mkey.gl.adapter

import com.netease.gl.mkey.entity.MkeyItem
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

/** The footer row of the login records: loading, more to load, or the end, by statusType. */
class MkeyFootEntity(hashCode: Int, type: Int) : FooterEntity(hashCode, type), MkeyItem
