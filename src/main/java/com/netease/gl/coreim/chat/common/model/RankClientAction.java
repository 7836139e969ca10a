package com.netease.gl.coreim.chat.common.model;

/** The client action of a system message that opens a circle's ranking list; operationDesc is its link text. */
public class RankClientAction {

    public String operationDesc;
    public String squareId;
    public String rankingType;
    public String cycleType;
}
