package com.netease.gl.compfeed.feed.post.event

import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo

/**
 * The equipment cards picked on the web page, for the post being edited.
 */
class CbgCardSelectedEvent(val equipInfoList: List<CbgEquipInfo>?)
