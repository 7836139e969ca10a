/*
 * Builds the request that accepts a team invitation; the team id goes to BaseRequest, and
 * packParams adds the logged-in user's uid as the inviter.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

import com.netease.gl.serviceim.sdk.Sdks;

public class AcceptInviteRequest extends BaseRequest {
    public AcceptInviteRequest(String teamId) {
        super(teamId);
    }

    @Override
    protected String api() {
        return "/im/team/acceptInvite";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        // The login user is read when the request is packed, not when it is constructed.
        json.addProperty("inviter", Sdks.serviceIMSdk.getLoginUser().getUid());
    }
}
