package com.netease.gl.servicegamecenter.event;

/**
 * Posted when the user granted the game VPN permission.
 */
public class GameVpnPermissionOkEvent {
}
