package com.netease.gl.serviceaccount.event;

/**
 * 有可静默绑定的角色，需要弹出绑定角色引导
 */
public class BindRolePopupEvent {
}
