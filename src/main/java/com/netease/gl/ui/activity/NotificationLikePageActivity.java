/*
 * Like notification page: supplies type 2 to NotificationPageActivity and a PageViewInfo built
 * from a NullParams with a Util.d string.
 */
package com.netease.gl.ui.activity;

import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.xcrash.Util;

public class NotificationLikePageActivity extends NotificationPageActivity {

    @Override
    int getType() {
        return 2;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
