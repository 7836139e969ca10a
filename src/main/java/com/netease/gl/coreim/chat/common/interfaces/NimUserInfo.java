package com.netease.gl.coreim.chat.common.interfaces;

import com.netease.gl.coreim.chat.common.constant.GenderEnum;

import java.util.Map;

/**
 * 聊天用户资料
 */
public interface NimUserInfo extends UserInfo {

    String getSignature();

    GenderEnum getGenderEnum();

    String getEmail();

    String getBirthday();

    String getMobile();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
