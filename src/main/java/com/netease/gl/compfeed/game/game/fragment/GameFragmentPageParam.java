package com.netease.gl.compfeed.game.game.fragment;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/**
 * The page parameters the game tab's pages log: the kind of page, the tab and its version.
 */
public class GameFragmentPageParam extends Param {
    @SerializedName("page_type")
    private String pageType;
    @SerializedName("tab_name")
    private String tabName;
    @SerializedName("version_info")
    private String versionInfo;

    public GameFragmentPageParam(String pageName) {
        super(pageName);
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
