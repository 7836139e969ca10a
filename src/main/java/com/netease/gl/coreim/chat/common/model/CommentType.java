package com.netease.gl.coreim.chat.common.model;

/**
 * 回复消息所评论的对象的类型
 */
public enum CommentType {
    FEED
}
