/*
 * Declares the binding type for item_bind_role_channel, whose only exposed view is the channel
 * ImageView. Static factories either inflate that layout or wrap a view already inflated from it.
 * The public factories try the Robust PatchProxy first and return its result when it reports
 * support. Otherwise they pass DataBindingUtil's default component to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id to build
 * the concrete subclass.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemBindRoleChannelBinding extends ViewDataBinding {
    /**
     * Robust patch hook checked by each public static factory before its normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivChannel;

    /**
     * Stores the channel image found by the concrete binding; localFieldCount goes to
     * ViewDataBinding for observed-field tracking.
     */
    public ItemBindRoleChannelBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.ivChannel = imageView;
    }

    @NonNull
    public static ItemBindRoleChannelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null receiver and the true flag describe a static call; a supported result is
        // returned without inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96902, new Class[]{LayoutInflater.class}, ItemBindRoleChannelBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleChannelBinding) result.result;
        }
        // Uses the deprecated overload, which inflates without a parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBindRoleChannelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The proxy receives attachToRoot boxed as a Byte, 1 for true and 0 for false, with
        // Boolean.TYPE as the declared type.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 96901, paramTypes, ItemBindRoleChannelBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleChannelBinding) result.result;
        }
        // With attachToRoot true the root is added to viewGroup. With attachToRoot false, viewGroup only supplies layout
        // params and may be null.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleChannelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_bind_role_channel with the given component; the cast
        // expects that layout's binding to derive from this class.
        return (ItemBindRoleChannelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_role_channel, viewGroup, attachToRoot, component);
    }

    public static ItemBindRoleChannelBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96903, new Class[]{View.class}, ItemBindRoleChannelBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleChannelBinding) result.result;
        }
        // Without a supported patch, falls back to the deprecated overload with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindRoleChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_bind_role_channel; the layout id tells
        // ViewDataBinding which binding class to build.
        return (ItemBindRoleChannelBinding) ViewDataBinding.bind(component, view, R.layout.item_bind_role_channel);
    }

    @Deprecated
    @NonNull
    public static ItemBindRoleChannelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the root has no parent layout
        // params and is not attached.
        return (ItemBindRoleChannelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_bind_role_channel, null, false, component);
    }
}
