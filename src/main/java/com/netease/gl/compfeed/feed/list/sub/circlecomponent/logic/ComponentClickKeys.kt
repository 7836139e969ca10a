package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

/**
 * 组件点击行为的key
 */
internal fun clickActKey(uid: String, itemId: String?): String = "key_clk_act_component__${uid}_${itemId}"
