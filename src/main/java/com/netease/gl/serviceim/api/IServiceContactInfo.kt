package com.netease.gl.serviceim.api

/**
 * 通讯录里"服务"一栏的一项（功能服务号、企业微信客服……）
 */
interface IServiceContactInfo {
    val serviceId: String

    /**
     * 1：企业微信客服，2：功能服务号
     */
    val serviceType: Int

    val displayName: String

    val displayAvatar: String
}
