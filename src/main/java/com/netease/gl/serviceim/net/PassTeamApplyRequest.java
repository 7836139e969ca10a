/*
 * Asks /im/team/passApply to accept a team join application. It adds the applicant's account to
 * whatever BaseRequest packs from teamIM.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

public class PassTeamApplyRequest extends BaseRequest {

    private String account;

    /**
     * With this constructor, account stays null and is sent as JSON null.
     */
    public PassTeamApplyRequest(String teamIM) {
        super(teamIM);
    }

    public PassTeamApplyRequest(String teamIM, String account) {
        super(teamIM);
        this.account = account;
    }

    @Override
    protected String api() {
        return "/im/team/passApply";
    }

    @Override
    protected void packParams(JsonObject object) {
        super.packParams(object);
        object.addProperty("account", account);
    }
}
