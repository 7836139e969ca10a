/*
 * Serves as the delegate for a BotMarkdownDisplayState property and passes the new value to the
 * view holder's handleStateTransition after each assignment. The old value is ignored, so
 * assigning the current state again still triggers a transition.
 */
package com.netease.gl.session.base.adapter.vh

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StateObservable(
    initialValue: MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState,
    private val viewHolder: MsgViewHolderBotMarkDownV2,
) : ObservableProperty<MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState>(
    initialValue,
) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState,
        newValue: MsgViewHolderBotMarkDownV2.BotMarkdownDisplayState,
    ) {
        viewHolder.handleStateTransition(newValue)
    }
}
