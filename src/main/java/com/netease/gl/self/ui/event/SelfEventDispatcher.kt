/*
 * Routes card events from the UI to ability cards held by the controller. Each typed helper
 * forwards to postEvent, which looks up the one card of that type and passes it the event id and
 * optional payload. postSelfEvent instead hands the event to each card that controller.forEachCard
 * visits.
 */
package com.netease.gl.self.ui.event

import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.SelfCardController

/**
 * 事件分发
 *
 */
class SelfEventDispatcher(private val controller: SelfCardController) {

    fun postRoleEvent(eventId: SelfCardEvent, data: Any? = null) {
        postEvent(AbilityCardType.Role, eventId, data)
    }

    /**
     * 福利 事件
     */
    fun postWelfareEvent(eventId: SelfCardEvent, data: Any? = null) {
        postEvent(AbilityCardType.WELFARE, eventId, data)
    }

    /**
     * 入口 事件
     */
    fun postEntranceEvent(eventId: SelfCardEvent, data: Any? = null) {
        postEvent(AbilityCardType.ENTRANCE, eventId, data)
    }

    /**
     * 创作 事件
     */
    fun postCreationEvent(eventId: SelfCardEvent, data: Any? = null) {
        postEvent(AbilityCardType.CREATION, eventId, data)
    }


    /**
     * Broadcast variant: no card type is chosen, so one call can reach several cards.
     */
    fun postSelfEvent(eventId: SelfCardEvent, data: Any? = null) {
        controller.forEachCard(true) { card ->
            card.onReceiveMessage(eventId, data)
        }

    }

    fun postMkeyEvent(eventId: SelfCardEvent, data: Any? = null) {
        postEvent(AbilityCardType.MKEY, eventId, data)
    }

    /**
     * @param cardType 通过card类型，找到目标卡
     */
    fun postEvent(cardType: AbilityCardType, eventId: SelfCardEvent, data: Any? = null) {
        // The safe call means an event for a card type the controller does not hold is dropped
        // without error.
        controller.getAbilityCard(cardType)?.onReceiveMessage(eventId, data)
    }
}
