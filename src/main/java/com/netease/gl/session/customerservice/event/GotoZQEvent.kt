package com.netease.gl.session.customerservice.event

/**
 * 打开客服工单页：sid 为工单号，extraParams 为附加的 url 参数
 */
class GotoZQEvent(@JvmField val sid: String?, @JvmField val extraParams: String?)
