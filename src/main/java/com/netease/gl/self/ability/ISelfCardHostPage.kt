package com.netease.gl.self.ability

import android.content.Context
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.event.SelfEventDispatcher

/**
 * 卡片宿主 Fragment 需要实现的接口，除继承ICardHostPage 基础能力
 * - 提供事件分发器、Fragment 引用
 * - 支持可见性控制、状态查询等
 *
 */
interface ISelfCardHostPage : ICardHostPage {

    /** 事件分发器 */
    val eventDispatcher: SelfEventDispatcher

    /** 宿主 Fragment 引用 */
    val fragment: SelfFragment

    /** 页面上下文 */
    val pageContext: Context

    /** 本人身份标记 */
    var identityUser: Boolean

    /** 顶部遮罩的底部 Y 坐标（px） */
    val topOverlayBottom: Int

    /** 是否已完成初始化 */
    fun hasInitialized(): Boolean

    /** 设置指定卡片的启用状态 */
    fun setCardState(cardType: AbilityCardType, enable: Boolean)

    /** 显隐指定卡片 */
    fun setVisibility(cardType: AbilityCardType, visible: Boolean)

    /** 卡片 view 插入容器时回调 */
    fun onViewAttached(cardType: AbilityCardType, index: Int)

    /** 卡片 view 从容器移除时回调 */
    fun onViewRemoved(cardType: AbilityCardType)
}
