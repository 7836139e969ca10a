/*
 * Team-member request built from an account list and a team id; all body packing is inherited from
 * the base team-member proto, and this class only supplies the endpoint and the getReqParams
 * string.
 */
package com.netease.gl.serviceim.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceim.net.base.BaseTeamMemberProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * Desc: 设置群管理
 */
public class AddManagerProto extends BaseTeamMemberProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddManagerProto(List<String> accounts, String cgId) {
        super(accounts, cgId);
    }

    @Override
    public String getReqParams() {
        return Util.d("");
    }

    @Override
    public String api() {
        return Util.d("");
    }

}
