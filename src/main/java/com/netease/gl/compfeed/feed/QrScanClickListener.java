/*
 * Handles the title-bar QR button. It asks the home repo whether scanning needs login, requests
 * camera permission once that check passes, and on grant routes to the scanner. Each click is
 * logged with the feed fragment's page id.
 */
package com.netease.gl.compfeed.feed;

import android.app.Activity;
import android.view.View;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionRequest;
import com.netease.ps.widget.NoShiveringClick;

import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

class QrScanClickListener extends NoShiveringClick.Listener {
    final FeedFragment feedFragment;

    QrScanClickListener(FeedFragment fragment) {
        feedFragment = fragment;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        // The repo check and the click log are independent; the log is written even when the check
        // never emits.
        RepoHelper.getHomeRepo().isMKeyScanNeedAuth().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> requestCameraPermission(result));
        ComponentRegistry.serviceLogSdk.getLogger().log("clk2_infopage_14", "hint_content", "-9999",
                "page_id", PageLogUtil.getPageId(feedFragment));
    }

    private void requestCameraPermission(Boolean result) {
        // Proceeds when the repo says no login is needed, or when the fragment is already authed.
        // Otherwise checkAuthState calls bindCameraAuth to show the login dialog. A null result
        // falls through to the auth check.
        if ((result != null && !result) || feedFragment.checkAuthState(false, () -> bindCameraAuth())) {
            GLPermissionManager.getInstance().with(feedFragment)
                    .request(new PermissionCallback(this), new PermissionRequest.Builder()
                            .permission("android.permission.CAMERA")
                            .description(AppContextHolder.getContext().getString(R.string.base_permission_camera_single_introduce1))
                            .build());
        }
    }

    private void bindCameraAuth() {
        ComponentRegistry.serviceAccountSdk.getLoginManager().login(
                LoginIntentBuilder.with(feedFragment.getActivity()));
    }

    static class PermissionCallback extends PermissionRequest.Callback {
        QrScanClickListener listener;

        PermissionCallback(QrScanClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPermissionGranted() {
            // The scanner opens from the feed fragment's activity, as the side drawer's QR button does.
            Activity activity = listener.feedFragment.getActivity();
            if (activity != null) {
                Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(activity, activity.getClass(), Util.d(""));
            }
        }

        @Override
        public boolean onPermissionDenied() {
            // A denial ends the flow here; nothing is opened.
            return false;
        }
    }
}
