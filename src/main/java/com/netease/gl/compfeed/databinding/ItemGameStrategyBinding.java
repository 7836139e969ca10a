/*
 * Declares the binding type for the item_game_strategy layout, whose only view is a
 * FeedStrategyView exposed as a final non-null field. bind wraps an existing view and the inflate
 * overloads create one, each taking the default component from DataBindingUtil when none is given.
 * The three non-deprecated entry points first ask PatchProxy whether to return its result instead.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.feed.FeedStrategyView;

public abstract class ItemGameStrategyBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FeedStrategyView feedStrategyView;

    /**
     * The subclass supplies the local field count and the single view, which is assigned once.
     */
    public ItemGameStrategyBinding(Object _bindingComponent, View _root, int _localFieldCount, FeedStrategyView feedStrategyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedStrategyView = feedStrategyView;
    }

    /**
     * view must be the root of an item_game_strategy layout; the two-argument overload casts the
     * binding found for it to this type.
     */
    public static ItemGameStrategyBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30111, new Class[]{View.class}, ItemGameStrategyBinding.class);
        if (result.isSupported) {
            return (ItemGameStrategyBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameStrategyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGameStrategyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_game_strategy);
    }

    @NonNull
    public static ItemGameStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30110, new Class[]{LayoutInflater.class}, ItemGameStrategyBinding.class);
        if (result.isSupported) {
            return (ItemGameStrategyBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte 1 or 0 in the argument array, while the class array names
        // it as Boolean.TYPE, the same class as boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30109, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameStrategyBinding.class);
        if (result.isSupported) {
            return (ItemGameStrategyBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is attached to root only when attachToRoot is true; with a null root nothing
        // is attached.
        return (ItemGameStrategyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_strategy, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGameStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent to supply layout params.
        return (ItemGameStrategyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_strategy, null, false, bindingComponent);
    }

}
