/*
 * Exposes the six views of the game circle progress layout as final fields and provides inflate
 * and bind entry points for it. Each public entry point first hands its arguments to PatchProxy
 * with changeQuickRedirect and returns the proxy result when supported. Otherwise it supplies
 * DataBindingUtil's default component and calls a deprecated overload that does the work with the
 * view_game_circle_progress layout id. A subclass locates the views and passes them to the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

public abstract class ViewGameCircleProgressBinding extends ViewDataBinding {
    /**
     * Passed to each PatchProxy.proxy call below; a supported result replaces the normal inflate
     * or bind path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView downloadIv;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final ProgressBar pbLoadingProgress;
    @NonNull
    public final GlCircularProgressBar pgb;
    @NonNull
    public final TextView tvPause;
    @NonNull
    public final TextView tvPengding;

    /**
     * Assignment follows the parameter list, so the caller must supply the views in exactly this
     * order, all non-null; layoutRoot is the ConstraintLayout.
     */
    public ViewGameCircleProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView downloadIv, ConstraintLayout layoutRoot, ProgressBar pbLoadingProgress, GlCircularProgressBar pgb, TextView tvPause, TextView tvPengding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadIv = downloadIv;
        this.layoutRoot = layoutRoot;
        this.pbLoadingProgress = pbLoadingProgress;
        this.pgb = pgb;
        this.tvPause = tvPause;
        this.tvPengding = tvPengding;
    }

    @NonNull
    public static ViewGameCircleProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The attachToRoot flag travels in the Object array as a Byte of 1 or 0, matched by
        // boolean.class in the type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31585, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewGameCircleProgressBinding.class);
        if (proxy.isSupported) {
            return (ViewGameCircleProgressBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameCircleProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root; with a
        // null root, no parent layout params are applied.
        return ViewDataBinding.<ViewGameCircleProgressBinding>inflateInternal(inflater, R.layout.view_game_circle_progress, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGameCircleProgressBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31586, new Class[]{LayoutInflater.class}, ViewGameCircleProgressBinding.class);
        if (proxy.isSupported) {
            return (ViewGameCircleProgressBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameCircleProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates without a parent and without attaching.
        return ViewDataBinding.<ViewGameCircleProgressBinding>inflateInternal(inflater, R.layout.view_game_circle_progress, null, false, component);
    }

    public static ViewGameCircleProgressBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31587, new Class[]{View.class}, ViewGameCircleProgressBinding.class);
        if (proxy.isSupported) {
            return (ViewGameCircleProgressBinding) proxy.result;
        }
        // Uses the default component, so bind works on a view inflated elsewhere without creating
        // a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameCircleProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewGameCircleProgressBinding)bind(component, view, R.layout.view_game_circle_progress);
    }
}
