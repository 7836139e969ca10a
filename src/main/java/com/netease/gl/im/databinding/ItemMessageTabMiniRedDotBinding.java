/*
 * Declares the view handle for the mini red-dot layout and the ways to get one: the inflate
 * overloads inflate that layout, and bind wraps an existing view. The short overloads ask
 * PatchProxy first and return its result when it is supported. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which hold the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemMessageTabMiniRedDotBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, and set only by the constructor from the slot the implementation picks for it.
     */
    @NonNull
    public final android.widget.TextView tvMiniRedDot;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its set of observed fields
     * with it.
     */
    public ItemMessageTabMiniRedDotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvMiniRedDot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMiniRedDot = tvMiniRedDot;
    }
    @NonNull
    public static ItemMessageTabMiniRedDotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean goes into the argument array boxed as a Byte, 1 for true and 0 for false,
        // while the type array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78136, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ItemMessageTabMiniRedDotBinding.class);
        if (result.isSupported) {
            return (ItemMessageTabMiniRedDotBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageTabMiniRedDotBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78137, new Class[]{android.view.LayoutInflater.class}, ItemMessageTabMiniRedDotBinding.class);
        if (result.isSupported) {
            return (ItemMessageTabMiniRedDotBinding) result.result;
        }
        // With no parent given, the component overload inflates detached, with a null root and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMessageTabMiniRedDotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is given this layout id, and the cast to this type relies on the
        // returned binding belonging to that layout.
        return (ItemMessageTabMiniRedDotBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_message_tab_mini_red_dot, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemMessageTabMiniRedDotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ItemMessageTabMiniRedDotBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_message_tab_mini_red_dot, null, false, component);
    }
    public static ItemMessageTabMiniRedDotBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78138, new Class[]{View.class}, ItemMessageTabMiniRedDotBinding.class);
        if (result.isSupported) {
            return (ItemMessageTabMiniRedDotBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMessageTabMiniRedDotBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so an existing view is matched to this binding type.
        return (ItemMessageTabMiniRedDotBinding)bind(component, view, R.layout.item_message_tab_mini_red_dot);
    }
}
