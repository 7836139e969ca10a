/*
 * Exposes the six views of view_game_circle_progress_for_permission_dialog, among them a
 * GlCircularProgressBar and a standard ProgressBar, together with the static ways to obtain them.
 * bind(View) and the two simpler inflate overloads each consult PatchProxy.proxy first, and only
 * when the result is not marked isSupported do they continue with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads take the component explicitly,
 * hand off to ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout id, and
 * cast the binding they get back.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

public abstract class ViewGameCircleProgressForPermissionDialogBinding extends ViewDataBinding {
    /**
     * Shared by every patch check in the static factories and never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView downloadIv;
    /**
     * The ConstraintLayout at the top of the tree, the view whose tag the Impl clears.
     */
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
     * Stores each view once; tvPause and tvPengding come last, matching the Impl's slots 2 and 1.
     */
    public ViewGameCircleProgressForPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView downloadIv, ConstraintLayout layoutRoot, ProgressBar pbLoadingProgress, GlCircularProgressBar pgb, TextView tvPause, TextView tvPengding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadIv = downloadIv;
        this.layoutRoot = layoutRoot;
        this.pbLoadingProgress = pbLoadingProgress;
        this.pgb = pgb;
        this.tvPause = tvPause;
        this.tvPengding = tvPengding;
    }

    public static ViewGameCircleProgressForPermissionDialogBinding bind(@NonNull View root) {
        // When the proxy result is marked isSupported, its result is cast and returned and
        // bind(root, component) is never reached.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 80595, new Class[]{View.class}, ViewGameCircleProgressForPermissionDialogBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameCircleProgressForPermissionDialogBinding) proxyResult.result;
        }
        // Uses the default component, which stays null unless one was set through DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameCircleProgressForPermissionDialogBinding bind(@NonNull View root, @Nullable Object component) {
        // Passes this layout's id so the mapper builds the matching binding for root.
        return (ViewGameCircleProgressForPermissionDialogBinding) ViewDataBinding.bind(component, root, R.layout.view_game_circle_progress_for_permission_dialog);
    }

    @NonNull
    public static ViewGameCircleProgressForPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same check as bind(View), with LayoutInflater as the declared type and a different
        // integer argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80594, new Class[]{LayoutInflater.class}, ViewGameCircleProgressForPermissionDialogBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameCircleProgressForPermissionDialogBinding) proxyResult.result;
        }
        // Routes through inflate(LayoutInflater, Object), which inflates with a null parent and no
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGameCircleProgressForPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 when true and 0 when false, while Boolean.TYPE stays
        // in the Class array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80593, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewGameCircleProgressForPermissionDialogBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameCircleProgressForPermissionDialogBinding) proxyResult.result;
        }
        // Reached only when no patch result is supported; all three layout arguments pass through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameCircleProgressForPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated views become children of root.
        return (ViewGameCircleProgressForPermissionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_game_circle_progress_for_permission_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewGameCircleProgressForPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixes root to null and attachToRoot to false, so the views start detached.
        return (ViewGameCircleProgressForPermissionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_game_circle_progress_for_permission_dialog, null, false, component);
    }
}
