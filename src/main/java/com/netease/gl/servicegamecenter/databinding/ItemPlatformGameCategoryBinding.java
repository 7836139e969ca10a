/*
 * Declares the typed view holder for the item_platform_game_category layout, with three public
 * view fields set once in the constructor, and the static ways to obtain one: inflating the layout
 * or binding an existing view. Each non-deprecated factory first offers the call to the Robust
 * PatchProxy and returns the patch's result when isSupported is true. Otherwise it passes
 * DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout resource.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.servicegamecenter.R;

public abstract class ItemPlatformGameCategoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icSelected;
    @NonNull
    public final RelativeLayout llRoot;
    @NonNull
    public final TextView tvContent;
    /**
     * Redirect hook passed to every PatchProxy.proxy call in this class; the non-deprecated
     * factories consult it before taking their normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * ItemPlatformGameCategoryBindingImpl passes 0.
     */
    public ItemPlatformGameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icSelected
        , RelativeLayout llRoot
        , TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icSelected = icSelected;
        this.llRoot = llRoot;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemPlatformGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109234, new Class[]{LayoutInflater.class}, ItemPlatformGameCategoryBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameCategoryBinding)proxyResult.result;
        }
        // Falls through to the two-argument overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlatformGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The boolean travels boxed as a Byte of 1 or 0 inside the Object array, while the Class
        // array still lists boolean.class for the parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 109233, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ItemPlatformGameCategoryBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameCategoryBinding)proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlatformGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding for that layout.
        return ViewDataBinding.<ItemPlatformGameCategoryBinding>inflateInternal(inflater, R.layout.item_platform_game_category, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemPlatformGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemPlatformGameCategoryBinding>inflateInternal(inflater, R.layout.item_platform_game_category, null, false, component);
    }

    public static ItemPlatformGameCategoryBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109235, new Class[]{View.class},ItemPlatformGameCategoryBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPlatformGameCategoryBinding)proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlatformGameCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_platform_game_category, since
        // bind resolves the binding by that layout id.
        return (ItemPlatformGameCategoryBinding)ViewDataBinding.bind(component, view, R.layout.item_platform_game_category);
    }
}
