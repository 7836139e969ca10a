/*
 * Abstract binding for the item_egg_party_empty_fav_map layout that exposes its image view and tip
 * text view. Instances are created through inflate or bind. The overloads without a component
 * first pass the call to PatchProxy and return its result when it reports the call as supported.
 * Otherwise they delegate to the deprecated overloads with DataBindingUtil's default component,
 * and those have ViewDataBinding inflate or bind the layout resource and cast the outcome to this
 * type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemEggPartyEmptyFavMapBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final TextView tvTip;

    /**
     * Takes the image view first and the tip text second, and a subclass must pass its mapped
     * views in that order.
     */
    public ItemEggPartyEmptyFavMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPic,
        TextView tvTip
    ) {
        // _localFieldCount counts the observable fields being watched, and the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ItemEggPartyEmptyFavMapBinding inflate(@NonNull LayoutInflater inflater) {
        // This static call passes a null receiver and true.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30038, new Class[]{LayoutInflater.class}, ItemEggPartyEmptyFavMapBinding.class);
        // The default component is null unless one was set through DataBindingUtil.
        return patchProxyResult.isSupported ? (ItemEggPartyEmptyFavMapBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEggPartyEmptyFavMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 to fit the argument array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30037, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemEggPartyEmptyFavMapBinding.class);
        return patchProxyResult.isSupported ? (ItemEggPartyEmptyFavMapBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyEmptyFavMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_egg_party_empty_fav_map into root, attaching it only when attachToRoot is
        // true, and the cast depends on that layout mapping to this class.
        return (ItemEggPartyEmptyFavMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_empty_fav_map, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemEggPartyEmptyFavMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without a parent and not attached.
        return (ItemEggPartyEmptyFavMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_egg_party_empty_fav_map, null, false, component);
    }

    public static ItemEggPartyEmptyFavMapBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30039, new Class[]{View.class}, ItemEggPartyEmptyFavMapBinding.class);
        // Without a supporting patch, this falls back to the default component.
        return patchProxyResult.isSupported ? (ItemEggPartyEmptyFavMapBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEggPartyEmptyFavMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, and that view has to come from
        // item_egg_party_empty_fav_map.
        return (ItemEggPartyEmptyFavMapBinding)bind(component, view, R.layout.item_egg_party_empty_fav_map);
    }
}
