/*
 * Tells JsonPolymorphicUtil how to map ChronicleCardWrapper values in the game tab cache to its
 * two concrete card classes, and names the JSON field that tells them apart.
 */
package com.netease.gl.compfeed.game.discovery.cache

import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.glbase.util.JsonPolymorphicStructure
import com.netease.xcrash.Util

internal object ChronicleCardStructure : JsonPolymorphicStructure<ChronicleCardWrapper> {
    override fun baseType(): Class<ChronicleCardWrapper> = ChronicleCardWrapper::class.java

    override fun recognizeSubtypes() = true

    override fun subTypes(): List<Class<out ChronicleCardWrapper>> {
        return listOf(
            ChronicleCardWrapper.GameMemorabilia::class.java,
            ChronicleCardWrapper.ReturnUserBigCard::class.java,
        )
    }

    override fun typeFieldName(): String = Util.d("")
}
