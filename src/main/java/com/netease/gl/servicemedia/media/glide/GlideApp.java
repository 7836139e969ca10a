/*
 * Exposes Glide's static entry points through a holder class that cannot be instantiated, with
 * each method forwarding to the Glide call of the same name. Most methods first pass their
 * arguments to PatchProxy.proxy. When the result reports isSupported, they return the redirected
 * result, or return early if they are void, and Glide is never called. The with overloads return a
 * request manager tied to an Activity, fragment, View or Context, cast to GlideRequests. The init,
 * tearDown and enableHardwareBitmaps methods change Glide's process-wide singleton, so their
 * effects reach every caller.
 */
package com.netease.gl.servicemedia.media.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class GlideApp {
    // Hook used by the Robust hot-patch framework to redirect method calls.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so the class is reached only through its static methods.
     */
    private GlideApp() {

    }


    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
	// The empty arrays match this method's zero parameters, and null stands in for the receiver
	// that a static method lacks.
	if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103274, new Class[0], Void.TYPE).isSupported) {
	    return;
	}
	Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
	// A redirected call returns its own result cast to Glide, in place of the singleton from
	// Glide.get.
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 103272, new Class[]{Context.class}, Glide.class);
	return proxy.isSupported ? (Glide) proxy.result : Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 103270, new Class[]{Context.class}, File.class);
	return proxy.isSupported ? (File) proxy.result : Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String str) {
	// The str name is passed to Glide unchanged, and the result can be null, as the annotation
	// allows.
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 103271, new Class[]{Context.class, String.class}, File.class);
	return proxy.isSupported ? (File) proxy.result : Glide.getPhotoCacheDir(context, str);
    }


    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder glideBuilder) {
	// When the call is redirected, Glide.init is skipped, so the builder's settings are not
	// applied.
	if (PatchProxy.proxy(new Object[]{context, glideBuilder}, null, changeQuickRedirect, true, 103273, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) {
	    return;
	}
	Glide.init(context, glideBuilder);
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(Glide glide) {
	// Forwards straight to Glide, with no redirect check before the call.
	Glide.init(glide);
    }


    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
	// A redirected call returns early, so the existing Glide singleton is left in place.
	if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103275, new Class[0], Void.TYPE).isSupported) {
	    return;
	}
	Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 103277, new Class[]{Activity.class}, GlideRequests.class);
	// The cast throws ClassCastException unless the request manager that Glide returns is a
	// GlideRequests, and the same holds for every with overload.
	return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
	// Forwards the platform Fragment straight to Glide, with no redirect check.
	return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 103276, new Class[]{Context.class}, GlideRequests.class);
	// Glide chooses the request manager's scope from the kind of Context it is given.
	return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 103280, new Class[]{View.class}, GlideRequests.class);
	return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 103279, new Class[]{androidx.fragment.app.Fragment.class}, GlideRequests.class);
	// This overload takes the androidx Fragment, unlike the deprecated platform Fragment overload
	// above.
	return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
	PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragmentActivity}, null, changeQuickRedirect, true, 103278, new Class[]{FragmentActivity.class}, GlideRequests.class);
	return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) Glide.with(fragmentActivity);
    }


}
