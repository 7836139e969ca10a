/*
 * Accepts a config entity in ListUtils queries exactly when the config service's config manager
 * reports its type as 14; the owner reference is stored and not read by hit.
 */
package com.netease.gl.ui.viewmodel;

import com.netease.gl.app.AppServiceLocator;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

class AppConfigHitFilter implements ListUtils.Queryable<AppConfigEntity> {
    final AppConfigViewModel owner;

    AppConfigHitFilter(AppConfigViewModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean hit(AppConfigEntity data) {
            return AppServiceLocator.getConfigService().configManager().configType(data)
                    == 14;
    }
}
