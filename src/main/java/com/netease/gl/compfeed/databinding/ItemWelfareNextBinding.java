/*
 * Holds the icon and name views of the item_welfare_next layout and builds that binding either by
 * inflating the layout or from a view already inflated from it. Each public entry without a
 * component first asks PatchProxy whether changeQuickRedirect takes over the call, and if so
 * returns that result as is. Otherwise it supplies DataBindingUtil's default component and
 * delegates to a deprecated overload, which calls ViewDataBinding's bind or inflateInternal with
 * R.layout.item_welfare_next. A subclass supplies the concrete views through the constructor, and
 * they are never reassigned.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ItemWelfareNextBinding extends ViewDataBinding {
    // hot-patch redirect slot
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * A subclass resolves ivIcon and tvName from the inflated tree and passes them here. The
     * component and field count go to ViewDataBinding unchanged.
     */
    public ItemWelfareNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    public static ItemWelfareNextBinding bind(@NonNull View view) {
        // The argument array, parameter types and return type describe this call to PatchProxy.
        // The target is null and the static flag is true because no instance exists yet.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31058, new Class[]{View.class}, ItemWelfareNextBinding.class);
        if (result.isSupported) {
            return (ItemWelfareNextBinding) result.result;
        }
        // With no supported patch, this falls back to the two-argument overload using
        // DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWelfareNextBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind builds the binding for a view that was inflated from
        // item_welfare_next. The cast holds only when the view really came from that layout.
        return (ItemWelfareNextBinding)bind(component, view, com.netease.gl.compfeed.R.layout.item_welfare_next);
    }

    @NonNull
    public static ItemWelfareNextBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31057, new Class[]{LayoutInflater.class}, ItemWelfareNextBinding.class);
        if (result.isSupported) {
            return (ItemWelfareNextBinding) result.result;
        }
        // Same fallback as bind: the patch result wins when supported, and otherwise the default
        // component is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWelfareNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 or 0 for the argument array, while the Class
        // array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31056, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemWelfareNextBinding.class);
        if (result.isSupported) {
            return (ItemWelfareNextBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWelfareNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_welfare_next under root, attaches the view only when
        // attachToRoot is true, and then binds it.
        return (ItemWelfareNextBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_welfare_next, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemWelfareNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the view detached, so the layout params declared on its
        // root element are not applied.
        return (ItemWelfareNextBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_welfare_next, null, false, component);
    }
}
