/*
 * Provides the five views of the item_game_center_action_update_notify layout: an action button, a
 * description text, an action container, a loading view and a progress bar. It also provides
 * static factories that inflate the layout or bind to an existing view. The public factories each
 * first ask PatchProxy.proxy, keyed by the shared changeQuickRedirect field and a per-method
 * number, and return its result when supported. Otherwise they call the deprecated overloads with
 * DataBindingUtil's default component. Those overloads hand the layout resource to
 * ViewDataBinding, and the binding it creates passes its views in through the constructor.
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
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemGameCenterActionUpdateNotifyBinding extends ViewDataBinding {
    /**
     * Static handle given to every PatchProxy.proxy call in this class; no other code here reads
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final TextView gameActionDesc;
    @NonNull
    public final LinearLayout layoutAction;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;

    /**
     * The subclass supplies views in this exact order: button, description, container, loading
     * view, progress bar. Both text views share the TextView type, so swapping those two arguments
     * would compile and silently cross the fields.
     */
    public ItemGameCenterActionUpdateNotifyBinding(Object bindingComponent, View view, int localFieldCount, TextView gameActionBtn, TextView gameActionDesc, LinearLayout layoutAction, GameMergeLoading pgLoading, GameProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.gameActionDesc = gameActionDesc;
        this.layoutAction = layoutAction;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
    }

    public static ItemGameCenterActionUpdateNotifyBinding bind(@NonNull View view) {
        // Passes a null receiver because the method is static, with the View argument, its type
        // and the binding class as the expected result type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80535, new Class[]{View.class}, ItemGameCenterActionUpdateNotifyBinding.class);
        // A supported proxy result is returned after a cast. Otherwise bind(view) is the same as
        // the deprecated overload with the default component.
        return proxy.isSupported ? (ItemGameCenterActionUpdateNotifyBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameCenterActionUpdateNotifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for this layout around an existing view. The cast relies on the view
        // having been inflated from item_game_center_action_update_notify.
        return (ItemGameCenterActionUpdateNotifyBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_game_center_action_update_notify);
    }

    @NonNull
    public static ItemGameCenterActionUpdateNotifyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80534, new Class[]{LayoutInflater.class}, ItemGameCenterActionUpdateNotifyBinding.class);
        // Falls through to the two-argument deprecated inflate, which uses no parent and does not
        // attach.
        return proxy.isSupported ? (ItemGameCenterActionUpdateNotifyBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameCenterActionUpdateNotifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Boxes attachToParent as a Byte, 1 for true and 0 for false, so it fits the Object
        // argument array. Boolean.TYPE records the real parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80533, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameCenterActionUpdateNotifyBinding.class);
        return proxy.isSupported ? (ItemGameCenterActionUpdateNotifyBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionUpdateNotifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates against viewGroup, attaches only when attachToParent is true, and returns the
        // binding around the inflated views.
        return (ItemGameCenterActionUpdateNotifyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_update_notify, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterActionUpdateNotifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Shorthand for the four-argument form with a null parent and false, so no parent layout
        // params are applied.
        return (ItemGameCenterActionUpdateNotifyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_action_update_notify, null, false, bindingComponent);
    }
}
