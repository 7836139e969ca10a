/*
 * Team request that carries a square id: the base team proto packs the team id, and packParams
 * adds the square id given to the constructor.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class BindSquareProto extends BaseTeamProto {
    /**
     * Public constant for the square-id name; packParams takes its key from Util.d, not from this
     * constant.
     */
    public static final String SQUARE_ID = "squareId";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String squareId;

    public BindSquareProto(String cgId, String stSquareId) {
        super(cgId);
        squareId = stSquareId;
    }

    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114601, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), squareId);
    }
}
