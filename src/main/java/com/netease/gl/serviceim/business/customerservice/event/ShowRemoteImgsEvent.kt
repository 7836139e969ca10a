package com.netease.gl.serviceim.business.customerservice.event

/**
 * 客服回答里带了图片：urls 为要展示的图片地址
 */
class ShowRemoteImgsEvent(@JvmField val urls: List<String>?)
