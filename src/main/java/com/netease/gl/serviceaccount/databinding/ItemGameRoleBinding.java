/*
 * Gives typed access to the eight views of item_game_role: a divider, an avatar frame and its two
 * images, a container, and three text views. Static entry points inflate the layout or bind an
 * existing view. Each public entry point consults PatchProxy through the shared
 * changeQuickRedirect field and returns the proxy's result when it is supported. Otherwise the
 * entry point falls back to DataBindingUtil's default component and the overload that hands
 * R.layout.item_game_role to ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemGameRoleBinding extends ViewDataBinding {

    /**
     * Shared static redirect read by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * divider is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvatarShader;
    /**
     * rlContainer is also the layout's root view; the concrete subclass fills it from slot 0.
     */
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final TextView tvBindTips;
    @NonNull
    public final TextView tvGameRole;
    @NonNull
    public final TextView tvName;

    /**
     * Assigns each view once. Callers must keep this argument order, since several TextViews share
     * a type and a swap would still compile.
     */
    public ItemGameRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, FrameLayout flAvatar, ImageView ivAvatar, ImageView ivAvatarShader,
        RelativeLayout rlContainer, TextView tvBindTips, TextView tvGameRole, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivAvatarShader = ivAvatarShader;
        this.rlContainer = rlContainer;
        this.tvBindTips = tvBindTips;
        this.tvGameRole = tvGameRole;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result replaces the default inflation entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 84994, new Class[]{LayoutInflater.class}, ItemGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemGameRoleBinding) result.result;
        } else {
            // Falls back to the two-argument overload, which inflates with no parent and without
            // attaching.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemGameRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 while the type array lists Boolean.TYPE, so
        // both arrays must keep matching positions.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 84993, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemGameRoleBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemGameRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates item_game_role through ViewDataBinding; a non-null root with attachToRoot false
        // only lends its layout parameters to the new view.
        return ViewDataBinding.<ItemGameRoleBinding>inflateInternal(inflater, R.layout.item_game_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameRoleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root's layout parameters are not resolved against one.
        return ViewDataBinding.<ItemGameRoleBinding>inflateInternal(inflater, R.layout.item_game_role, null, false, component);
    }

    public static ItemGameRoleBinding bind(@NonNull View view) {
        // Returns the proxy's binding when supported; otherwise binds with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 84995, new Class[]{View.class}, ItemGameRoleBinding.class);
        if (result.isSupported) {
            return (ItemGameRoleBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemGameRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view via ViewDataBinding with this layout id and casts the result to this
        // type.
        return (ItemGameRoleBinding)bind(component, view, R.layout.item_game_role);
    }
}
