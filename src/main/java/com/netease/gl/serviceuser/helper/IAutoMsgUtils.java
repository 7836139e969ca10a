package com.netease.gl.serviceuser.helper;

public interface IAutoMsgUtils {

    void sendFollowTipsIceBreakMessage(String chatId);
}
