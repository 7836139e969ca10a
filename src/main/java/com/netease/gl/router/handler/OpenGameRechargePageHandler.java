package com.netease.gl.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.RouterAction;
import com.netease.gl.ui.helper.MobileGameRechargeHelper;

/**
 * Opens the mobile game recharge page; the scheme's "from" parameter names where it was opened
 * from.
 */
public class OpenGameRechargePageHandler extends AbsRouterHandler {

    private static final String KEY_FROM = "from";

    @Override
    int actionType() {
        return RouterAction.OPEN_GAME_RECHARGE_PAGE;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        String from = null;
        String link = params.getExtStr1();
        if (!TextUtils.isEmpty(link)) {
            from = Uri.parse(link).getQueryParameter(KEY_FROM);
        }
        MobileGameRechargeHelper.launchPage(context, from == null ? "" : from);
    }
}
