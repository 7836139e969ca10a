/*
 * Inherits all the card behaviour and changes only getType, so it gets its own view type and never
 * matches a plain card with the same id.
 */
package com.netease.gl.servicesearch.db.entity

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicesearch.bean.SearchCompositeData

class SearchAIStreamOutputCardWebRecommendEntity(compositeData: SearchCompositeData) :
    SearchAIStreamOutputCardEntity(compositeData) {
    override fun getType(): Int {
        return 19818
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
