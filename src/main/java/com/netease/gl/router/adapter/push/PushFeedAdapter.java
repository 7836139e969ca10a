/*
 * Matches notifications whose jumpType is 5 through the inherited hit check and builds params with
 * code 2 that carry the entity's url. It then sets their extra string from a Util.d call before
 * returning them.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.xcrash.Util;

public class PushFeedAdapter extends AbsPushAdapter {

    @Override
    int jumpType() {
        return 5;
    }

    @Override
    public GlRouterParams parse(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return parse(entity);
    }

    public GlRouterParams parse(SystemNotificationEntity entity) {
        GlRouterParams params = new GlRouterParams(2, entity.url);
        params.setExtStr(Util.d(""));
        return params;
    }
}
