/*
 * Declares the views of the item_feed_game_action layout as public fields, and offers static
 * factories that either inflate that layout or bind a view that is already inflated. The overloads
 * without a component first offer the call to PatchProxy and return its result when it reports the
 * call handled. Otherwise they pass DataBindingUtil's default component on to the deprecated
 * overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.item_feed_game_action. The concrete subclass for this layout fills the five fields
 * through the constructor.
 */
package com.netease.gl.servicebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;
import com.netease.gl.servicebase.R;

/**
 * Fields are final and set once in the constructor, so a binding always refers to the views of the
 * tree it was built from.
 */
public abstract class ItemFeedGameActionBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final TextView gameActionDesc;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlMergeLoading;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The subclass in
     * this package passes 0.
     */
    public ItemFeedGameActionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameActionBtn, TextView gameActionDesc, GameMergeLoading pgLoading, GameProgressBar progressBar, RelativeLayout rlMergeLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.gameActionDesc = gameActionDesc;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
        this.rlMergeLoading = rlMergeLoading;
    }

    @Deprecated
    @NonNull
    public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no layout
        // parameters from any parent.
        return (ItemFeedGameActionBinding)inflateInternal(inflater, R.layout.item_feed_game_action, null, false, component);
    }

    @NonNull
    public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is wrapped in an Object array together with its Class, so that PatchProxy
        // can look up a replacement for this exact overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 88068, new Class[]{LayoutInflater.class}, ItemFeedGameActionBinding.class);
        if (result.isSupported) {
            return (ItemFeedGameActionBinding)result.result;
        } else {
            // Falls back to the component that DataBindingUtil holds as its default, which may be
            // null when none was set.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the
        // Object array given to PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 88067, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemFeedGameActionBinding.class);
        if (result.isSupported) {
            return (ItemFeedGameActionBinding)result.result;
        } else {
            // Passes root and attachToRoot on unchanged. With attachToRoot false, root is used
            // only to size the new views.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemFeedGameActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemFeedGameActionBinding)inflateInternal(inflater, R.layout.item_feed_game_action, root, attachToRoot, component);
    }

    public static ItemFeedGameActionBinding bind(@NonNull View view) {
        // Same PatchProxy check as the inflate overloads. A handled result is cast to this type
        // and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 88069, new Class[]{View.class}, ItemFeedGameActionBinding.class);
        if (result.isSupported) {
            return (ItemFeedGameActionBinding)result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemFeedGameActionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated elsewhere, by naming the layout it must come from.
        return (ItemFeedGameActionBinding)bind(component, view, R.layout.item_feed_game_action);
    }
}
