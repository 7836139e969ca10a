/*
 * Sorts amuse configs by a per-square visit order. The id list stored in user settings, under a
 * key that ends with the last game square id, becomes the order used by AmuseConfigComparator.
 */
package com.netease.gl.compfeed.sidebar.fragment

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.square.AmuseConfigInfo
import com.netease.xcrash.Util

internal fun List<AmuseConfigInfo>.sortAmuseConfigByVisitHistory(): List<AmuseConfigInfo> {
    val squareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
    val key = Util.d("") + squareId
    val value = RepoHelper.getUInfoRepo()?.getSettingSync(key)
    // When no list is parsed, every item ranks Int.MAX_VALUE, and because sortedWith is stable the
    // original order is kept.
    val idList = JsonUtil.fromJson<List<String>>(value, VisitHistoryListType())?.toMutableList() ?: mutableListOf()
    return sortedWith(
        AmuseConfigComparator(
            list = idList
        )
    )
}

/**
 * The TypeToken subclass keeps the List<String> element type available to Gson at runtime.
 */
private class VisitHistoryListType : TypeToken<List<String>>()
