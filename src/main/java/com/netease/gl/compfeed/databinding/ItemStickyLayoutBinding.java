/*
 * Declares the two typed text views of R.layout.item_sticky_layout and the static factories that
 * produce a binding for that layout, either by inflating it or by wrapping a view that already
 * exists. Each shorter overload supplies DataBindingUtil.getDefaultComponent() and delegates to a
 * longer form. The longest forms call inflateInternal or the component-taking bind with the layout
 * id. The one-argument inflate, the three-argument inflate and the one-argument bind first pass
 * the call to the PatchProxy hook and return its result when it is supported. Subclasses such as
 * ItemStickyLayoutBindingImpl supply the view instances through the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemStickyLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView feedInfo;
    @NonNull
    public final TextView tvSticky;

    /**
     * _localFieldCount is how many observable fields the subclass watches; the Impl passes 0.
     */
    public ItemStickyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView feedInfo
        , TextView tvSticky) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedInfo = feedInfo;
        this.tvSticky = tvSticky;
    }

    @NonNull
    public static ItemStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Hook check: when supported, the hook's binding is returned and no inflation happens
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30909, new Class[]{LayoutInflater.class}, ItemStickyLayoutBinding.class);
        if (result.isSupported) {
            return (ItemStickyLayoutBinding) result.result;
        }
        // Goes through the deprecated two-argument form, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) to fit the proxy's Object
        // argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30908, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemStickyLayoutBinding.class);
        if (result.isSupported) {
            return (ItemStickyLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_sticky_layout under root (attached only when attachToRoot is true) and
        // returns the binding created for it, cast to this type.
        return ViewDataBinding.<ItemStickyLayoutBinding>inflateInternal(inflater, R.layout.item_sticky_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false means the inflated view gets no layout params from a parent and
        // is not attached.
        return ViewDataBinding.<ItemStickyLayoutBinding>inflateInternal(inflater, R.layout.item_sticky_layout, null, false, component);
    }

    public static ItemStickyLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30910, new Class[]{View.class}, ItemStickyLayoutBinding.class);
        if (result.isSupported) {
            return (ItemStickyLayoutBinding) result.result;
        }
        // Uses the default component, so it matches the inflate paths above.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStickyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found or created for view belongs to item_sticky_layout.
        return (ItemStickyLayoutBinding)bind(component, view, R.layout.item_sticky_layout);
    }
}
