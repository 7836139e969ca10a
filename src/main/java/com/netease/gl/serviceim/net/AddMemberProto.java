/*
 * Team-member request built from an account list, a team id and a message. packParams lets the
 * base proto pack its fields and then appends the message. getAccounts rebuilds the account list
 * from the team members held by the base proto instead of returning the constructor's list.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.serviceim.net.base.BaseTeamMemberProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 群加人
 */
public class AddMemberProto extends BaseTeamMemberProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Free-text message sent with the request; if it is null, Gson stores a JSON null under its
     * key.
     */
    private String msg;

    public AddMemberProto(List<String> accounts, String cgId, String msg) {
        super(accounts, cgId);
        this.msg = msg;
    }

    public List<String> getAccounts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114583, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Null member entries are skipped, and a null member list yields an empty list rather than
        // null.
        List<String> ids = new ArrayList<>();
        if (getTeamMembers() != null) {
            for (TeamMember member : getTeamMembers()) {
                if (member != null) {
                    ids.add(member.getAccount());
                }
            }
        }
        return ids;
    }

    @Override
    public String getReqParams() {
        return Util.d("");
    }

    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114582, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), msg);
    }
}
