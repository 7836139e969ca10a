/*
 * Rejects a team join application through /im/team/rejectApply. It sends the applicant and a
 * reason on top of BaseRequest's fields.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

public class RejectTeamApplyRequest extends BaseRequest {

    private String msg;
    private String id;

    /**
     * This constructor leaves msg and id null, so both keys go out as JSON null.
     */
    public RejectTeamApplyRequest(String teamIM) {
        super(teamIM);
    }

    public RejectTeamApplyRequest(String teamIM, String msg, String id) {
        super(teamIM);
        this.msg = msg;
        this.id = id;
    }

    @Override
    protected String api() {
        return "/im/team/rejectApply";
    }

    @Override
    protected void packParams(JsonObject object) {
        super.packParams(object);
        // The id field travels under the key account, and msg travels under reason.
        object.addProperty("account", id);
        object.addProperty("reason", msg);
    }
}
