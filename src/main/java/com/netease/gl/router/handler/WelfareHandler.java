/*
 * Opens the welfare center web page for the route value only when the remote welfare switch config
 * allows it. handle observes the switch LiveData, and the observer removes itself on its first
 * call, so each route acts once on one config value. A hidden config, an accessForbidden flag in
 * its ext, or a version list naming the local build shows a "closed" toast instead; otherwise the
 * page opens with the welfare title and background color.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class WelfareHandler  extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 13;
    }

    @Override
    public void handle(final Context context, @NonNull final GlRouterParams params) {
        PatchProxyResult srProxyResult = PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82407, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE);
        if (srProxyResult.isSupported) {
            return;
        }
        new DefaultViewModel(BaseApplication.getApplication());
        final LiveData<AppConfigEntity> liveData = Sdks.getServiceConfigSdk().configState().getWelfareSwitchLd();
        // observeForever is bound to no lifecycle, so the observer stays registered until it
        // removes itself.
        liveData.observeForever(new Observer<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable AppConfigEntity data) {
                PatchProxyResult srProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 82412, new Class[]{AppConfigEntity.class}, Void.TYPE);
                if (srProxyResult.isSupported) {
                    return;
                }
                // Removing the observer first means later changes to the switch cannot open the
                // page again for this route.
                liveData.removeObserver(this);
                boolean mPermission = false;
                if (data != null) {
                    // With null data mPermission stays false, so isAccessForbidden's null branch
                    // is never reached from here and a missing config does not block the page
                    // through this check.
                    mPermission = data.hidden || isAccessForbidden(data);
                }
                // isContainVersion returns false for null, so a null config opens the page.
                boolean mPermissionVersion = isContainVersion(data);
                if (mPermission || mPermissionVersion) {
                    ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_app_config_handler_welfare_center_is_closed__please_look_forward_to_it_));
                    return;
                }
                // The route value goes straight to the web launcher; only the title and background
                // color are chosen here.
                Sdks.serviceH5Sdk.webLaunchUtil().launchDirect(context, params.getValue(),
                        ContextProvider.getGlobalContext().getString(R.string.main_app_config_handler_welfare_centre),
                        true, false, false, R.color.welfare_center_bg, false);
            }
        });
    }

    private boolean isAccessForbidden(AppConfigEntity appConfigEntity) {
        PatchProxyResult srProxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 82408, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
        if (srProxyResult.isSupported) {
            return (boolean) srProxyResult.result;
        }
        // Called directly, a null config counts as forbidden.
        if (appConfigEntity == null) {
            return true;
        }
        // A missing ext does not block; only an ext whose accessForbidden flag is true does.
        if (appConfigEntity.getExt() != null && appConfigEntity.getExt().accessForbidden) {
            return true;
        }
        return false;
    }

    private boolean isContainVersion(AppConfigEntity appConfigEntity) {
        PatchProxyResult srProxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 82409, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
        if (srProxyResult.isSupported) {
            return (boolean) srProxyResult.result;
        }
        // A missing or empty version list blocks no build.
        if (appConfigEntity == null || TextUtils.isEmpty(appConfigEntity.version)) {
            return false;
        }
        // Example: if the list splits into "x" and "y" and the local build name is "y", the loop
        // below returns true and the center is reported closed.
        String[] sVersionArray = appConfigEntity.version.split(Util.d("0A==\n"));
        String localVersion = YXFBuildInfo.getBuildName();
        boolean isMatchVersion = false;
        // Entries must equal the build name exactly; an entry with extra surrounding spaces does
        // not match.
        for (String version : sVersionArray) {
            if (version.equals(localVersion)) {
                isMatchVersion = true;
                break;
            }
        }
        return isMatchVersion;
    }

}
