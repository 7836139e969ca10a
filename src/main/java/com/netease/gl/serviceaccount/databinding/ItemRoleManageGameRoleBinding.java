/*
 * Gives typed access to eight views of the item_role_manage_game_role layout and offers static
 * factories that inflate that layout or attach to a view already inflated from it. The views are
 * an avatar, check and delete image, a FrameLayout around the check, an inner LinearLayout, info
 * and nick texts, and a plain View named vMask. The non-deprecated bind and inflate methods first
 * let PatchProxy answer the call through changeQuickRedirect and return its value when supported.
 * Otherwise they fall through to a deprecated overload with DataBindingUtil's default component.
 * That overload calls ViewDataBinding with R.layout.item_role_manage_game_role and casts the
 * result, while a concrete subclass supplies all eight views through the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemRoleManageGameRoleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final FrameLayout layoutCheck;

    @NonNull
    public final LinearLayout rlContainer;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final View vMask;

    /**
     * Parameters arrive in alphabetical field order, not in the order the views are mapped, so the
     * subclass has to pick each one from its slot explicitly.
     */
    public ItemRoleManageGameRoleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivAvatar, ImageView ivCheck, ImageView ivDelete,
            FrameLayout layoutCheck, LinearLayout rlContainer, TextView tvInfo, TextView tvNick,
            View vMask) {
        // _localFieldCount goes to ViewDataBinding unchanged before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.ivDelete = ivDelete;
        this.layoutCheck = layoutCheck;
        this.rlContainer = rlContainer;
        this.tvInfo = tvInfo;
        this.tvNick = tvNick;
        this.vMask = vMask;
    }

    /**
     * Checked in bind(View) and in both non-deprecated inflate methods ahead of their normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static ItemRoleManageGameRoleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from item_role_manage_game_role for the cast to hold, because the
        // binding is resolved by that layout id.
        return (ItemRoleManageGameRoleBinding)ViewDataBinding.bind(component, view, R.layout.item_role_manage_game_role);
    }

    public static ItemRoleManageGameRoleBinding bind(@NonNull View view) {
        // hot-patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96983,
                new Class[]{View.class}, ItemRoleManageGameRoleBinding.class);
        // A supported patch result short-circuits the call, and the patch's object is returned as
        // the binding.
        if (result.isSupported) {
            return (ItemRoleManageGameRoleBinding) result.result;
        }
        // Delegates with DataBindingUtil's default component to the deprecated two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRoleManageGameRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // hot-patch redirect
        Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // Arguments and their declared types are matched by index, so the inflater, parent and
        // attach flag must stay in this order in both arrays.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 96981,
                new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRoleManageGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemRoleManageGameRoleBinding) result.result;
        }
        // Reaches inflateInternal with the caller's parent and attach choice plus the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRoleManageGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96982,
                new Class[]{LayoutInflater.class}, ItemRoleManageGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemRoleManageGameRoleBinding) result.result;
        }
        // Delegates to the two-argument overload, which inflates without any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRoleManageGameRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the root is added to the given parent; when false the parent
        // only supplies layout params.
        return (ItemRoleManageGameRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_role_manage_game_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRoleManageGameRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached and parentless, so the root carries no layout params from a parent
        // until the caller adds it somewhere.
        return (ItemRoleManageGameRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_role_manage_game_role, null, false, component);
    }
}
