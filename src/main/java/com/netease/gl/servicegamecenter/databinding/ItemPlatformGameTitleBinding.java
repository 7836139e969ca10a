/*
 * Declares the typed view holder for the item_platform_game_title layout, with one TextView,
 * title, set once in the constructor, plus static inflate and bind factories. The non-deprecated
 * factories first ask the Robust PatchProxy and return its result when isSupported is true.
 * Otherwise they forward DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding with R.layout.item_platform_game_title.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

public abstract class ItemPlatformGameTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    /**
     * Redirect hook used by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemPlatformGameTitleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView title) {
        // The observed-field count goes to the superclass; ItemPlatformGameTitleBindingImpl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static ItemPlatformGameTitleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109242, new Class[]{LayoutInflater.class}, ItemPlatformGameTitleBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameTitleBinding)proxyResult.result;
        }
        // Inflates with a null parent and no attach by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlatformGameTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is passed boxed as Byte 1 or 0 alongside a boolean.class entry describing
        // the parameter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 109241, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ItemPlatformGameTitleBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameTitleBinding)proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlatformGameTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root and attaches only when attachToRoot is true.
        return ViewDataBinding.<ItemPlatformGameTitleBinding>inflateInternal(inflater, R.layout.item_platform_game_title, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemPlatformGameTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Returns a detached view tree, so the caller adds binding.getRoot() to a parent.
        return ViewDataBinding.<ItemPlatformGameTitleBinding>inflateInternal(inflater, R.layout.item_platform_game_title, null, false, component);
    }

    public static ItemPlatformGameTitleBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109243, new Class[]{View.class},ItemPlatformGameTitleBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameTitleBinding)proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlatformGameTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from item_platform_game_title; any other layout makes the
        // cast or lookup fail.
        return (ItemPlatformGameTitleBinding)ViewDataBinding.bind(component, view, R.layout.item_platform_game_title);
    }
}
