package com.netease.gl.service.base.nim;

/** The client action of a system message that opens the chat group rank of a circle; operationDesc is its link text. */
public class ChatGroupRankClientAction {

    public String operationDesc;
    public String squareId;
}
