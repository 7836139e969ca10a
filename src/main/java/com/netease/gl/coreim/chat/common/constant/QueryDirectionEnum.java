package com.netease.gl.coreim.chat.common.constant;

/**
 * 查询消息的方向：比锚点更早或更新的消息
 */
public enum QueryDirectionEnum {
    QUERY_OLD
}
