package com.netease.mkey.gl.activity;

import com.netease.gl.glbase.log.page.param.Param;
import com.netease.xcrash.Util;

/**
 * The page parameters the key's main page logs: the game shown, the kind of page (1 without a
 * game, 2 with one) and whether quick start is on.
 */
public class MkeyMainParam extends Param {
    private String gameCode = "";
    private String pageType;
    private String quickStartStatus;

    public MkeyMainParam() {
        super(Util.d(""));
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getQuickStartStatus() {
        return quickStartStatus;
    }

    public void setQuickStartStatus(String quickStartStatus) {
        this.quickStartStatus = quickStartStatus;
    }
}
