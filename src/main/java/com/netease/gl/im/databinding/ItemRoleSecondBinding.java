/*
 * Exposes typed fields for the CheckBox, HeadImageView and two TextViews of a role list item, and
 * creates the binding for layout item_role_second either from an existing view or by inflating
 * one. Each non-deprecated factory first calls PatchProxy.proxy and returns the proxy's result
 * when isSupported is true. Otherwise it falls through to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and that overload calls ViewDataBinding.bind or
 * inflateInternal with the layout id. Instances come from those library calls, which pick the
 * concrete binding for the layout.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemRoleSecondBinding extends ViewDataBinding {

    /**
     * Shared by every static factory here. Each factory passes it to PatchProxy.proxy with a null
     * target and the static flag true, because no instance exists yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView ivRoleIcon;
    @NonNull
    public final TextView tvRoleDesc;
    @NonNull
    public final TextView tvRoleName;

    /**
     * The fields are final and set only here, so each field exposes the view found at construction
     * for the life of the binding. A subclass must pass the views in exactly this parameter order.
     */
    public ItemRoleSecondBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbSelect, com.netease.gl.service.base.widget.HeadImageView ivRoleIcon, TextView tvRoleDesc, TextView tvRoleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.ivRoleIcon = ivRoleIcon;
        this.tvRoleDesc = tvRoleDesc;
        this.tvRoleName = tvRoleName;
    }

    /**
     * Wraps a view that is already inflated. The cast on the result assumes the view was inflated
     * from item_role_second.
     */
    public static ItemRoleSecondBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{view}, null, changeQuickRedirect, true, 78206, new Class[]{View.class}, ItemRoleSecondBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRoleSecondBinding)proxyResult.result;
        } else {
            // The default component is null unless the app has set one with DataBindingUtil.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemRoleSecondBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRoleSecondBinding)bind(component, view, R.layout.item_role_second);
    }

    @NonNull
    public static ItemRoleSecondBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater}, null, changeQuickRedirect, true, 78205, new Class[]{LayoutInflater.class}, ItemRoleSecondBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRoleSecondBinding)proxyResult.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemRoleSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte so it fits in the Object[] handed to the proxy, while the
        // Class[] still names boolean.class. For example, attachToRoot true becomes Byte 1 and
        // false becomes Byte 0.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78204, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemRoleSecondBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRoleSecondBinding)proxyResult.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemRoleSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the new view is not
        // added to it.
        return (ItemRoleSecondBinding)inflateInternal(inflater, R.layout.item_role_second, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRoleSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view has no parent and gets no
        // layout params from a container.
        return (ItemRoleSecondBinding)inflateInternal(inflater, R.layout.item_role_second, (ViewGroup)null, false, component);
    }
}
