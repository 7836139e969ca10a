/*
 * Defines a controller that holds a list of ability cards, receives lifecycle, visibility, auth
 * and activity-result calls, and walks its cards; the default card-type walk is built only on
 * getCardList().
 */
package com.netease.gl.self.ability

import android.content.Intent

/**
 * 卡片控制器
 *
 */
interface ICardController<CARD: AbilityCard> {

    /**
     * 初始化
     */
    fun init()

    fun resume()

    fun pause()

    fun destroyView()

    fun destroy()

    fun fragmentVisibleChange(visible: Boolean)

    fun auth()

    fun unAuth()

    fun activityResult(requestCode: Int, resultCode : Int, data: Intent?)

    fun setContainer(container: AbilityCardContainer)

    fun getAbilityCard(cardType: AbilityCardType): CARD?

    fun submitCardList(dataList: List<CARD>)

    fun getCardList(): List<CARD>

    fun forEachCard(includeDisabled: Boolean, action: (CARD) -> Unit)

    fun forEachCardType(includeDisabled: Boolean, action: (AbilityCardType) -> Unit) {
        for (card in getCardList()) {
            // UNKNOWN cards are skipped even when includeDisabled is true, so action never
            // receives UNKNOWN.
            if (card.cardType == AbilityCardType.UNKNOWN) continue
            if (!includeDisabled && !card.enable) continue
            action(card.cardType)
        }
    }
}
