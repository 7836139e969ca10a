/*
 * handleUrl and its variants first offer a URL to ServiceH5Router, and only when it declines do
 * they apply the checks in WebUrlHelper. In that fallback, an empty URL returns false, a
 * restricted URL shows a blacklist dialog, a live-room URL opens the live list, and a URL outside
 * the whitelist gets a confirm dialog with a cancel button. A whitelisted URL returns false,
 * leaving the caller to load it. A true result means the URL was acted on, and exceptions inside
 * the public handlers are logged and reported as false.
 */
package com.netease.gl.serviceh5.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import tracking.ViewClickTracker;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.helper.ResourceHelper;

import com.netease.gl.serviceh5.component.ServiceH5Router;

/**
 * Process-wide singleton that sends URLs first to the app's router (ServiceH5Router), then to the restricted/whitelist
 * checks in WebUrlHelper.
 */
public class UrlRouter implements ResourceHelper {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static UrlRouter Instance;

    private UrlRouter() {
    }

    public static UrlRouter getInstance() {
        if (Instance == null) {
            // Double-checked creation, locking on the JsPictureIdManager class object.
            synchronized (JsPictureIdManager.class) {
                if (Instance == null) {
                    Instance = new UrlRouter();
                }
            }
        }
        return Instance;
    }


    @Override
    public boolean tryRoute(Context context, String url) {
        try {
            // A router exception is logged and treated the same as the router not handling the
            // URL.
            return ServiceH5Router.INSTANCE.getRouter().glRouterHandle(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Records the click for tracking, then closes the dialog the listener was bound to.
     */
    private static void onLeftDismissClick(CommonDialog dialog, View v) {
        ViewClickTracker.trackViewOnClick(v);
        dialog.dismiss();
    }


    private static void onRightDismissClick(CommonDialog dialog, View v) {
        ViewClickTracker.trackViewOnClick(v);
        dialog.dismiss();
    }

    private boolean openUrlOrDialog(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (WebUrlHelper.getInstance().isRestrictedUrl(url)) {
            WebUrlHelper.getInstance().createBlackListDialog(context, url).show();

        } else if (WebUrlHelper.getInstance().isDsRoomUrl(url)) {
            ServiceH5Router.INSTANCE.getRouter().launchCCLiveListActivity(context, url);
        } else if (!WebUrlHelper.getInstance().isWhiteListUrl(url)) {
            // 不在白名单内，弹窗提示
            CommonDialog dialog = WebUrlHelper.getInstance().createOpenDialog(context, url, title);
            // The cancel listener closes over this dialog, so a click dismisses exactly the dialog
            // that was created here.
            dialog.setLeftAction(ContextProvider.getGlobalContext().getString(R.string.compmkey_config_dialog_cancel), (v) -> onLeftDismissClick(dialog, v));
            dialog.show();
        } else {
            // Whitelisted URLs are left to the caller; false here means the URL should be opened
            // normally.
            return false;
        }
        return true;
    }

    @Override
    public boolean canRoute(String url) {
        // Only asks the router; WebUrlHelper is not consulted, and exceptions are not caught here.
        return ServiceH5Router.INSTANCE.getRouter().glRouterCanHandle(url);
    }

    public boolean handleUrl(Context context, String url, String title) {
        try {
            // Short-circuit order: when the router handles the URL, no restriction or whitelist
            // check runs.
            return tryRoute(context, url) || openUrlOrDialog(context, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same decision chain as openUrlOrDialog, except the non-whitelisted case builds its dialog
     * with the caller's message, cancel, button text and action flags.
     */
    private boolean openUrlOrDialogWithOptions(Context context, String url, String title, String message,
                                               boolean canceled, String ok_btn_text, boolean trusted_hosts_action, boolean domain_dialog_action) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (WebUrlHelper.getInstance().isRestrictedUrl(url)) {
            WebUrlHelper.getInstance().createBlackListDialog(context, url).show();
        } else if (WebUrlHelper.getInstance().isDsRoomUrl(url)) {
            ServiceH5Router.INSTANCE.getRouter().launchCCLiveListActivity(context, url);
        } else if (!WebUrlHelper.getInstance().isWhiteListUrl(url)) {
            // 不在白名单内，弹窗提示
            CommonDialog dialog = WebUrlHelper.getInstance()
                    .createOpenWithOptionsDialog(context, url, title, message, canceled,
                            ok_btn_text, trusted_hosts_action, domain_dialog_action);
            dialog.setLeftAction(
                    ContextProvider.getGlobalContext().getString(R.string.compmkey_config_dialog_cancel),
                    v -> onRightDismissClick(dialog, v));
            dialog.show();
        } else {
            return false;
        }
        return true;
    }

    public boolean handleUrlWithOptions(Context context, String url, String title, String message, boolean canceled,
                                        String ok_btn_text, boolean trusted_hosts_action, boolean domain_dialog_action) {
        try {
            return tryRoute(context, url) ||
                    openUrlOrDialogWithOptions(context, url, title, message, canceled,
                            ok_btn_text, trusted_hosts_action, domain_dialog_action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean handleUrlInFragment(Fragment fragment, Context context, String url, String title) {
        try {
            // The fragment is used only for the router attempt; the fallback dialogs are built
            // from the context.
            return routeFromFragment(fragment, context, url) || openUrlOrDialog(context, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean routeFromFragment(Fragment fragment, Context context, String url) {
        try {
            return ServiceH5Router.INSTANCE.getRouter().glRouterHandle(fragment, context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Routes the url from the fragment when one is given, else from the context; no title. */
    public static boolean route(Context context, Fragment fragment, String url) {
        // Both paths pass a null title into the fallback dialog.
        return fragment == null ? getInstance().handleUrl(context, url, null)
                : getInstance().handleUrlInFragment(fragment, context, url, null);
    }
}
