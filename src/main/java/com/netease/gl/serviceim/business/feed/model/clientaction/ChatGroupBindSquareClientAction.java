package com.netease.gl.serviceim.business.feed.model.clientaction;

/** The client action of a system message telling that a chat group was bound to a circle; operationDesc is its link text. */
public class ChatGroupBindSquareClientAction {

    public String operationDesc;
    public String cgid;
}
