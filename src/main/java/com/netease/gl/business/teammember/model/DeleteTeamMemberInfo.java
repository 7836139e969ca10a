package com.netease.gl.business.teammember.model;

import java.io.Serializable;
import java.util.List;

/**
 * 被移出群的成员: 帐号与昵称一一对应, 随结果回到群资料页.
 */
public class DeleteTeamMemberInfo implements Serializable {

    private final List<String> userIdList;

    private final List<String> userNickList;

    public DeleteTeamMemberInfo(List<String> userIdList, List<String> userNickList) {
        this.userIdList = userIdList;
        this.userNickList = userNickList;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public List<String> getUserNickList() {
        return userNickList;
    }
}
