/*
 * Holds typed references to the three id-bearing views of the item_u5_party_map_list layout: a
 * ConstraintLayout, an ImageView and a RecyclerView. Static factories produce the binding by
 * inflating that layout or by wrapping an existing root. Each public overload without a component
 * first gives a Robust patch the chance to answer. Otherwise it delegates to a deprecated overload
 * with DataBindingUtil's default component, which passes R.layout.item_u5_party_map_list to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemU5PartyMapListBinding extends ViewDataBinding {
    /**
     * Patch hook consulted by each PatchProxy.proxy call below; left at its default here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clException;
    @NonNull
    public final ImageView ivNothing;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order is fixed: the concrete subclass passes its bindings slots 2, 3 and 1 in this
     * order. localFieldCount goes straight to ViewDataBinding.
     */
    public ItemU5PartyMapListBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clException, ImageView ivNothing, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.clException = clException;
        this.ivNothing = ivNothing;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ItemU5PartyMapListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Lets a Robust hotfix patch replace this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31001, new Class[]{LayoutInflater.class}, ItemU5PartyMapListBinding.class);
        // Without a patch, this inflates detached, with no parent, using the default component.
        return proxy.isSupported ? (ItemU5PartyMapListBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemU5PartyMapListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte (1 or 0) to fit the Object array, with Boolean.TYPE
        // recording its declared type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31000, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemU5PartyMapListBinding.class);
        // Keeps the caller's parent and attach flag and adds only the default component.
        return proxy.isSupported ? (ItemU5PartyMapListBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemU5PartyMapListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Delegates to ViewDataBinding with this layout id. When attachToParent is true, the root
        // is added to viewGroup and viewGroup must be non-null, as with LayoutInflater.
        return (ItemU5PartyMapListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_party_map_list, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemU5PartyMapListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent the root gets no LayoutParams from its XML layout_* attributes until
        // it is added somewhere.
        return (ItemU5PartyMapListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_party_map_list, null, false, component);
    }

    public static ItemU5PartyMapListBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31002, new Class[]{View.class}, ItemU5PartyMapListBinding.class);
        // Without a patch, this wraps a view that is already inflated rather than inflating a new
        // one.
        return proxy.isSupported ? (ItemU5PartyMapListBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5PartyMapListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding create the matching binding for this view; the cast
        // assumes that type.
        return (ItemU5PartyMapListBinding) ViewDataBinding.bind(component, view, R.layout.item_u5_party_map_list);
    }
}
