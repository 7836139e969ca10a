package com.netease.gl.compfeed.circle.helper;

import com.netease.gl.glbase.log.page.param.Param;

/**
 * 选择圈子页的页面参数.
 */
public class SelectSquareParam extends Param {

    public String page_type;

    public String page_tab_name;

    public SelectSquareParam(String key, int pageType, String pageTabName) {
        super(key);
        this.page_type = String.valueOf(pageType);
        this.page_tab_name = pageTabName;
    }
}
