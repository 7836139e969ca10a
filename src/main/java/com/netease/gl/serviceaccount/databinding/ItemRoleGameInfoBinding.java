/*
 * Gives typed access to the icon ImageView and name TextView of the item_role_game_info layout,
 * and offers static factories that inflate that layout or attach to a view already inflated from
 * it. Each non-deprecated entry point first asks PatchProxy whether a hot patch handles the call
 * and returns the patch's result if so. Otherwise it passes DataBindingUtil's default component to
 * the matching deprecated overload. That overload calls ViewDataBinding with
 * R.layout.item_role_game_info and casts the result to this type, whose concrete subclass supplies
 * the two view fields through the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ItemRoleGameInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * Stores the views the subclass has already located; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    public ItemRoleGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    /**
     * Consulted by the three non-deprecated factories through PatchProxy.proxy before their normal
     * path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static ItemRoleGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is resolved from the layout id, so the cast only succeeds for a view that
        // was inflated from item_role_game_info.
        return (ItemRoleGameInfoBinding)ViewDataBinding.bind(component, view, R.layout.item_role_game_info);
    }

    public static ItemRoleGameInfoBinding bind(@NonNull View view) {
        // hot-patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96975,
                new Class[]{View.class}, ItemRoleGameInfoBinding.class);
        // A supported result means a patch ran in place of this method, so its value is returned
        // and the default component path is skipped.
        if (result.isSupported) {
            return (ItemRoleGameInfoBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // hot-patch redirect
        Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The argument array and the class array are matched by position, so both must keep the
        // order inflater, root, attach flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 96973,
                new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRoleGameInfoBinding.class);
        if (result.isSupported) {
            return (ItemRoleGameInfoBinding) result.result;
        }
        // Uses DataBindingUtil's default component, then ends in inflateInternal below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96974,
                new Class[]{LayoutInflater.class}, ItemRoleGameInfoBinding.class);
        if (result.isSupported) {
            return (ItemRoleGameInfoBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemRoleGameInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_role_game_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view comes back detached and
        // receives no layout params from a parent, so the caller adds it to a hierarchy itself.
        return (ItemRoleGameInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_role_game_info, null, false, component);
    }
}
