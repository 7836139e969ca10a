package com.netease.gl.coreim.chat.common.model;

/**
 * 系统消息被撤回的事件，交给系统消息的撤回观察者
 */
public class RevokeEvent {
}
