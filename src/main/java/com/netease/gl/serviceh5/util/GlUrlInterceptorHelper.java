/*
 * Decides what happens when an H5 page opens a URL, and returns true when the URL was consumed.
 * The intercept methods first offer the URL to the app router; only if the router declines does
 * processExternalUrl apply config lists. A blacklisted URL gets a blocking dialog, a live-list URL
 * opens its activity, and a whitelisted or empty URL returns false so the caller loads it
 * normally. Any other URL gets a confirmation dialog with a cancel button. Exceptions are printed
 * and count as not handled.
 */
package com.netease.gl.serviceh5.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.helper.IGlUrlInterceptorHelper;

import tracking.ViewClickTracker;

/**
 * 这个类用于处理外链接平台外部链接有特殊需求的情况，如需要外部弹窗，需要跟进外链配置添加外部弹窗的情况
 **/
public class GlUrlInterceptorHelper implements IGlUrlInterceptorHelper {
    /**
     * Created lazily by getInstance under double-checked locking.
     */
    private static GlUrlInterceptorHelper Instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private GlUrlInterceptorHelper() {

    }

    public static GlUrlInterceptorHelper getInstance() {
        // When a Robust redirect is installed and claims this call, its result replaces the normal
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 112415, new Class[0], GlUrlInterceptorHelper.class);
        if (result.isSupported) {
            return (GlUrlInterceptorHelper) result.result;
        } else {
            if (Instance == null) {
                synchronized (JsSelectPictureDBHelper.class) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    if (Instance == null) {
                        Instance = new GlUrlInterceptorHelper();
                    }
                }
            }
            return Instance;
        }
    }

    @Override
    public boolean interceptInternal(Fragment fragment, Context context, String inputUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, context, inputUrl}, this, changeQuickRedirect, false, 112419, new Class[]{Fragment.class, Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean processSuccess = false;
        try {
            // An exception from the router is treated the same as the router declining: the method
            // returns false, and intercept then moves on to external handling.
            processSuccess = ServiceH5Router.INSTANCE.getRouter().glRouterHandle(fragment, context, inputUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processSuccess;
    }

    @Override
    public boolean interceptInternal(Context context, String inputUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, inputUrl}, this, changeQuickRedirect, false, 112420, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean processSuccess = false;
        try {
            // Same as the Fragment overload, but without a Fragment for the router to use.
            processSuccess = ServiceH5Router.INSTANCE.getRouter().glRouterHandle(context, inputUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processSuccess;
    }

    @Override
    public boolean canIntercept(String inputUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputUrl}, this, changeQuickRedirect, false, 112421, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only asks whether the router could handle the URL, without routing it; unlike the other
        // methods, router exceptions are not caught here.
        return ServiceH5Router.INSTANCE.getRouter().glRouterCanHandle(inputUrl);
    }

    @Override
    public boolean intercept(Fragment fragment, Context context, String inputUrl, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, context, inputUrl, title}, this, changeQuickRedirect, false, 112416, new Class[]{Fragment.class, Context.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean processSuccess = false;
        try {
            //先判断内部路由在决定是否拦截外部url
            processSuccess = interceptInternal(fragment, context, inputUrl);
            // External handling runs only when the router did not consume the URL, so an internal
            // route never shows a dialog.
            if (!processSuccess) {
                processSuccess = processExternalUrl(context, inputUrl, title);
            }
        } catch (Exception e) {
            // If processExternalUrl throws, processSuccess keeps its false value from the router
            // step.
            e.printStackTrace();
        }

        return processSuccess;

    }

    @Override
    public boolean intercept(Context context, String inputUrl, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, inputUrl, title}, this, changeQuickRedirect, false, 112417, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean processSuccess = false;
        try {
            //先判断内部路由在决定是否拦截外部url
            processSuccess = interceptInternal(context, inputUrl);
            if (!processSuccess) {
                processSuccess = processExternalUrl(context, inputUrl, title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processSuccess;

    }

    @Override
    public boolean intercept(Context context, String inputUrl, String title, String subTitle, boolean isRoomId, String platform
            , boolean isTGame, boolean isShowingTop) {
        // The three booleans are boxed as Byte 1 or 0 in the proxy's argument array, while the
        // Class array declares them as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, inputUrl, title, subTitle, new Byte(isRoomId ? (byte) 1 : (byte) 0), platform, new Byte(isTGame ? (byte) 1 : (byte) 0), new Byte(isShowingTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112418, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, String.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean processSuccess = false;
        try {
            //先判断内部路由在决定是否拦截外部url
            processSuccess = interceptInternal(context, inputUrl);
            if (!processSuccess) {
                // The arguments map by position onto processExternalUrl's dialog options: isRoomId
                // becomes showMore, platform becomes moreContent, isTGame becomes showLeftFirst,
                // and isShowingTop becomes showRightFirst.
                processSuccess = processExternalUrl(context, inputUrl, title, subTitle, isRoomId, platform, isTGame, isShowingTop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processSuccess;

    }


    /**
     * Returns false only for an empty or whitelisted URL, meaning the caller should load it
     * itself; every other path returns true because a dialog or activity took over.
     */
    private boolean processExternalUrl(Context context, String inputUrl, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, inputUrl, title}, this, changeQuickRedirect, false, 112422, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(inputUrl)) {
            return false;
        } else if (ConfigDialogHelper.getInstance().isInBlackList(inputUrl)) {
            ConfigDialogHelper.getInstance().createBlackListDialog(context, inputUrl).show();

        } else {
            // The live-list check comes before the whitelist, so a live-list URL opens the
            // activity even when it is also whitelisted.
            if (ConfigDialogHelper.getInstance().isCCLiveListUrl(inputUrl)) {
                ServiceH5Router.INSTANCE.getRouter().launchCCLiveListActivity(context, inputUrl);
                return true;
            } else if (ConfigDialogHelper.getInstance().isInWhiteList(inputUrl)) {
                return false;
            } else {
                // A URL on none of the lists gets a confirmation dialog titled with the page
                // title; here only its left button is set, to the cancel string.
                IUnKnownUrlDialog commonDialog = ConfigDialogHelper.getInstance().createCommonUrlDialog(context, inputUrl, title);
                commonDialog.setLeftAction(ContextProvider.getGlobalContext().getString(R.string.compmkey_config_dialog_cancel), v -> {
                    // The click is tracked before the redirect check, so it is recorded even when
                    // a redirect replaces the dismiss.
                    ViewClickTracker.trackClick(v);
                    // The lambda body has its own proxy id, so a redirect can replace it apart
                    // from the enclosing method.
                    if (!PatchProxy.proxy(new Object[]{commonDialog, v}, null, changeQuickRedirect, true, 112425, new Class[]{IUnKnownUrlDialog.class, View.class}, Void.TYPE).isSupported) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
            }
            return true;
        }
        // Reached only after the blacklist dialog is shown, which also counts as consumed.
        return true;

    }

    /**
     * Follows the same decision order as the three-argument version, but passes subtitle and
     * button-order options to the confirmation dialog.
     */
    private boolean processExternalUrl(Context context, String inputUrl, String title, String subTitle, boolean showMore, String moreContent, boolean showLeftFirst, boolean showRightFirst) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, inputUrl, title, subTitle, new Byte(showMore ? (byte) 1 : (byte) 0), moreContent, new Byte(showLeftFirst ? (byte) 1 : (byte) 0), new Byte(showRightFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112423, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, String.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(inputUrl)) {
            return false;
        } else if (ConfigDialogHelper.getInstance().isInBlackList(inputUrl)) {
            ConfigDialogHelper.getInstance().createBlackListDialog(context, inputUrl).show();

        } else {
            if (ConfigDialogHelper.getInstance().isCCLiveListUrl(inputUrl)) {
                ServiceH5Router.INSTANCE.getRouter().launchCCLiveListActivity(context, inputUrl);
                return true;
            } else if (ConfigDialogHelper.getInstance().isInWhiteList(inputUrl)) {
                return false;
            } else {
                IUnKnownUrlDialog commonDialog = ConfigDialogHelper.getInstance().createCommonUrlDialog(context, inputUrl, title, subTitle, showMore, moreContent, showLeftFirst, showRightFirst);
                commonDialog.setLeftAction(ContextProvider.getGlobalContext().getString(R.string.compmkey_config_dialog_cancel), v -> {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{commonDialog, v}, null, changeQuickRedirect, true, 112424, new Class[]{IUnKnownUrlDialog.class, View.class}, Void.TYPE).isSupported) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
            }
            return true;
        }
        return true;

    }
}
