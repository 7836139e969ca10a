/*
 * Wraps layout item_u5_map_block_loading, whose only exposed view is vLoadingView, and creates
 * that binding by inflating the layout or by attaching to an existing view. Every public factory
 * asks PatchProxy first and returns its result when the call is reported as supported. Otherwise
 * the factory adds DataBindingUtil's default component and calls a deprecated overload, which
 * passes this layout's id to ViewDataBinding. The single field is set once in the constructor.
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

public abstract class ItemU5MapBlockLoadingBinding extends ViewDataBinding {
    /**
     * Redirect for the static factories of this class only; the subclass hides it with a static
     * field of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * In the subclass this is bindings[0], the layout's root view itself, so it is the same view
     * that getRoot returns.
     */
    @NonNull
    public final View vLoadingView;

    /**
     * _localFieldCount is 0 when called from the subclass, because the binding observes no fields.
     */
    public ItemU5MapBlockLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View vLoadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vLoadingView = vLoadingView;
    }

    public static ItemU5MapBlockLoadingBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemU5MapBlockLoadingBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // A supported proxy result is returned as is, and the view is not handed to
        // ViewDataBinding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30966, clsArr, (Class<?>) ItemU5MapBlockLoadingBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapBlockLoadingBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapBlockLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for this view; component may
        // be null.
        return (ItemU5MapBlockLoadingBinding) bind(component, view, R.layout.item_u5_map_block_loading);
    }

    @NonNull
    public static ItemU5MapBlockLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemU5MapBlockLoadingBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30965, clsArr, (Class<?>) ItemU5MapBlockLoadingBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapBlockLoadingBinding) proxy.result;
        }
        // Routes through the deprecated overload with the default component, inflating without a
        // parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemU5MapBlockLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0, while the signature array records
        // Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect changeQuickRedirect = ItemU5MapBlockLoadingBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 30964, clsArr, (Class<?>) ItemU5MapBlockLoadingBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapBlockLoadingBinding) proxy.result;
        }
        // When attachToRoot is true the inflated root is added to viewGroup; when false, viewGroup only
        // supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemU5MapBlockLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Delegates to inflateInternal with this layout's id; when attachToRoot is true, the root
        // is added to viewGroup.
        return (ItemU5MapBlockLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_map_block_loading, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemU5MapBlockLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the view is detached and has no
        // parent layout params.
        return (ItemU5MapBlockLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_map_block_loading, (ViewGroup) null, false, component);
    }
}
