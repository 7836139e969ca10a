/*
 * Decides which config entries this adapter claims by asking the service config SDK for each
 * entry's resolved type. It then maps a claimed entry to router params with route code 17 and the
 * entry's value.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsGameSafeQueryAdapter extends AbsCmsAdapter {

    /**
     * Matches entries whose resolved config type is 32 or 33.
     */
    @Override
    public boolean hit(AppConfigEntity config) {
        // Matching uses the manager's resolved type, not configType(), so the 1000 returned below
        // plays no part in this check.
        int configType = Sdks.getServiceConfigSdk().configManager().configType(config);
        switch (configType) {
            case 32:
                return true;
            case 33:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hit(Object config) {
        return hit((AppConfigEntity) config);
    }

    @Override
    int configType() {
        return 1000;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        return new GlRouterParams(17, config.getValue());
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }


}
