/*
 * Declares per-game chat feature checks keyed by app key; supportFixUnreadCountBlock accepts a
 * null key, and some checks also take a guild flag or a server.
 */
package com.netease.gl.serviceim.business.game.interfaces.manager

interface IGameChatManager {
    /**
     * 是否支持卜位
     */
    fun supportBun(appKey: String): Boolean

    /**
     * 修正红点或者角标显示
     */
    fun supportFixUnreadCountBlock(appKey: String?): Boolean

    /**
     * 是否支持表情
     */
    fun supportEmoji(appKey: String): Boolean

    /**
     * 是否支持贴纸
     */
    fun supportSticker(appKey: String): Boolean

    /**
     * 是否支持撤回
     */
    fun supportRevokeTips(appKey: String, isGuild: Boolean): Boolean

    /**
     * 游戏引擎是否支持游戏聊天
     */
    fun supportGameChatBlock(appKey: String, server: String): Boolean

    /**
     * 是否显示回复
     */
    fun supportReply(appKey: String): Boolean

    /**
     * Whether video can be used, answered per app key and guild flag.
     */
    fun supportVideo(appKey: String, isGuild: Boolean): Boolean

}
