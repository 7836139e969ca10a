package com.netease.gl.service.base.nim;

/** The client action of a system message that opens a circle's medal page; operationDesc is its link text. */
public class GetMedalClientAction {

    public String operationDesc;
    public String squareId;
}
