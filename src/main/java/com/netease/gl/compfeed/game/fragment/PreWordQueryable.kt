/*
 * Matches search pre-word entries whose preWord is neither null nor empty, for use as a
 * ListUtils.Queryable filter.
 */
package com.netease.gl.compfeed.game.fragment

import android.text.TextUtils
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.proto.search.model.SearchPreWordsEntity

object PreWordQueryable : ListUtils.Queryable<SearchPreWordsEntity> {
    override fun hit(target: SearchPreWordsEntity): Boolean {
        return !TextUtils.isEmpty(target.preWord)
    }
}
