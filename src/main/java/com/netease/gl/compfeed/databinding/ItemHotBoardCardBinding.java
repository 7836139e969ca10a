/*
 * Wraps the item_hot_board_card layout, exposing its index and title TextViews, and supplies
 * static factories to inflate the layout or bind a view that already holds it. Public overloads
 * let a Robust patch answer first through PatchProxy.proxy and changeQuickRedirect. Otherwise they
 * call the matching deprecated overload with the default binding component, which goes on to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_hot_board_card.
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

public abstract class ItemHotBoardCardBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the constructor; subclasses pass tvIndex before tvTitle.
     */
    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvTitle;

    public ItemHotBoardCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvIndex, TextView tvTitle) {
        // _localFieldCount sizes ViewDataBinding's set of observed fields; the Impl passes 0
        // because it observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemHotBoardCardBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded Robust patch may take over this call.
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30290, new Class[]{LayoutInflater.class}, ItemHotBoardCardBinding.class);
        // Falls back to inflate(inflater, component) with the default component, which passes a
        // null parent and attachToRoot false.
        return result.isSupported ? (ItemHotBoardCardBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHotBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the args array, while the Class array lists
        // Boolean.TYPE for that parameter.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30289, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemHotBoardCardBinding.class);
        return result.isSupported ? (ItemHotBoardCardBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHotBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemHotBoardCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_board_card, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemHotBoardCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with root null and attachToRoot false, and likewise
        // without a patch check.
        return (ItemHotBoardCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_board_card, null, false, component);
    }

    public static ItemHotBoardCardBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30291, new Class[]{View.class}, ItemHotBoardCardBinding.class);
        return result.isSupported ? (ItemHotBoardCardBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotBoardCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands off to ViewDataBinding's static bind with the component first; the cast assumes
        // the library returns a binding of this type for this layout id.
        return (ItemHotBoardCardBinding) bind(component, view, R.layout.item_hot_board_card);
    }
}
