/*
 * Binds the view_lucky_bag_alert layout, exposing five ImageViews and one StrokeTextView as final
 * fields, and offers static inflate and bind factories. Each non-deprecated factory first lets a
 * Robust patch supply the result through PatchProxy and changeQuickRedirect. If no patch handles
 * the call, it falls back to the deprecated overload that takes a component, passing
 * DataBindingUtil's default. Those overloads hand the layout id to ViewDataBinding, which builds
 * the binding object whose constructor fills these fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ViewLuckyBagAlertBinding extends ViewDataBinding {
    /**
     * Shared Robust redirect hook for the static factories; while no patch is installed here,
     * PatchProxy reports calls as unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivBtnLuckyBagAlert;

    @NonNull
    public final ImageView ivCountdown;

    @NonNull
    public final ImageView ivLight;

    @NonNull
    public final ImageView ivLuckyBag;

    @NonNull
    public final ImageView ivLuckyBagAlert;

    @NonNull
    public final StrokeTextView tvLuckyBagAlertCountdown;

    /**
     * Assigns views by parameter position. Five parameters share the ImageView type, so a caller
     * that swaps two of them still compiles but points the fields at the wrong views.
     */
    public ViewLuckyBagAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBtnLuckyBagAlert, ImageView ivCountdown, ImageView ivLight, ImageView ivLuckyBag, ImageView ivLuckyBagAlert, StrokeTextView tvLuckyBagAlertCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBtnLuckyBagAlert = ivBtnLuckyBagAlert;
        this.ivCountdown = ivCountdown;
        this.ivLight = ivLight;
        this.ivLuckyBag = ivLuckyBag;
        this.ivLuckyBagAlert = ivLuckyBagAlert;
        this.tvLuckyBagAlertCountdown = tvLuckyBagAlertCountdown;
    }
    @NonNull
    public static ViewLuckyBagAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument is boxed into an array for the patch check; when a patch handles the call,
        // its binding is returned as is and no layout is inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31654,
                new Class[]{LayoutInflater.class}, ViewLuckyBagAlertBinding.class);
        if (result.isSupported) return (ViewLuckyBagAlertBinding) result.result;
        // With no parent given, this ends in inflateInternal with a null root and attachToRoot
        // false, so the caller must add the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLuckyBagAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the Class array
        // still declares boolean.class as the parameter type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 31653, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ViewLuckyBagAlertBinding.class);
        if (result.isSupported) return (ViewLuckyBagAlertBinding) result.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLuckyBagAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a root with attachToRoot true adds the inflated view to it; with false, the root
        // only supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.<ViewLuckyBagAlertBinding>inflateInternal(inflater, R.layout.view_lucky_bag_alert, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewLuckyBagAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attaching, so the inflated view gets no layout parameters from a
        // container.
        return ViewDataBinding.<ViewLuckyBagAlertBinding>inflateInternal(inflater, R.layout.view_lucky_bag_alert, null, false, bindingComponent);
    }
    public static ViewLuckyBagAlertBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31655,
                new Class[]{View.class}, ViewLuckyBagAlertBinding.class);
        // A patch result, when supported, replaces the whole bind path.
        if (result.isSupported) return (ViewLuckyBagAlertBinding) result.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLuckyBagAlertBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind looks the view up under this layout id and returns a ViewDataBinding,
        // which is cast to this type.
        return (ViewLuckyBagAlertBinding)bind(bindingComponent, view, R.layout.view_lucky_bag_alert);
    }
}
