/*
 * Sends the team id through BaseTeamProto and adds an account property after the base parameters.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class PassApplyProto extends BaseTeamProto {
    private String account;

    /**
     * With this constructor account stays null, and packParams sends that key as JSON null.
     */
    public PassApplyProto(String id) {
        super(id);
    }

    public PassApplyProto(String id, String account) {
        super(id);
        this.account = account;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        paramsObject.addProperty(Util.d(""), account);
    }
}
