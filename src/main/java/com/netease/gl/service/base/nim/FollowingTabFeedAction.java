package com.netease.gl.service.base.nim;

/** The client action of a system message that opens a feed of the following tab; operationDesc is its link text. */
public class FollowingTabFeedAction {

    public String operationDesc;
    public String feedId;
}
