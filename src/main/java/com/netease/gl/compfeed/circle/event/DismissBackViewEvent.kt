package com.netease.gl.compfeed.circle.event

/** [backType]: CircleContainerFragment.BACK_TYPE_RANK / BACK_TYPE_CIRCLE. */
class DismissBackViewEvent(@JvmField val backType: Int)
