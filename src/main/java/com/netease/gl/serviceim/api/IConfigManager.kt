/*
 * Gives the IM layer the session identity, login state, socket endpoint and auth config, and takes
 * in each raw received message string through onReceiveMessage.
 */
package com.netease.gl.serviceim.api

import com.netease.gl.coreim.socket.model.AuthConfig

interface IConfigManager {

    /**
     * 获取用户的uid
     */
    fun getUid(): String

    /**
     * 获取用户的昵称
     */
    fun getNick(): String

    /**
     * 是否登录
     */
    fun isLogined(): Boolean

    /**
     * websocket URL
     */
    fun getWebSocketUrl(): String

    /**
     * onReceiveMessage
     */
    fun onReceiveMessage(msg: String)

    fun isTestEnv() : Boolean

    /**
     * Classifies a content string as a privilege emotion or not.
     */
    fun isPrivilegeEmotion(content: String): Boolean

    /**
     * 获取认证信息
     */
    fun getAuthConfig(): AuthConfig

    /**
     * 是否有verifyAuth
     */
    fun hasVerifyAuth(): Boolean
}
