/*
 * Declares the operations an implementation must supply to launch a game and to apply for a gift
 * card, with optional role-selection feedback.
 */
package com.netease.gl.servicegamecenter.cps.helper

import android.content.Context
import android.os.Handler
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.GiftAppInfo
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity

interface IGameGiftCardHelper {
    fun launchGame(context: Context, gameInfo: GameInfoEntity)
    /**
     * Context and handler are nullable, so implementations must cope with null. onRoleSelected
     * defaults to null, and overriding implementations inherit that default because Kotlin forbids
     * them from redeclaring it.
     */
    fun applyGiftAction(
        context: Context?,
        handler: Handler?,
        canSkipAccountGuide: Boolean,
        gameGrade: String,
        giftCardEntity: GiftInfo,
        giftCardAppEntity: GiftAppInfo,
        gameInfoEntity: GameInfoEntity,
        onRoleSelected: ((RoleEntity) -> Unit)? = null
    )
}
