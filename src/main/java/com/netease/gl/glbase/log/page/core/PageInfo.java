package com.netease.gl.glbase.log.page.core;

import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.log.page.param.UnknownParams;

/** The page view that a screen builds in buildPageInfo(): its parameters, the rest filled in by the screen. */
public class PageInfo extends PageViewInfo {

    public PageInfo() {
        super(new UnknownParams());
    }

    public PageInfo(Param param) {
        super(param == null ? new UnknownParams() : param);
    }

    /** Sets the page's name (the {@link #name} field). */
    public void setPageName(String pageName) {
        name = pageName;
    }
}
