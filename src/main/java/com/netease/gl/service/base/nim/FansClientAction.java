package com.netease.gl.service.base.nim;

/** The client action of a system message that opens the fans tab; operationDesc is its link text. */
public class FansClientAction {

    public String operationDesc;
}
