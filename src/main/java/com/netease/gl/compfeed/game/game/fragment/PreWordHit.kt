/*
 * Stateless predicate for ListUtils queries and filters that keeps only search hint entries whose
 * preWord is neither null nor empty.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.text.TextUtils
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity

/**
 * 匹配提示词不为空的条目
 */
object PreWordHit : ListUtils.Queryable<SearchPreWordsEntity> {

    override fun hit(entity: SearchPreWordsEntity): Boolean {
        return !TextUtils.isEmpty(entity.preWord)
    }
}
