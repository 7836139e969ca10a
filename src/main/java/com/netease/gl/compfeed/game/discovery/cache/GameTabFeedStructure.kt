/*
 * Tells JsonPolymorphicUtil which concrete IFeed classes the game tab cache may hold, so a cached
 * List<IFeed> is written and read back as these six classes, from the memorabilia wrapper down to
 * FeedEntity. Unlike the chronicle card and memorabilia structures, it returns false from
 * recognizeSubtypes.
 */
package com.netease.gl.compfeed.game.discovery.cache

import com.netease.gl.compfeed.game.discovery.entity.DiscoveryGameLibWrapper
import com.netease.gl.compfeed.game.discovery.entity.GameUpdateModuleWrapData
import com.netease.gl.compfeed.game.discovery.entity.RecommendGameMemorabiliaWrapper
import com.netease.gl.glbase.util.JsonPolymorphicStructure
import com.netease.gl.service.base.model.RecommendTitleData
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

internal object GameTabFeedStructure : JsonPolymorphicStructure<IFeed> {
    override fun baseType() = IFeed::class.java

    override fun recognizeSubtypes() = false

    override fun subTypes(): List<Class<out IFeed>> {
        return listOf(
            RecommendGameMemorabiliaWrapper::class.java,
            RecommendTitleData::class.java,
            DiscoveryGameLibWrapper::class.java,
            AppConfigWrapData::class.java,
            GameUpdateModuleWrapData::class.java,
            FeedEntity::class.java,
        )
    }

    override fun typeFieldName(): String = Util.d("")
}
