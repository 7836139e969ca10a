/*
 * Declares the typed view holder for the pop_up_window_remember_account_tips layout, exposing its
 * arrow image and tips text as final fields. Callers get an instance through the static inflate or
 * bind methods. Each of these first asks PatchProxy for a ready result. Otherwise it forwards to
 * the matching deprecated overload with DataBindingUtil's default component. That overload hands
 * this layout's resource id to ViewDataBinding.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

/**
 * Only the view fields and factories live here; view lookup and dirty tracking are done by
 * PopUpWindowRememberAccountTipsBindingImpl.
 */
public abstract class PopUpWindowRememberAccountTipsBinding extends ViewDataBinding {

    /**
     * Passed as the redirect argument of every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvTips;
    /**
     * Stores the two child views exactly as the subclass hands them over; _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public PopUpWindowRememberAccountTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow, TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.tvTips = tvTips;
    }

    @NonNull
    public static PopUpWindowRememberAccountTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while the Class array
        // still lists boolean.class. When the proxy reports isSupported, its result is returned
        // and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118116, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopUpWindowRememberAccountTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowRememberAccountTipsBinding) result.result;
        } else {
            // Fallback keeps the caller's parent and attach choice and adds only the default
            // component.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    public static PopUpWindowRememberAccountTipsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118117, new Class[]{LayoutInflater.class}, PopUpWindowRememberAccountTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowRememberAccountTipsBinding) result.result;
        } else {
            // Inflates with no parent and no attaching, through the two-argument deprecated
            // overload.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    public static PopUpWindowRememberAccountTipsBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118118, new Class[]{View.class}, PopUpWindowRememberAccountTipsBinding.class);
        if (result.isSupported) {
            return (PopUpWindowRememberAccountTipsBinding) result.result;
        } else {
            // The view must come from this layout, because the layout id is passed on to
            // ViewDataBinding.bind.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static PopUpWindowRememberAccountTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path in this class ends here or in the next overload, which differs only
        // by passing a null parent and attachToRoot false.
        return ViewDataBinding.<PopUpWindowRememberAccountTipsBinding>inflateInternal(inflater, R.layout.pop_up_window_remember_account_tips, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static PopUpWindowRememberAccountTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopUpWindowRememberAccountTipsBinding>inflateInternal(inflater, R.layout.pop_up_window_remember_account_tips, null, false, component);
    }
    @Deprecated
    public static PopUpWindowRememberAccountTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the cast narrows it to this binding.
        return (PopUpWindowRememberAccountTipsBinding)bind(component, view, R.layout.pop_up_window_remember_account_tips);
    }
}
