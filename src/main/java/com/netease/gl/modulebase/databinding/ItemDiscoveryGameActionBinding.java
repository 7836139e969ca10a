/*
 * Binds the item_discovery_game_action layout to three typed views: an action button, a loading
 * view and a progress bar. A binding comes either from inflating the layout with one of the
 * inflate overloads or from wrapping an inflated root with bind. Non-deprecated overloads fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass the layout
 * id to ViewDataBinding's inflate and bind helpers. Before delegating, each non-deprecated
 * overload lets PatchProxy return a redirect's result in place of its own.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemDiscoveryGameActionBinding extends ViewDataBinding {
    /**
     * Redirect hook read by the PatchProxy.proxy calls below; a redirect that marks a call as
     * supported supplies the returned binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView gameActionBtn;

    @NonNull
    public final GameMergeLoading pgLoading;

    @NonNull
    public final GameProgressBar progressBar;

    /**
     * Stores the views found while mapping the layout; the subclass passes 0 for localFieldCount,
     * as no observable fields are tracked.
     */
    public ItemDiscoveryGameActionBinding(Object bindingComponent, View view, int localFieldCount, TextView gameActionBtn, GameMergeLoading pgLoading, GameProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }

    public static ItemDiscoveryGameActionBinding bind(@NonNull View view) {
        // Passes the argument values, their classes and the return class so a redirect can pick
        // this overload; null stands for the missing instance of a static method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80483, new Class[]{View.class}, ItemDiscoveryGameActionBinding.class);
        if (proxy.isSupported) {
            return (ItemDiscoveryGameActionBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiscoveryGameActionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding built for item_discovery_game_action over this view
        // is of this type, so view should be that layout's root.
        return (ItemDiscoveryGameActionBinding) bind(component, view, R.layout.item_discovery_game_action);
    }

    @NonNull
    public static ItemDiscoveryGameActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Otherwise inflates with no parent and no attachment through the two-argument overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80482, new Class[]{LayoutInflater.class}, ItemDiscoveryGameActionBinding.class);
        if (proxy.isSupported) {
            return (ItemDiscoveryGameActionBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscoveryGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte in the argument array: true becomes (byte) 1, false
        // (byte) 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80481, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDiscoveryGameActionBinding.class);
        if (proxy.isSupported) {
            return (ItemDiscoveryGameActionBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDiscoveryGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // If attachToParent is true the new root joins viewGroup; if false, a non-null viewGroup
        // only lends the root its layout parameters.
        return (ItemDiscoveryGameActionBinding) inflateInternal(layoutInflater, R.layout.item_discovery_game_action, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemDiscoveryGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent leaves the root's XML layout_ attributes unapplied until the view is added
        // somewhere with explicit parameters.
        return (ItemDiscoveryGameActionBinding) inflateInternal(layoutInflater, R.layout.item_discovery_game_action, null, false, component);
    }
}
