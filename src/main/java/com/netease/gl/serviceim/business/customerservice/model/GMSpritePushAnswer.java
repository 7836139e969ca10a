package com.netease.gl.serviceim.business.customerservice.model;

/**
 * 客服精灵主动推送的回答：message 为回答内容，attachType 为消息类型
 */
public class GMSpritePushAnswer {

    public String message;

    public String attachType;
}
