/*
 * Gives typed access to the one TextView of the comment header item layout, and creates that
 * binding either by inflating the layout or by wrapping a view already inflated from it. The
 * one-argument and three-argument entry points first ask PatchProxy whether a replacement is
 * installed through changeQuickRedirect, and return its result if it reports isSupported.
 * Otherwise they forward to the overloads that take a component, passing DataBindingUtil's default
 * component. Those overloads hand the layout id to ViewDataBinding, which constructs the concrete
 * binding and returns it as this abstract type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemU5MapCommentHeaderBinding extends ViewDataBinding {
    /**
     * Static hook read on every proxied call and passed to PatchProxy.proxy; when the proxy result
     * reports isSupported, its result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvSort;

    /**
     * Receives the TextView already located by the concrete binding's view mapping;
     * localFieldCount is passed through to ViewDataBinding unchanged.
     */
    public ItemU5MapCommentHeaderBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.tvSort = textView;
    }

    public static ItemU5MapCommentHeaderBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // The target is null because the method is static; the argument array and parameter types
        // identify this overload to the hook.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30970, paramTypes, ItemU5MapCommentHeaderBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapCommentHeaderBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapCommentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the root view, so the
        // cast only holds for a view inflated from item_u5_map_comment_header.
        return (ItemU5MapCommentHeaderBinding) ViewDataBinding.bind(component, view, R.layout.item_u5_map_comment_header);
    }

    @NonNull
    public static ItemU5MapCommentHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30969, paramTypes, ItemU5MapCommentHeaderBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapCommentHeaderBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemU5MapCommentHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and wraps it in one step; attachToRoot decides whether the new view
        // is added to viewGroup or only uses it for layout parameters.
        return (ItemU5MapCommentHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_map_comment_header, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemU5MapCommentHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is created detached and its root
        // layout parameters are not resolved against any container.
        return (ItemU5MapCommentHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_map_comment_header, null, false, component);
    }

    @NonNull
    public static ItemU5MapCommentHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while
        // paramTypes still declares Boolean.TYPE for matching.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 30968, paramTypes, ItemU5MapCommentHeaderBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapCommentHeaderBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
