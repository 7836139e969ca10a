/*
 * Gives typed access to the three views of the item_game_center_action_sandbox layout, and offers
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Each non-deprecated factory first offers the call to PatchProxy.proxy together with
 * the static changeQuickRedirect field. Only when that result is not supported does it fall
 * through to the matching deprecated overload with DataBindingUtil's default component. The
 * deprecated overloads pass this layout resource to ViewDataBinding, which creates the binding
 * registered for it, and that binding fills the final view fields through this constructor.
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

public abstract class ItemGameCenterActionSandboxBinding extends ViewDataBinding {
    /**
     * Shared static handle passed to every PatchProxy.proxy call in this class, each call paired
     * with its own method number; nothing else here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;

    /**
     * Invoked by the concrete subclass with views it has already looked up. Argument order decides
     * which view lands in which field. localFieldCount is the number of observable fields the base
     * class tracks.
     */
    public ItemGameCenterActionSandboxBinding(Object bindingComponent, View view, int localFieldCount, TextView gameActionBtn, GameMergeLoading pgLoading, GameProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }

    public static ItemGameCenterActionSandboxBinding bind(@NonNull View view) {
        // The Object array holds the arguments, the Class array the parameter types, and the last
        // argument the return type. Null stands in for the receiver because the method is static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80527, new Class[]{View.class}, ItemGameCenterActionSandboxBinding.class);
        // A supported proxy result is cast and returned as is. Otherwise binding goes through the
        // default component, so bind(view) behaves like bind(view,
        // DataBindingUtil.getDefaultComponent()).
        return proxy.isSupported ? (ItemGameCenterActionSandboxBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameCenterActionSandboxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind builds the binding for this layout resource around the given view.
        // The cast assumes that view was inflated from item_game_center_action_sandbox.
        return (ItemGameCenterActionSandboxBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_game_center_action_sandbox);
    }

    @NonNull
    public static ItemGameCenterActionSandboxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80526, new Class[]{LayoutInflater.class}, ItemGameCenterActionSandboxBinding.class);
        // Falls back to the two-argument deprecated inflate, so the layout is inflated with no
        // parent and is not attached anywhere.
        return proxy.isSupported ? (ItemGameCenterActionSandboxBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameCenterActionSandboxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A primitive boolean cannot sit in the Object array, so attachToParent is boxed as a
        // Byte, 1 for true and 0 for false. Boolean.TYPE in the Class array still records the
        // declared parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80525, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameCenterActionSandboxBinding.class);
        return proxy.isSupported ? (ItemGameCenterActionSandboxBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionSandboxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout against viewGroup, adds the result to it only when
        // attachToParent is true, and wraps the new tree in this layout's binding.
        return (ItemGameCenterActionSandboxBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_sandbox, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionSandboxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so no parent layout params are applied to the inflated
        // root and it is left detached.
        return (ItemGameCenterActionSandboxBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_sandbox, null, false, bindingComponent);
    }
}
