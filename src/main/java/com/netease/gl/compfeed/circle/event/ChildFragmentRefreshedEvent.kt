package com.netease.gl.compfeed.circle.event

/**
 * 子页面刷新完成, 父页面据此收起下拉刷新. [type] 标明发出的页面 (0: 未指明).
 */
class ChildFragmentRefreshedEvent @JvmOverloads constructor(@JvmField val type: Int = 0)
