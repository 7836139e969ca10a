/*
 * Holds typed references to the background image, icon image and name text of
 * R.layout.item_cbg_zone_entry. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or the inherited bind with that layout id, which create the
 * concrete binding and call this constructor with the views. The overloads that take no component
 * first offer the call to the Robust PatchProxy redirect and otherwise supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.compfeed.cbg.databinding;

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
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemCbgZoneEntryBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;@NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * The three views are kept as passed and never reassigned, so they stay tied to one inflated
     * layout for the binding's life.
     */
    public ItemCbgZoneEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBg, ImageView ivIcon, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    /**
     * The boolean is boxed as a Byte, 1 for true and 0 for false, for the proxy's argument array;
     * a handled redirect returns its own binding in place of inflating.
     */
    @NonNull
    public static ItemCbgZoneEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14709, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCbgZoneEntryBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneEntryBinding) proxyResult.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCbgZoneEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCbgZoneEntryBinding>inflateInternal(inflater, R.layout.item_cbg_zone_entry, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCbgZoneEntryBinding inflate(@NonNull LayoutInflater inflater) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14710, new Class[]{LayoutInflater.class}, ItemCbgZoneEntryBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneEntryBinding) proxyResult.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCbgZoneEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null and false returns the root detached from any parent, so the caller must add
        // it to a hierarchy itself.
        return ViewDataBinding.<ItemCbgZoneEntryBinding>inflateInternal(inflater, R.layout.item_cbg_zone_entry, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout; the redirect check runs first, as in the
     * inflate overloads.
     */
    public static ItemCbgZoneEntryBinding bind(@NonNull View view) {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14711, new Class[]{View.class}, ItemCbgZoneEntryBinding.class); if (proxyResult.isSupported) return (ItemCbgZoneEntryBinding) proxyResult.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCbgZoneEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that the inherited bind returns.
        return (ItemCbgZoneEntryBinding)bind(component, view, R.layout.item_cbg_zone_entry);
    }
}
