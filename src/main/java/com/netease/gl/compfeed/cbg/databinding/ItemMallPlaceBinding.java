/*
 * Exposes the three views of R.layout.item_mall_place, an image, a text view and a mask view, as
 * public final fields, along with static factories that inflate the layout or bind an existing
 * view. Each non-deprecated factory first asks PatchProxy whether a patch takes the call. If none
 * does, it passes DataBindingUtil's default component to a deprecated overload, and that overload
 * reaches inflateInternal or bind with the layout id.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemMallPlaceBinding extends ViewDataBinding {
    /**
     * Static hook read by each PatchProxy.proxy call below. The ids 14717, 14718 and 14719 tell
     * the three patchable factories apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView ivPlace;

    @NonNull
    public final AppCompatTextView tvPlace;

    @NonNull
    public final View vMask;

    /**
     * Stores the views that a concrete subclass extracted from the inflated layout.
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public ItemMallPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView ivPlace, AppCompatTextView tvPlace, View vMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlace = ivPlace;
        this.tvPlace = tvPlace;
        this.vMask = vMask;
    }
    @NonNull
    public static ItemMallPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached binding. With no patch, it delegates to the two-argument overload,
        // which inflates with a null parent and attachToRoot false.
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = ItemMallPlaceBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14718, clsArr, ItemMallPlaceBinding.class);
        return result.isSupported ? (ItemMallPlaceBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMallPlaceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 or 0, for the argument array, while clsArr lists
        // Boolean.TYPE so the parameter types match this signature.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ItemMallPlaceBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14717, clsArr, ItemMallPlaceBinding.class);
        return result.isSupported ? (ItemMallPlaceBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMallPlaceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_mall_place under root. When attachToRoot is true,
        // the inflated view is added to root.
        return ViewDataBinding.<ItemMallPlaceBinding>inflateInternal(inflater, R.layout.item_mall_place, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMallPlaceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Without a parent, layout parameters are not taken from a container, and the view stays
        // unattached.
        return ViewDataBinding.<ItemMallPlaceBinding>inflateInternal(inflater, R.layout.item_mall_place, null, false, component);
    }

    /**
     * view must be the root of an inflated item_mall_place layout. With no patch, it delegates
     * with the default component.
     */
    public static ItemMallPlaceBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ItemMallPlaceBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14719, clsArr, ItemMallPlaceBinding.class);
        return result.isSupported ? (ItemMallPlaceBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMallPlaceBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for view against the item_mall_place layout id
        // and is cast to this type.
        return (ItemMallPlaceBinding) bind(component, view, R.layout.item_mall_place);
    }
}
