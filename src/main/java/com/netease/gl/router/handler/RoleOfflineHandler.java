/*
 * Handles action 16 by opening the role offline page through the key SDK, passing the value and,
 * as the role, the extras.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

public class RoleOfflineHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 16;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routeParams) {
        if (!TextUtils.isEmpty(routeParams.getValue())){
            // A null extras string becomes empty, so the SDK call always receives a non-null role;
            // an empty value skips the launch entirely.
            String role = routeParams.getExtStr() != null ?  routeParams.getExtStr() : "";
            Sdks.compMKeySdk.startRoleOfflineActivity(context,
                    routeParams.getValue(), role);
        }
    }
}
