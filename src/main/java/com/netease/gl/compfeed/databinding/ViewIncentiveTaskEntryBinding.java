/*
 * Exposes the single FrameLayout of the view_incentive_task_entry layout as a typed field, and
 * offers static entry points that inflate that layout or bind an existing view to it. Each
 * non-deprecated entry first asks PatchProxy whether a redirect handles the call and returns the
 * redirect's result if so. Otherwise it passes DataBindingUtil's default component to the matching
 * deprecated overload, which calls ViewDataBinding directly. A concrete subclass supplies the
 * FrameLayout through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewIncentiveTaskEntryBinding extends ViewDataBinding {
    /**
     * Passed to each PatchProxy.proxy call below together with a per-method number, such as 31618,
     * that picks which method the redirect is asked about.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flRoot;

    public ViewIncentiveTaskEntryBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flRoot) {
        super(bindingComponent, root, localFieldCount);
        // localFieldCount goes to ViewDataBinding; flRoot is simply stored.
        this.flRoot = flRoot;
    }

    @NonNull
    public static ViewIncentiveTaskEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a static call, so the receiver argument is null and the isStatic flag is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31618, new Class[]{LayoutInflater.class}, ViewIncentiveTaskEntryBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryBinding) result.result;
        }
        // There is no parent here, so the inflated root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewIncentiveTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the argument array as a Byte of 1 or 0, next to the declared
        // parameter types.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31617, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewIncentiveTaskEntryBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryBinding) result.result;
        }
        // Only reached when no redirect handled the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_incentive_task_entry under root, attaching it only if
        // attachToRoot is true, and casts the result. This overload makes no redirect check.
        return (ViewIncentiveTaskEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_entry, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewIncentiveTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but with a null parent and no attaching.
        return (ViewIncentiveTaskEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_entry, null, false, component);
    }

    public static ViewIncentiveTaskEntryBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31619, new Class[]{View.class}, ViewIncentiveTaskEntryBinding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryBinding) result.result;
        }
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewIncentiveTaskEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // Has no redirect check; it casts whatever binding ViewDataBinding returns for this layout
        // id.
        return (ViewIncentiveTaskEntryBinding)ViewDataBinding.bind(component, view, R.layout.view_incentive_task_entry);
    }
}
