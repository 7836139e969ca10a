package com.netease.gl.compfeed.immerseVideo.incentiveTask.event

/** A circle sign-in granted incentive currency: grantAmount is added to the balance. */
class IncentiveTaskSignInEvent(val squareId: String?, val grantAmount: Int)
