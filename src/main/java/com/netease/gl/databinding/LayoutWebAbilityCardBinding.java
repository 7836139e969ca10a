/*
 * Declares the view fields of the web ability card layout and the static ways to obtain a binding
 * for it, either by inflating R.layout.layout_web_ability_card or by binding a view already
 * inflated from it. A concrete subclass fills the fields through the constructor. Each public
 * entry point first asks PatchProxy whether a hot patch replaces it and returns the patched result
 * when one is supported. Otherwise it falls through to a deprecated overload that hands the
 * default DataBindingComponent to ViewDataBinding. Delegation runs one way only: the patch-checked
 * overloads call the component-taking ones, which call ViewDataBinding directly.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class LayoutWebAbilityCardBinding extends ViewDataBinding {
    // Set by the Robust hot-patch framework to redirect patched methods
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.RelativeLayout coverLayout;
    @NonNull
    public final android.widget.ImageView coverLoadingImg;
    @NonNull
    public final android.widget.LinearLayout coverLoadingLayout;
    @NonNull
    public final android.widget.ImageView failImg;
    @NonNull
    public final android.widget.LinearLayout failLayout;
    @NonNull
    public final android.widget.TextView failRetry;
    @NonNull
    public final android.widget.TextView failTip;
    @NonNull
    public final android.widget.RelativeLayout webViewContainer;

    /**
     * Stores the views that a subclass cast out of its mapped array. _localFieldCount goes on to
     * ViewDataBinding; the subclass in LayoutWebAbilityCardBindingImpl passes 0.
     */
    public LayoutWebAbilityCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout coverLayout
        , android.widget.ImageView coverLoadingImg
        , android.widget.LinearLayout coverLoadingLayout
        , android.widget.ImageView failImg
        , android.widget.LinearLayout failLayout
        , android.widget.TextView failRetry
        , android.widget.TextView failTip
        , android.widget.RelativeLayout webViewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverLayout = coverLayout;
        this.coverLoadingImg = coverLoadingImg;
        this.coverLoadingLayout = coverLoadingLayout;
        this.failImg = failImg;
        this.failLayout = failLayout;
        this.failRetry = failRetry;
        this.failTip = failTip;
        this.webViewContainer = webViewContainer;
    }

    //inflate

    @NonNull
    public static LayoutWebAbilityCardBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = LayoutWebAbilityCardBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // A static proxy call: there is no target instance, and the argument and class arrays
        // describe this overload's single LayoutInflater parameter.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72819, clsArr, LayoutWebAbilityCardBinding.class);
        // When a patch is supported its result is cast and returned; otherwise the call goes on to
        // the two-argument overload with the default component.
        return patch.isSupported ? (LayoutWebAbilityCardBinding) patch.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWebAbilityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot enters the proxy's argument array as a Byte, 1 for true and 0 for false.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = LayoutWebAbilityCardBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 72818, clsArr, LayoutWebAbilityCardBinding.class);
        // Without a supported patch, the same three arguments plus the default component reach the
        // four-argument overload.
        return patch.isSupported ? (LayoutWebAbilityCardBinding) patch.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutWebAbilityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the card layout under root; when attachToRoot is false, the new view is
        // returned without being added to root.
        return (LayoutWebAbilityCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_web_ability_card, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutWebAbilityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the inflated card unattached, so the caller must add
        // binding.getRoot() to a parent itself.
        return (LayoutWebAbilityCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_web_ability_card, null, false, component);
    }


    public static LayoutWebAbilityCardBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = LayoutWebAbilityCardBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72820, clsArr, LayoutWebAbilityCardBinding.class);
        // Without a supported patch, the view is bound with the default component.
        return patch.isSupported ? (LayoutWebAbilityCardBinding) patch.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutWebAbilityCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from layout_web_ability_card instead of inflating
        // a new one.
        return (LayoutWebAbilityCardBinding)ViewDataBinding.bind(component, view, R.layout.layout_web_ability_card);
    }

}
