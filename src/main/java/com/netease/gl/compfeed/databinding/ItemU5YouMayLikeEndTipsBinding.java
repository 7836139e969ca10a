/*
 * Exposes the single id-bearing TextView of the item_u5_you_may_like_end_tips layout, and provides
 * static factories to inflate that layout or bind an existing root. The overloads without a
 * component consult the Robust patch lookup first. Otherwise they forward to a deprecated overload
 * carrying DataBindingUtil's default component, and that overload hands
 * R.layout.item_u5_you_may_like_end_tips to ViewDataBinding.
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

public abstract class ItemU5YouMayLikeEndTipsBinding extends ViewDataBinding {
    /**
     * Patch hook checked by the proxied factories below; left at its default here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvDone;

    /**
     * tvDone is assigned once here from the subclass's bindings slot 1.
     */
    public ItemU5YouMayLikeEndTipsBinding(Object bindingComponent, View view, int localFieldCount, TextView tvDone) {
        super(bindingComponent, view, localFieldCount);
        this.tvDone = tvDone;
    }

    @NonNull
    public static ItemU5YouMayLikeEndTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Lets a Robust hotfix patch replace this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31005, new Class[]{LayoutInflater.class}, ItemU5YouMayLikeEndTipsBinding.class);
        // Without a patch, this inflates with no parent and no attach, using the default
        // component.
        return proxy.isSupported ? (ItemU5YouMayLikeEndTipsBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemU5YouMayLikeEndTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is carried as a Byte, 1 or 0, since the proxy accepts only objects;
        // Boolean.TYPE names its declared type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31004, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemU5YouMayLikeEndTipsBinding.class);
        // Passes the caller's parent and attach flag through unchanged.
        return proxy.isSupported ? (ItemU5YouMayLikeEndTipsBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemU5YouMayLikeEndTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // ViewDataBinding inflates this layout id. When attachToParent is true the root joins
        // viewGroup, so viewGroup must then be non-null, as LayoutInflater requires.
        return (ItemU5YouMayLikeEndTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_you_may_like_end_tips, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemU5YouMayLikeEndTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent leaves the root's layout_* attributes unapplied until it is added to a
        // parent.
        return (ItemU5YouMayLikeEndTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_you_may_like_end_tips, null, false, component);
    }

    public static ItemU5YouMayLikeEndTipsBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31006, new Class[]{View.class}, ItemU5YouMayLikeEndTipsBinding.class);
        // Without a patch, this binds a view that has already been inflated instead of creating a
        // new one.
        return proxy.isSupported ? (ItemU5YouMayLikeEndTipsBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5YouMayLikeEndTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding uses the layout id to create the matching binding; the cast assumes it
        // is this type.
        return (ItemU5YouMayLikeEndTipsBinding) ViewDataBinding.bind(component, view, R.layout.item_u5_you_may_like_end_tips);
    }
}
