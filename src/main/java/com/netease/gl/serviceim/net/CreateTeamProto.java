/*
 * Creates a team from the settings given to the constructor and reads back the created team.
 * packParams writes each setting as its own parameter, turns the account list into a JSON array,
 * and sends name only when it is non-empty. unpackResults parses the response object into a
 * TeamEntity and copies its id into teamId. Both methods run their body only when PatchProxy
 * reports that no patch handles the call, using an inverted condition instead of an early return.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class CreateTeamProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String announcement;
    private int beinvitemode;
    private String custom;
    private String icon;
    private String intro;
    private int invitemode;
    private int joinmode;
    /**
     * Account ids to include in the new team; a null list is sent as an empty array.
     */
    private List<String> account;
    private String msg;
    private int teamMemberLimit;
    private String name;
    /**
     * teamEntity and teamId stay null until unpackResults runs, and teamId also stays null if
     * parsing yields no entity.
     */
    private TeamEntity teamEntity;
    private int upcustommode;
    private int uptinfomode;
    private String teamId;

    /**
     * Stores each argument unchanged; nothing here checks the ranges of the int mode arguments,
     * which packParams sends as plain numbers.
     */
    public CreateTeamProto(String name, String announcement, int beinvitemode, String custom, String icon, String intro, int invitemode, int joinmode, List<String> account, String msg, int teamMemberLimit,int  upcustommode,int uptinfomode) {
        this.announcement = announcement;
        this.beinvitemode = beinvitemode;
        this.custom = custom;
        this.icon = icon;
        this.intro = intro;
        this.invitemode = invitemode;
        this.joinmode = joinmode;
        this.account = account;
        this.msg = msg;
        this.teamMemberLimit = teamMemberLimit;
        this.name = name;
        this.upcustommode = upcustommode;
        this.uptinfomode = uptinfomode;
    }

    public TeamEntity getTeamEntity() {
        return this.teamEntity;
    }

    public String getTeamId() {
        return this.teamId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // The whole body sits inside this condition, so a patch that handles the call also skips
        // super.packParams.
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114614, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), this.announcement);
            // Ints are boxed with Integer.valueOf because JsonObject.addProperty takes a Number
            // for numeric values.
            params.addProperty(Util.d(""), Integer.valueOf(this.beinvitemode));
            params.addProperty(Util.d(""), this.custom);
            params.addProperty(Util.d(""), this.icon);
            params.addProperty(Util.d(""), this.intro);
            params.addProperty(Util.d(""), Integer.valueOf(this.invitemode));
            params.addProperty(Util.d(""), Integer.valueOf(this.joinmode));
            params.addProperty(Util.d(""), Integer.valueOf(0));
            // The array is rebuilt on every call: account ["a","b"] becomes ["a","b"], and a null
            // account stays [].
            JsonArray jsonArray = new JsonArray();
            if (this.account != null) {
                for (String accid : this.account) {
                    jsonArray.add(accid);
                }
            }

            params.add(Util.d(""), jsonArray);
            params.addProperty(Util.d(""), this.msg);
            // A null or empty name is left out entirely, while the other string fields are added
            // even when null.
            if (!TextUtils.isEmpty(this.name)) {
                params.addProperty(Util.d(""), this.name);
            }

            params.addProperty(Util.d(""), Integer.valueOf(this.upcustommode));
            params.addProperty(Util.d(""), Integer.valueOf(this.uptinfomode));
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 114615, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(result);
            // The whole result object is mapped onto TeamEntity; the null check covers the case
            // where conversion returns null, leaving teamId unset.
            this.teamEntity = JsonUtil.fromJson(result, TeamEntity.class);
            if (this.teamEntity != null) {
                this.teamId = this.teamEntity.getId();
            }
        }
    }
}
