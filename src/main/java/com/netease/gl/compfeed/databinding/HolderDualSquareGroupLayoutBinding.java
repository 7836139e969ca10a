/*
 * Declares the view fields of the square group layout and the static entry points that return a
 * binding for it, either from an existing view or by inflating the layout resource. Each
 * non-deprecated entry first offers the call to PatchProxy and returns its result when the call is
 * supported. Otherwise it forwards to an overload that takes DataBindingUtil's default component.
 * The deprecated overloads do the actual work through ViewDataBinding's bind or inflateInternal
 * with the holder_dual_square_group_layout resource. The constructor receives the views already
 * found and cast.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.dual.DualAdHotGroupView;

public abstract class HolderDualSquareGroupLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llGroupContainer;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vRedDot;
    @NonNull
    public final DualAdHotGroupView viewGroup1;
    @NonNull
    public final DualAdHotGroupView viewGroup2;
    @NonNull
    public final DualAdHotGroupView viewGroup3;
    /**
     * Argument order must match what a subclass passes. Three arguments share the type
     * DualAdHotGroupView and two share TextView, so a swap would still compile but would store the
     * wrong view in a field.
     */
    public HolderDualSquareGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llGroupContainer
        , TextView tvMore
        , TextView tvTitle
        , View vRedDot
        , DualAdHotGroupView viewGroup1
        , DualAdHotGroupView viewGroup2
        , DualAdHotGroupView viewGroup3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGroupContainer = llGroupContainer;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.vRedDot = vRedDot;
        this.viewGroup1 = viewGroup1;
        this.viewGroup2 = viewGroup2;
        this.viewGroup3 = viewGroup3;
    }

    public static HolderDualSquareGroupLayoutBinding bind(@NonNull View view) {
        // The view is boxed into the argument array and its class is listed so PatchProxy can
        // match the signature. A supported result is cast and returned without touching the
        // layout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 29404, new Class[]{ View.class }, HolderDualSquareGroupLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderDualSquareGroupLayoutBinding) proxyResult.result;
        }
        // On the normal path the two-argument overload is called with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualSquareGroupLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding through ViewDataBinding.bind for this layout resource and casts the
        // result to this type.
        return (HolderDualSquareGroupLayoutBinding)bind(bindingComponent, view, R.layout.holder_dual_square_group_layout);
    }

    @NonNull
    public static HolderDualSquareGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same PatchProxy check as bind. When the call is not supported, inflation goes through
        // the overload that uses no parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 29403, new Class[]{ LayoutInflater.class }, HolderDualSquareGroupLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderDualSquareGroupLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualSquareGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as a Byte, 1 for true and 0 for false, while the signature list
        // still names boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 29402, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, HolderDualSquareGroupLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderDualSquareGroupLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderDualSquareGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout resource under the given parent, attaching only when
        // attachToRoot is true, and returns the binding, which is cast here.
        return (HolderDualSquareGroupLayoutBinding)inflateInternal(inflater, R.layout.holder_dual_square_group_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderDualSquareGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument overload with a null parent and attachToRoot false, so
        // the inflated root is returned detached.
        return (HolderDualSquareGroupLayoutBinding)inflateInternal(inflater, R.layout.holder_dual_square_group_layout, null, false, bindingComponent);
    }

}
