/*
 * Dismisses the team whose id is passed to BaseTeamProto, which supplies all the parameters; this
 * class only names the endpoint.
 */
package com.netease.gl.serviceim.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class DismissTeamProto extends BaseTeamProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DismissTeamProto(String id) {
        super(id);
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
