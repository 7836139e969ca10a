package com.netease.gl.serviceoauth.helper

interface IGlOpenAuthHelper{

    /**
     * 记录外部拉起授权登录
     * @param url 拉起全路径
     */
    fun startOpenAuth(url: String)

    /**
     * 授权结束
     *
     * ps: 授权结束后，重置相关状态
     */
    fun finishOAuth()

    /**
     * 检测是否是外部拉起授权登录
     */
    fun isOpenAuth(): Boolean

    /**
     * 新用户授权登录开始
     *
     * 当有新用户出现登录的时候 设置为true
     */
    fun onNewUserLoginStart()

    /**
     * 新用户授权登录完成
     *
     * 当新用户注册完成后将新用户标记置为false
     */
    fun onNewUserLoginStartFinish()

    /**
     * @return 新的用户是否登录当前App
     */
    fun isNewUserLogin(): Boolean
}
