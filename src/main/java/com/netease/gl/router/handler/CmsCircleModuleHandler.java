/*
 * Handles action type 18 by opening CycleModuleActivity with the AppConfigEntity carried as the
 * router params' extra object. The string value is not read.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.circle.activity.CycleModuleActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsCircleModuleHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 18;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routerParams) {
        try {
            // instanceof is false for null, so a missing or differently typed extra object opens
            // nothing.
            if (routerParams.getExtObj() instanceof AppConfigEntity) {
                AppConfigEntity appConfigEntity = (AppConfigEntity) routerParams.getExtObj();
                CycleModuleActivity.start(context,appConfigEntity);
            }
        } catch (Exception e) {
            // A failure while starting the activity is printed and swallowed, so the router call
            // returns normally.
            e.printStackTrace();
        }
    }
}
