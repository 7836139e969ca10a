package com.netease.gl.serviceuser.event

/** Posted when welfare rewards were applied for; asIds are the ids of the applied rewards. */
class WelfareRewardApplySuccessEvent(val asIds: List<String>?)
