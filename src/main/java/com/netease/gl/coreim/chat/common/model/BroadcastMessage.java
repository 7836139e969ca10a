package com.netease.gl.coreim.chat.common.model;

/**
 * 全员广播消息（聊天长连接暂不下发，观察者列表为它留位）
 */
public class BroadcastMessage {
}
