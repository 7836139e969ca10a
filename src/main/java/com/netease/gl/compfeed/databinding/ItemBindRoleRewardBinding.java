/*
 * Declares the binding for item_bind_role_reward and exposes its background and icon ImageViews as
 * final fields. Callers obtain instances through the static methods. inflate builds a new view
 * tree and bind wraps an existing one. Each public overload consults PatchProxy first and returns
 * its result when isSupported. Otherwise it delegates to a deprecated overload that takes a
 * component, filled with DataBindingUtil's default, which reaches ViewDataBinding with
 * R.layout.item_bind_role_reward.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemBindRoleRewardBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivIcon;

    /**
     * Both views are passed in by the subclass after it locates them. _localFieldCount is
     * forwarded unchanged to ViewDataBinding.
     */
    public ItemBindRoleRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBg
        , ImageView ivIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public static ItemBindRoleRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form ends in inflation with a null parent, so the returned root is
        // not attached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29794, new Class[]{LayoutInflater.class}, ItemBindRoleRewardBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleRewardBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemBindRoleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is packed into a Byte of 1 or 0 for the proxy call, with Boolean.TYPE
        // listed as its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29793, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBindRoleRewardBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleRewardBinding) result.result;
        } else {
            // Runs only when the proxy result is not supported.
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static ItemBindRoleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the inflated root is added to parent. Either way, the
        // binding is returned cast to this type.
        return (ItemBindRoleRewardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_bind_role_reward, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static ItemBindRoleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToParent false.
        return (ItemBindRoleRewardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_bind_role_reward, null, false, component);
    }
    public static ItemBindRoleRewardBinding bind(@NonNull View view) {
        // Used for a view already inflated from this layout. The proxy result, when supported,
        // stands in for the binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29795, new Class[]{View.class}, ItemBindRoleRewardBinding.class);
        if (result.isSupported) {
            return (ItemBindRoleRewardBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ItemBindRoleRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding binds the given tree as this layout.
        return (ItemBindRoleRewardBinding)bind(component, view, R.layout.item_bind_role_reward);
    }
}
