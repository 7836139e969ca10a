/*
 * Gives typed access to the one view in the merge_incentive_task_container layout, an
 * IncentiveTaskEntryView, and offers static ways to inflate that layout or bind a view that is
 * already inflated. Each public non-deprecated entry first calls PatchProxy.proxy with
 * changeQuickRedirect, and returns the proxy's result whenever isSupported is true. Otherwise the
 * short overloads add DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id, and the library then builds the concrete subclass, which passes the located view into the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;

public abstract class MergeIncentiveTaskContainerBinding extends ViewDataBinding {
    /**
     * A static hook that every PatchProxy.proxy call in this class reads; the result of the call
     * decides whether the method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final IncentiveTaskEntryView vIncentiveTaskEntry;

    /**
     * Subclasses call this with the entry view already found; __localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    public MergeIncentiveTaskContainerBinding(Object __bindingComponent, View __root, int __localFieldCount, IncentiveTaskEntryView vIncentiveTaskEntry) {
        super(__bindingComponent, __root, __localFieldCount);
        this.vIncentiveTaskEntry = vIncentiveTaskEntry;
    }

    @NonNull
    public static MergeIncentiveTaskContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy receives the arguments, their parameter types and the return class. When the
        // result is supported, that object is cast and returned, and nothing is inflated here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31318, new Class[]{LayoutInflater.class}, MergeIncentiveTaskContainerBinding.class);
        if (proxyResult.isSupported) {
            return (MergeIncentiveTaskContainerBinding) proxyResult.result;
        }
        // With no parent given, inflation goes through the component overload, which passes a null
        // root and a false attach flag.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeIncentiveTaskContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object[]
        // of arguments, while Boolean.TYPE still describes the parameter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31317, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MergeIncentiveTaskContainerBinding.class);
        if (proxyResult.isSupported) {
            return (MergeIncentiveTaskContainerBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeIncentiveTaskContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout under the given parent, with the given attach flag,
        // and returns its binding; component may be null.
        return ViewDataBinding.<MergeIncentiveTaskContainerBinding>inflateInternal(inflater, R.layout.merge_incentive_task_container, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MergeIncentiveTaskContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // Same inflation as above, but the view always stays detached because root is null and
        // attachToRoot is false.
        return ViewDataBinding.<MergeIncentiveTaskContainerBinding>inflateInternal(inflater, R.layout.merge_incentive_task_container, null, false, component);
    }

    public static MergeIncentiveTaskContainerBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31319, new Class[]{View.class}, MergeIncentiveTaskContainerBinding.class);
        if (proxyResult.isSupported) {
            return (MergeIncentiveTaskContainerBinding) proxyResult.result;
        }
        // Binds a view that is already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeIncentiveTaskContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so this cast depends on the layout id mapping
        // to this binding type.
        return (MergeIncentiveTaskContainerBinding)bind(component, view, R.layout.merge_incentive_task_container);
    }
}
