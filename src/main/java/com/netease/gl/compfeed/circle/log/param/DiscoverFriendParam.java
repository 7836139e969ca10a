package com.netease.gl.compfeed.circle.log.param;

import com.netease.gl.glbase.log.page.param.Param;

/**
 * 发现好友页的页面参数.
 */
public class DiscoverFriendParam extends Param {

    public String status;

    public DiscoverFriendParam(String key, String status) {
        super(key);
        this.status = status;
    }
}
