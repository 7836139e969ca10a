package com.netease.gl.servicegamecenter.event;

/**
 * Posted when a welfare reward was applied for, so pages showing rewards refresh.
 */
public class RewardApplySuccessEvent {
}
