package com.netease.gl.compfeed.userrecommend

/** A recommended user was followed from a recommendation list. */
class ClickUserRecommendFollowEvent(@JvmField val uid: String?)
