/*
 * Declares what a card host adds on top of AbilityCardProvider: moving, showing, enabling or
 * removing cards by type, readiness and section queries, finding a view's index, and access to the
 * SelfFragment, the page state and the Context.
 */
package com.netease.gl.self.ability

import android.content.Context
import android.view.View
import com.netease.gl.self.ui.SelfFragment
import pagestate.AbilityPageState

/**
 * Card 的自适配器
 */
interface AbilityCardHost: AbilityCardProvider {
    fun moveCard(cardType: AbilityCardType,index: Int)
    fun setCardVisible(cardType: AbilityCardType,visible: Boolean)
    fun setCardEnabled(cardType: AbilityCardType,enable: Boolean)
    fun removeCard(cardType: AbilityCardType)
    fun isCardListReady(): Boolean
    fun hasSections(): Boolean
    fun indexOfView(content:View): Int

    // 获得页面路由的 self view
    fun getSelfFragment(): SelfFragment?

    fun getPageState(): AbilityPageState
    fun getHostContext(): Context
}
