/*
 * Gives typed access to the item_aggregate_message layout: an icon HeadImageView plus four text
 * views for title, time, content and unread count. Callers obtain an instance through the static
 * inflate and bind factories. Each public non-deprecated factory first routes through PatchProxy
 * so an installed patch can supply the result. Otherwise it delegates to a deprecated overload
 * that does the actual inflation or binding with DataBindingUtil's default component. The view
 * fields are final and set once in the constructor from views the subclass has already located.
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

public abstract class ItemAggregateMessageBinding extends ViewDataBinding {
    /**
     * Patch hook checked by each proxied factory. While the proxy reports unsupported, the
     * unpatched code path below the check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final HeadImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnread;

    /**
     * The five views arrive in parameter order: icon, content, time, title, unread. That order is
     * independent of where the subclass finds them in its bindings array.
     */
    public ItemAggregateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadImageView ivIcon, TextView tvContent, TextView tvTime, TextView tvTitle, TextView tvUnread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnread = tvUnread;
    }

    @NonNull
    public static ItemAggregateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed boxed as Byte, 1 or 0, alongside a type array declaring
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77968, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemAggregateMessageBinding.class);
        // A patched result is returned directly. Otherwise the four-argument overload inflates
        // using the default binding component.
        return proxy.isSupported ? (ItemAggregateMessageBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAggregateMessageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77969, new Class[]{LayoutInflater.class}, ItemAggregateMessageBinding.class);
        // With no parent given, this goes through the two-argument overload, which inflates
        // detached.
        return proxy.isSupported ? (ItemAggregateMessageBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAggregateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_aggregate_message under root, attaching only when attachToRoot is
        // true, and casts the result to this binding type.
        return (ItemAggregateMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_aggregate_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemAggregateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the root's XML layout params are not applied
        // against a container. Adding the view is left to the caller.
        return (ItemAggregateMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_aggregate_message, null, false, bindingComponent);
    }

    public static ItemAggregateMessageBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77970, new Class[]{View.class}, ItemAggregateMessageBinding.class);
        // Binds a view that was already inflated from this layout, again giving an installed patch
        // the first chance to answer.
        return proxy.isSupported ? (ItemAggregateMessageBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAggregateMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding class to build for the view.
        return (ItemAggregateMessageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_aggregate_message);
    }
}
