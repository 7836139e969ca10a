/*
 * Tells JsonPolymorphicUtil how to map GameMemorabiliaData values in the game tab cache to its two
 * concrete ad-data classes, and names the JSON field that tells them apart.
 */
package com.netease.gl.compfeed.game.discovery.cache

import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData
import com.netease.gl.glbase.util.JsonPolymorphicStructure
import com.netease.xcrash.Util

internal object GameMemorabiliaDataStructure : JsonPolymorphicStructure<GameMemorabiliaData> {
    override fun baseType(): Class<GameMemorabiliaData> = GameMemorabiliaData::class.java

    override fun recognizeSubtypes() = true

    override fun subTypes(): List<Class<out GameMemorabiliaData>> {
        return listOf(
            GameMemorabiliaData.FromAiAd::class.java,
            GameMemorabiliaData.FromRedDotAdData::class.java,
        )
    }

    override fun typeFieldName(): String = Util.d("")
}
