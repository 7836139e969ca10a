/*
 * Declares the two views of a game item row and the ways to get a binding for them, by inflating
 * the item_mkey_cbg_game layout or by binding a view that already holds it. Each public entry
 * without a component first offers the call to the redirect in changeQuickRedirect and returns its
 * result when that redirect reports the call as handled. Otherwise it fills in the default binding
 * component and passes to a deprecated overload that calls the ViewDataBinding helpers.
 */
package com.netease.gl.compfeed.cbg.databinding;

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
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemMkeyCbgGameBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameName;

    /**
     * Takes the views already found in the layout; subclasses supply them from their bindings
     * array.
     */
    public ItemMkeyCbgGameBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivGameIcon, TextView tvGameName) {
        super(bindingComponent, root, localFieldCount);
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
    }

    @NonNull
    public static ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14730, new Class[]{LayoutInflater.class}, ItemMkeyCbgGameBinding.class);
        if (proxyResult.isSupported) {
            return (ItemMkeyCbgGameBinding) proxyResult.result;
        }
        // Goes through the overload with no parent and attachToRoot false, so the new view is not
        // added to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is passed to the redirect boxed as a Byte, 1 for true and 0 for false, while
        // the matching type entry is Boolean.TYPE.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 14729, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMkeyCbgGameBinding.class);
        if (proxyResult.isSupported) {
            return (ItemMkeyCbgGameBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMkeyCbgGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mkey_cbg_game, root, attachToRoot, component);
    }

    public static ItemMkeyCbgGameBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14731, new Class[]{View.class}, ItemMkeyCbgGameBinding.class);
        if (proxyResult.isSupported) {
            return (ItemMkeyCbgGameBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyCbgGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind to build the binding for item_mkey_cbg_game
        // from this view.
        return (ItemMkeyCbgGameBinding) ViewDataBinding.bind(component, view, R.layout.item_mkey_cbg_game);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemMkeyCbgGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mkey_cbg_game, null, false, component);
    }

}
