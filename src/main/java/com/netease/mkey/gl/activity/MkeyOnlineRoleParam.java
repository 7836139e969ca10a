package com.netease.mkey.gl.activity;

import com.netease.gl.glbase.log.page.param.Param;
import com.netease.xcrash.Util;

/**
 * The page parameters the online-roles page logs: the game and how many roles are online.
 */
public class MkeyOnlineRoleParam extends Param {
    private String appKey;
    private String onlineNum;

    public MkeyOnlineRoleParam() {
        super(Util.d(""));
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }
}
