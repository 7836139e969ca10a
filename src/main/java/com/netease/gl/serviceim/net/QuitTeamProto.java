/*
 * Quits the team whose id is passed to BaseTeamProto; it adds nothing beyond its api() name.
 */
package com.netease.gl.serviceim.net;

import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class QuitTeamProto extends BaseTeamProto {
    public QuitTeamProto(String teamIdParam) {
        super(teamIdParam);
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
