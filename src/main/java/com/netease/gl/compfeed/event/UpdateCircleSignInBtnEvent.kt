package com.netease.gl.compfeed.event

import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo

/** A circle's sign-in state was loaded anew. */
class UpdateCircleSignInBtnEvent(@JvmField val squareId: String?, @JvmField val mSignInfo: SquareSignInfo?)
