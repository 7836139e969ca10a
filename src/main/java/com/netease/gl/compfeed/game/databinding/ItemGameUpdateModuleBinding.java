/*
 * Base type for the game-update module layout: it exposes seven views as public final fields,
 * including the root ConstraintLayout clContainer, and provides static inflate and bind factories.
 * Each non-deprecated factory first consults the PatchProxy hook and returns its result when the
 * hook reports isSupported. Otherwise it supplies DataBindingUtil's default component and forwards
 * to a deprecated overload. That overload calls inflateInternal or bind with
 * R.layout.item_game_update_module and casts the result to this type.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemGameUpdateModuleBinding extends androidx.databinding.ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.TextView btnUpdate;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

    @NonNull
    public final android.widget.FrameLayout flGameIcons;

    @NonNull
    public final android.widget.ImageView ivGameIcon1;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivGameIcon2;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivGameIcon3;

    @NonNull
    public final android.widget.TextView tvUpdateCount;

    /**
     * Receives the views already cast by the subclass in field-name order; clContainer is the
     * layout's root (slot 0), not a child view.
     */
    public ItemGameUpdateModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnUpdate, androidx.constraintlayout.widget.ConstraintLayout clContainer, android.widget.FrameLayout flGameIcons, android.widget.ImageView ivGameIcon1, com.google.android.material.imageview.ShapeableImageView ivGameIcon2, com.google.android.material.imageview.ShapeableImageView ivGameIcon3, android.widget.TextView tvUpdateCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.clContainer = clContainer;
        this.flGameIcons = flGameIcons;
        this.ivGameIcon1 = ivGameIcon1;
        this.ivGameIcon2 = ivGameIcon2;
        this.ivGameIcon3 = ivGameIcon3;
        this.tvUpdateCount = tvUpdateCount;
    }

    @NonNull
    public static ItemGameUpdateModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Static call, so the receiver is null and the flag is true; the hook's result is cast and
        // returned only when it reports isSupported.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55056, new Class[]{LayoutInflater.class}, ItemGameUpdateModuleBinding.class);
        if (proxyResult.isSupported){
            return (ItemGameUpdateModuleBinding) proxyResult.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameUpdateModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0, while its type entry stays Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 55055, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameUpdateModuleBinding.class);
        if (proxyResult.isSupported){
            return (ItemGameUpdateModuleBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameUpdateModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated inflate overloads fix the layout to R.layout.item_game_update_module;
        // the cast relies on that layout producing this binding type.
        return (ItemGameUpdateModuleBinding)inflateInternal(inflater, R.layout.item_game_update_module, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameUpdateModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means attachToRoot false and no layout params taken from a container.
        return (ItemGameUpdateModuleBinding)inflateInternal(inflater, R.layout.item_game_update_module, null, false, component);
    }

    public static ItemGameUpdateModuleBinding bind(@NonNull View view) {
        // Same hook check as the inflate factories, keyed to bind's single View argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55057, new Class[]{View.class}, ItemGameUpdateModuleBinding.class);
        if (proxyResult.isSupported){
            return (ItemGameUpdateModuleBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameUpdateModuleBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for view by this layout id; view should be the
        // root of that layout.
        return (ItemGameUpdateModuleBinding)bind(component, view, R.layout.item_game_update_module);
    }
}
