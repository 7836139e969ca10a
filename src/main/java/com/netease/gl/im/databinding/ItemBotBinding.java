/*
 * Gives typed access to the item_bot layout: a HeadImageView avatar and a TextView name. Callers
 * inflate the layout or bind an existing view through the static factories. Each non-deprecated
 * factory lets PatchProxy return a patched result first, then falls back to a deprecated overload
 * that does the work with DataBindingUtil's default component.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemBotBinding extends ViewDataBinding {
    /**
     * Patch hook consulted by each proxied factory. While the proxy reports unsupported, the
     * ordinary delegation runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final HeadImageView ivAvatar;
    @NonNull
    public final TextView tvName;

    /**
     * Stores the avatar and name views located by the subclass constructor. The local field count
     * goes unchanged to ViewDataBinding for its observed-field tracking.
     */
    public ItemBotBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadImageView ivAvatar, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as Byte, 1 for true and 0 for false, in the argument array given
        // to the patch lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77976, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBotBinding.class);
        // A supported proxy result is returned as is. Otherwise the four-argument overload
        // inflates with the default binding component.
        return proxy.isSupported ? (ItemBotBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBotBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77977, new Class[]{LayoutInflater.class}, ItemBotBinding.class);
        // Without a parent, inflation goes through the two-argument overload and the view is not
        // attached.
        return proxy.isSupported ? (ItemBotBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_bot under root, attaching only when attachToRoot is true, and
        // casts to this binding type.
        return (ItemBotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_bot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the root's XML layout params are not
        // resolved against a container. The caller must add the view.
        return (ItemBotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_bot, null, false, bindingComponent);
    }

    public static ItemBotBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77978, new Class[]{View.class}, ItemBotBinding.class);
        // For a view already inflated from item_bot. An installed patch gets the first chance,
        // otherwise the default component is used.
        return proxy.isSupported ? (ItemBotBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The item_bot layout id tells ViewDataBinding.bind which binding to build for the given
        // view.
        return (ItemBotBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_bot);
    }
}
