/*
 * Routes navigation sources (ads, config entries, push notifications, URLs, scheme URIs, message
 * and link params) to a destination. Each source type has its own adapter chain that converts the
 * input into a GlRouterParams, and every successful conversion ends in the shared handler chain,
 * which picks a handler to act on it. Failures are absorbed: exceptions are printed and usually
 * become an error toast. Input that parses to null shows an update hint for ad, config and message
 * input, an error toast for pushes, and yields false for URL, scheme and link input. Push clicks
 * also check whether the app is running and report the outcome. Every method first consults the
 * PatchProxy hook and returns its result when supported.
 */
package com.netease.gl.router;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.router.adapter.link.LinkParams;
import com.netease.gl.router.adapter.msg.MsgParams;
import com.netease.gl.router.adapter.url.UrlParams;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class GlRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last stage shared by every source: handle(Context, GlRouterParams) passes parsed params
     * here.
     */
    private GlRouterHandlerChain mHandlerChain = GlRouterChainFactory.createHandlerChain();
    /**
     * One adapter chain per input type, built by the factory once per router instance; this class
     * only reads them afterwards.
     */
    private GlRouterAdapterChain<AdData> mAdAdapterChain = GlRouterChainFactory.createAdChain();
    private GlRouterAdapterChain<AppConfigEntity> mCmsAdapterChain = GlRouterChainFactory.createCmsChain();
    private GlRouterAdapterChain<SystemNotificationEntity> mPushAdapterChain = GlRouterChainFactory.createPushChain();
    private GlRouterAdapterChain<UrlParams> mUrlAdapterChain = GlRouterChainFactory.createUrlChain();
    private GlRouterAdapterChain<MsgParams> mMsgAdapterChain = GlRouterChainFactory.createMsgChain();
    private GlRouterAdapterChain<Uri> mSchemeAdapterChain = GlRouterChainFactory.createSchemeChain();
    private GlRouterAdapterChain<LinkParams> mLinkAdapterChain = GlRouterChainFactory.createLinkChain();

    /**
     * Shared path for ad, config and message input. A null input returns without any toast. A null
     * parse result, from no adapter hitting or the hit adapter returning null, shows the update
     * hint. An exception from parsing shows the error toast. Handler errors do not reach this
     * catch, because handle(Context, GlRouterParams) and the handler chain each swallow them.
     */
    private <T> void $handleInner(Context context, GlRouterAdapterChain<T> glRouterAdapterChain, T t) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, glRouterAdapterChain, t};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81293, new Class[]{Context.class, GlRouterAdapterChain.class, Object.class}, Void.TYPE).isSupported || t == null) {
            return;
        }
        try {
            GlRouterParams parse = glRouterAdapterChain.parse(t);
            if (parse != null) {
                handle(context, parse);
            } else {
                handleUpdate(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleError(context);
        }
    }

    private GlRouter() {
    }

    /**
     * The Holder class, and with it the router and all its chains, is created on the first call;
     * JVM class initialization makes that creation happen once even under concurrent calls.
     */
    public static GlRouter getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81288, new Class[0], GlRouter.class);
        if (patchProxyResult.isSupported) {
            return (GlRouter) patchProxyResult.result;
        }
        return Holder.sGlRouter;
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final GlRouter sGlRouter;

        private Holder() {
        }

        static {
            GlRouter glRouter = new GlRouter();
            sGlRouter = glRouter;
        }
    }

    /**
     * Final routing step for all sources. Exceptions are printed and dropped, so callers cannot
     * tell whether a handler ran, failed or was never found.
     */
    public void handle(Context context, GlRouterParams params) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, params};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81289, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            mHandlerChain.handle(context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handle(Context context, AdData adData) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, adData};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81290, new Class[]{Context.class, AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        $handleInner(context, mAdAdapterChain, adData);
    }

    public void handle(Context context, AppConfigEntity appConfigEntity) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, appConfigEntity};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81291, new Class[]{Context.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        $handleInner(context, mCmsAdapterChain, appConfigEntity);
    }

    public void handle(Context context, MsgParams msgParams) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, msgParams};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81292, new Class[]{Context.class, MsgParams.class}, Void.TYPE).isSupported) {
            return;
        }
        $handleInner(context, mMsgAdapterChain, msgParams);
    }

    /**
     * Returns true when a running task has the resolved WelcomeActivity component as its base
     * activity. Only the tasks returned by getRunningTasks(10) are examined, at most ten. A null
     * resolved component, no match, or any exception gives false, and false sends push handling
     * through the welcome screen.
     */
    private boolean isExistActivity(Context context) {
        boolean exists;
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81303, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        try {
            final ComponentName resolveActivity = new Intent(context, WelcomeActivity.class).resolveActivity(context.getPackageManager());
            // Look for a running task whose root activity is the welcome activity
            if (resolveActivity != null && ListUtils.find(((ActivityManager) context.getSystemService(Util.d(""))).getRunningTasks(10), info -> {
                ChangeQuickRedirect lambdaRedirect = GlRouter.changeQuickRedirect;
                Object[] lambdaArgs = {resolveActivity, info};
                PatchProxyResult lambdaResult = PatchProxy.proxy(lambdaArgs, null, lambdaRedirect, true, 81304, new Class[]{ComponentName.class, ActivityManager.RunningTaskInfo.class}, Boolean.TYPE);
                // ComponentName.equals compares package and class name, so only that exact
                // activity counts.
                return lambdaResult.isSupported ? ((Boolean) lambdaResult.result).booleanValue() : info.baseActivity.equals(resolveActivity);
            }) != null) {
                exists = true;
                return exists;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        exists = false;
        return exists;
    }

    /**
     * Handles a tapped push notification. A successful parse counts as success whether the params
     * are routed at once or passed to the welcome screen. A null parse shows the error toast and
     * is logged as failed.
     */
    public void handle(Context context, SystemNotificationEntity entity) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        boolean success = false;
        Object[] args = {context, entity};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81296, new Class[]{Context.class, SystemNotificationEntity.class}, Void.TYPE).isSupported || entity == null) {
            return;
        }
        try {
            GlRouterParams parse = mPushAdapterChain.parse(entity);
            if (parse != null) {
                // Example: the app was killed, so no task has the welcome activity as its base.
                // isExistActivity returns false, and the params are handed to
                // WelcomeActivity.startFromNotify instead of being routed directly. The same
                // happens while the startup helper reports startup in progress.
                if (Sdks.compMKeySdk.mkeyStartUpHelper().getsIsInStartUp() || !isExistActivity(context)) {
                    WelcomeActivity.startFromNotify(context, parse);
                } else {
                    handle(context, parse);
                }
                success = true;
            } else {
                handleError(context);
            }
            // Reports both the parsed and the unparsed outcome. The catch block reports false
            // itself, because an earlier exception skips this line.
            logPushClickResult(entity, success);
        } catch (Exception e) {
            e.printStackTrace();
            handleError(context);
            logPushClickResult(entity, false);
        }
    }

    /**
     * Returns true as soon as an adapter yields params, even if no handler then matches or the
     * handler throws, since handle(Context, GlRouterParams) hides both. A null parse returns false
     * with no toast, unlike the ad, config and message path. A parse exception shows the error
     * toast and returns false.
     */
    public boolean handle(Context context, UrlParams params) {
        boolean handled = false;
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, params};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81298, new Class[]{Context.class, UrlParams.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (params == null) {
            return false;
        } else {
            try {
                GlRouterParams parse = mUrlAdapterChain.parse(params);
                if (parse != null) {
                    handle(context, parse);
                    handled = true;
                }
                return handled;
            } catch (Exception e) {
                e.printStackTrace();
                handleError(context);
                return false;
            }
        }
    }

    /**
     * Same contract as the UrlParams overload, using the scheme chain: true only means the URI was
     * parsed into params.
     */
    public boolean handle(Context context, Uri uri) {
        boolean handled = false;
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, uri};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81299, new Class[]{Context.class, Uri.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (uri == null) {
            return false;
        } else {
            try {
                GlRouterParams parse = mSchemeAdapterChain.parse(uri);
                if (parse != null) {
                    handle(context, parse);
                    handled = true;
                }
                return handled;
            } catch (Exception e) {
                e.printStackTrace();
                handleError(context);
                return false;
            }
        }
    }

    /**
     * Same contract, using the link chain.
     */
    public boolean handle(Context context, LinkParams linkParams) {
        boolean handled = false;
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context, linkParams};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81302, new Class[]{Context.class, LinkParams.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (linkParams == null) {
            return false;
        } else {
            try {
                GlRouterParams parse = mLinkAdapterChain.parse(linkParams);
                if (parse != null) {
                    handle(context, parse);
                    handled = true;
                }
                return handled;
            } catch (Exception e) {
                e.printStackTrace();
                handleError(context);
                return false;
            }
        }
    }

    /**
     * Tells whether the scheme chain parses the URI, without routing and with no toast on failure.
     * It still runs the matched adapter's afterParse and parse, so whatever those do also happens
     * here.
     */
    public boolean canHandle(Uri uri) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        boolean handleable = false;
        Object[] args = {uri};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81300, new Class[]{Uri.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (uri == null) {
            return false;
        } else {
            try {
                if (mSchemeAdapterChain.parse(uri) != null) {
                    handleable = true;
                }
                return handleable;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Link counterpart of canHandle(Uri): it also runs afterParse and parse, and gives false on
     * null input or an exception.
     */
    public boolean canHandle(LinkParams linkParams) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        boolean handleable = false;
        Object[] args = {linkParams};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81301, new Class[]{LinkParams.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (linkParams == null) {
            return false;
        } else {
            try {
                if (mLinkAdapterChain.parse(linkParams) != null) {
                    handleable = true;
                }
                return handleable;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Shown when ad, config or message input parses to null. The text comes from the update_hint
     * resource, read through the global context, while the toast is shown on the given context.
     */
    private void handleUpdate(Context context) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81295, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.update_hint));
    }

    /**
     * Reports the push outcome with the entity's push id, task id and full JSON form. The success
     * flag is boxed as a Byte of 1 or 0 in the hook's argument array, while its declared type
     * stays boolean.
     */
    private void logPushClickResult(SystemNotificationEntity entity, boolean success) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {entity, new Byte(success ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81297, new Class[]{SystemNotificationEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String pushDataStr = JsonUtil.toJsonString(entity);
        Sdks.getServicePushSdk().pushLogHelper().pushMessageClickResult(entity.push_id, entity.push_task_id, pushDataStr, success);
    }

    /**
     * Shows a long toast on the application context; the passed context is used only for the hook
     * arguments.
     */
    private void handleError(Context context) {
        ChangeQuickRedirect changeQuickRedirect = GlRouter.changeQuickRedirect;
        Object[] args = {context};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81294, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showLongToast(BaseApplication.getApplication(), Util.d(""));
    }
}
