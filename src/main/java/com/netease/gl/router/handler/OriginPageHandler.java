/*
 * Handles action 10 by mapping the value to a native page. Three exact strings open the key page,
 * the recharge page or role binding, each sending a logged-out user to login first. Values
 * containing one marker open a game circle by the id after a separator. Values containing either
 * of two other markers post a game search click event with the text after a separator. Tests run
 * in that order, so the first match wins, and any exception while routing is printed and
 * swallowed.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.search.event.GameQueryClickEvent;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class OriginPageHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 10;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routeParams) {
        openOtherPage(context, routeParams);
    }

    /**
     * An empty value returns here; a value that matches no branch also falls through with no
     * effect.
     */
    private void openOtherPage(Context context, @NonNull GlRouterParams routeParams) {
        if (TextUtils.isEmpty(routeParams.getValue())) {
            return;
        }
        try {
            String page = routeParams.getValue();
            if (TextUtils.equals(page, Util.d(""))) {
                openEKey(context);
            } else if (TextUtils.equals(page, Util.d(""))) {
                openECard(context);
            } else if (TextUtils.equals(page, Util.d(""))) {
                openBindRole(context);
            } else if (page.contains(Util.d(""))) {
                openGameCircle(context, page);
            } else if (page.contains(Util.d("")) || page.contains(
                    Util.d(""))) {
                // For a value without the separator, split yields one element and split[1] throws,
                // which the catch below absorbs, so no event is posted.
                String[] split = page.split(Util.d(""));
                String name = split[1];
                EventbusUtil.post(new GameQueryClickEvent(1000, name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is the second piece of the split, trimmed unless empty; a value without the separator
     * throws inside the try and opens nothing.
     */
    private void openGameCircle(Context context, String value) {
        try {
            String[] split = value.split(Util.d(""));
            String circle_id = split[1];
            GameCircleHelper.openGameCircle(context, !TextUtils.isEmpty(circle_id) ? circle_id.trim() : circle_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openEKey(Context context) {
        // Only logged-in users reach the key page, and when the config switch disables it, a toast
        // says it is unavailable instead.
        if (isAuth()) {
            if (isEkeyOpen()) {
                Sdks.compMKeySdk.openMkeyInOriginPageHandler(context);
            } else {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_app_ad_handler_general_s_order_is_temporarily_unavailable_));
            }
        } else {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }
    }

    private void openECard(Context context) {
        if (isAuth()) {
            Sdks.compMKeySdk.launchMKeyRechargeActivity(context);

        } else {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }
    }

    private void openBindRole(Context context) {
        if (isAuth()) {
            Sdks.getServiceAccount().ui().startGameRoleActivity(context);
        } else {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }
    }


    /**
     * Defaults to open. It turns false only when the switch config exists, lists the current build
     * name among its versions, and has a value equal to one of two strings; a missing config keeps
     * it open.
     */
    private boolean isEkeyOpen() {
        boolean isEkeyOpen = true;
        AppConfigEntity ekeySwitch = Sdks.getServiceConfigSdk().configState().getEKeySwitchLd().getValue();
        if (ekeySwitch != null && isContainVersion(ekeySwitch)) {
            if (Util.d("").equals(ekeySwitch.getValue()) || Util.d("").equals(ekeySwitch.getValue())) {
                isEkeyOpen = false;
            }
        }
        return isEkeyOpen;
    }

    /**
     * Each piece of the split version field must equal the build name exactly, with no trimming or
     * prefix match; a null config or empty field yields false.
     */
    private boolean isContainVersion(AppConfigEntity configEntity) {
        if (configEntity == null || TextUtils.isEmpty(configEntity.version)) {
            return false;
        }
        String[] versions = configEntity.version.split(Util.d(""));
        String curVersion = YXFBuildInfo.getBuildName();
        for (String version : versions) {
            if (version.equals(curVersion)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An exception while reading the auth state and a null state both count as not authenticated.
     */
    private boolean isAuth() {
        GLAuthState authState = null;
        try {
            authState = RepoHelper.getAuthRepo().getAuthState().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authState != null && authState.isAuthed();
    }

}
