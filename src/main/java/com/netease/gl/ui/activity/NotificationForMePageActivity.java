/*
 * For-me notification page: supplies type 0 to NotificationPageActivity and a PageViewInfo built
 * from a NullParams with a Util.d string.
 */
package com.netease.gl.ui.activity;

import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.xcrash.Util;

public class NotificationForMePageActivity extends NotificationPageActivity {

    @Override
    int getType() {
        return 0;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
