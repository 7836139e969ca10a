package com.netease.gl.compfeed.immerseVideo.model

/** The user is to pick the game role that an activity's rewards go to. */
class InvokeSelectActRoleEvent
