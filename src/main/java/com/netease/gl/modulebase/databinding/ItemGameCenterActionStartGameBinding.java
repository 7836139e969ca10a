/*
 * Exposes the four views of the item_game_center_action_start_game layout, and offers static
 * factories that inflate that layout or bind to an existing view. The public non-deprecated entry
 * points each consult PatchProxy.proxy through the shared changeQuickRedirect field, returning its
 * result when supported. Otherwise they delegate to a deprecated overload using DataBindingUtil's
 * default component. Those overloads let ViewDataBinding create the binding for this layout
 * resource, and that binding supplies the views through the constructor below.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.gamecenter.progress.GameProgressBarForStartGame;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

public abstract class ItemGameCenterActionStartGameBinding extends ViewDataBinding {
    /**
     * Static handle handed to each PatchProxy.proxy call in this class, alongside a distinct
     * method number per factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final LinearLayout layoutAction;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBarForStartGame progressBar;

    /**
     * The concrete subclass passes its looked-up views in this order: the button, the action
     * container, the loading view, then the progress bar. Swapping arguments would put a view in
     * the wrong field, or fail the casts in the subclass.
     */
    public ItemGameCenterActionStartGameBinding(Object bindingComponent, View view, int localFieldCount, TextView gameActionBtn, LinearLayout layoutAction, GameMergeLoading pgLoading, GameProgressBarForStartGame progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.layoutAction = layoutAction;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }

    public static ItemGameCenterActionStartGameBinding bind(@NonNull View view) {
        // Describes this static call to the proxy: a null receiver, the View argument and its
        // type, and the binding class as the result type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80531, new Class[]{View.class}, ItemGameCenterActionStartGameBinding.class);
        // Returns the proxy's result when it is supported. Otherwise it binds through the default
        // component, the same as calling the deprecated overload with
        // DataBindingUtil.getDefaultComponent().
        return proxy.isSupported ? (ItemGameCenterActionStartGameBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameCenterActionStartGameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view in the binding for item_game_center_action_start_game.
        // The cast expects the view to come from that layout.
        return (ItemGameCenterActionStartGameBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_game_center_action_start_game);
    }

    @NonNull
    public static ItemGameCenterActionStartGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80530, new Class[]{LayoutInflater.class}, ItemGameCenterActionStartGameBinding.class);
        // Without a supported proxy result, this inflates through the two-argument deprecated
        // overload, which uses no parent and does not attach.
        return proxy.isSupported ? (ItemGameCenterActionStartGameBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameCenterActionStartGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels as a Byte (1 when true, 0 when false) because the argument array
        // holds objects, while Boolean.TYPE keeps the declared primitive type in the signature
        // array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80529, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameCenterActionStartGameBinding.class);
        return proxy.isSupported ? (ItemGameCenterActionStartGameBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionStartGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates the layout against viewGroup, attaching it only if attachToParent is true, and
        // returns the binding that wraps the new tree.
        return (ItemGameCenterActionStartGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_start_game, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionStartGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and false, so the root gets no layout
        // params from a parent.
        return (ItemGameCenterActionStartGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_start_game, null, false, bindingComponent);
    }
}
