package com.netease.gl.coreim.chat.common.interfaces;

/**
 * 用户资料：帐号、名字、头像
 */
public interface UserInfo {

    String getAccount();

    String getName();

    String getAvatar();
}
