/*
 * Holds a category label together with the users listed under it, as delivered in lists by the
 * team-member grid load.
 */
package com.netease.gl.business.teammember.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public class TeamMembersMainEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String category;
    private List<UserInfo> userInfoList;

    public String getCategory() {
        return this.category;
    }

    public List<UserInfo> getUserInfoList() {
        return this.userInfoList;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setUserInfoList(List<UserInfo> list) {
        // Keeps the caller's list reference rather than a copy.
        this.userInfoList = list;
    }
}
