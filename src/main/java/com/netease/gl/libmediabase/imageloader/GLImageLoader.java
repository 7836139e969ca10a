/*
 * Static entry point for image loading. Five build overloads each return a new GlRequestOption as
 * an IImageLoader, tied to whichever Context, Activity, FragmentActivity, Fragment or View the
 * caller passes. The remaining methods forward straight to Glide. Clearing a view or target, and
 * emptying memory or disk caches, use the app-wide context from AppProfile. Pausing and resuming
 * use the caller's context. The pause, resume and cache calls first check
 * GlideUtil.isValidContextForGlide. Every method first lets PatchProxy supply the result.
 */
package com.netease.gl.libmediabase.imageloader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.libmediabase.imageloader.request.GlRequestOption;

public class GLImageLoader extends BaseImageLoader {
    /**
     * Hides BaseImageLoader.TAG, so code in this class logs under this class's own name.
     */
    public static final String TAG = GLImageLoader.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call creates a fresh GlRequestOption, so per-request settings are never shared between
     * loads.
     */
    public static IImageLoader build(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect2, true, 79535, new Class[]{Context.class}, IImageLoader.class);
        if (result.isSupported) {
            return (IImageLoader) result.result;
        }
        return new GlRequestOption(context);
    }

    /**
     * Same as the Context overload, but the loader is built from an Activity.
     */
    public static IImageLoader build(Activity activity) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect2, true, 79536, new Class[]{Activity.class}, IImageLoader.class);
        if (result.isSupported) {
            return (IImageLoader) result.result;
        }
        return new GlRequestOption(activity);
    }

    public static IImageLoader build(FragmentActivity fragmentActivity) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentActivity}, null, changeQuickRedirect2, true, 79537, new Class[]{FragmentActivity.class}, IImageLoader.class);
        if (result.isSupported) {
            return (IImageLoader) result.result;
        }
        return new GlRequestOption(fragmentActivity);
    }

    /**
     * Taking a Fragment rather than its Context lets the loader be bound to that Fragment.
     */
    public static IImageLoader build(Fragment fragment) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect2, true, 79538, new Class[]{Fragment.class}, IImageLoader.class);
        if (result.isSupported) {
            return (IImageLoader) result.result;
        }
        return new GlRequestOption(fragment);
    }

    /**
     * Builds the loader from a View, for callers that have no Activity or Fragment at hand.
     */
    public static IImageLoader build(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 79539, new Class[]{View.class}, IImageLoader.class);
        if (result.isSupported) {
            return (IImageLoader) result.result;
        }
        return new GlRequestOption(view);
    }

    /**
     * A null view is ignored. Clearing goes through the application-level request manager from
     * AppProfile, not one bound to the view.
     */
    public static void clearRequest(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 79540, new Class[]{View.class}, Void.TYPE).isSupported
                && view != null) {
            Glide.with(AppProfile.getContext()).clear(view);
        }
    }

    /**
     * Clears a custom Target the same way the View overload clears a view, ignoring null.
     */
    public static void clearRequest(Target target) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect2, true, 79541, new Class[]{Target.class}, Void.TYPE).isSupported
                && target != null) {
            Glide.with(AppProfile.getContext()).clear(target);
        }
    }

    /**
     * Only resumes when GlideUtil accepts the context, which avoids calling Glide.with on a
     * context that check rejects. Use it as the pair of pauseRequests with the same context.
     */
    public static void resumeRequest(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect2, true, 79542, new Class[]{Context.class}, Void.TYPE).isSupported
                && GlideUtil.isValidContextForGlide(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Pauses only the request manager for this context. Loads stay paused until resumeRequest is
     * called with the same context.
     */
    public static void pauseRequests(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect2, true, 79543, new Class[]{Context.class}, Void.TYPE).isSupported
                && GlideUtil.isValidContextForGlide(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    /**
     * Glide requires clearMemory to run on the main thread, so callers must invoke this from
     * there.
     */
    public static void clearMemoryCache() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 79544, new Class[0], Void.TYPE).isSupported
                && GlideUtil.isValidContextForGlide(AppProfile.getContext())) {
            Glide.get(AppProfile.getContext()).clearMemory();
        }
    }

    /**
     * Glide's clearDiskCache does disk work and must be called off the main thread; this method
     * does not switch threads itself.
     */
    public static void clearDiskCache() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 79545, new Class[0], Void.TYPE).isSupported
                && GlideUtil.isValidContextForGlide(AppProfile.getContext())) {
            Glide.get(AppProfile.getContext()).clearDiskCache();
        }
    }
}
