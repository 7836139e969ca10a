package com.netease.gl.serviceim.business.team.utils;

/**
 * Implemented by SearchGroupChatClickLogHelper.
 */
public interface ISearchGroupChatClickLogHelper {

    String getApplyType();

    void setApplyType(String type);
}
