/*
 * Declares the binding for the item_ai_recommend layout and exposes its two FrameLayout containers
 * as final fields set once in the constructor. Instances come only from the static inflate and
 * bind methods. Each public overload first offers the call to PatchProxy. Unless that result
 * isSupported, it falls through to an overload that passes DataBindingUtil's default component,
 * which calls ViewDataBinding.inflateInternal or bind with the layout id and casts the outcome to
 * this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemAiRecommendBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout webContainer;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The two containers are supplied by the
     * subclass, which finds them in the inflated tree.
     */
    public ItemAiRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer
        , FrameLayout webContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.webContainer = webContainer;
    }

    @NonNull
    public static ItemAiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // If PatchProxy's result isSupported, its result is returned as the binding and no
        // inflation happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29790, new Class[]{LayoutInflater.class}, ItemAiRecommendBinding.class);
        if (result.isSupported) {
            return (ItemAiRecommendBinding) result.result;
        } else {
            // With no parent, the new root is left unattached.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while Boolean.TYPE in the
        // class array records its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29789, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemAiRecommendBinding.class);
        if (result.isSupported) {
            return (ItemAiRecommendBinding) result.result;
        } else {
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static ItemAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates R.layout.item_ai_recommend, attaching it to parent only when attachToParent is
        // true. It then returns the binding for it, cast to this type.
        return (ItemAiRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ai_recommend, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static ItemAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument overload with a null parent and attachToParent false.
        return (ItemAiRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ai_recommend, null, false, component);
    }
    public static ItemAiRecommendBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated instead of creating a new one. As with
        // inflate, a supported PatchProxy result replaces the normal path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29791, new Class[]{View.class}, ItemAiRecommendBinding.class);
        if (result.isSupported) {
            return (ItemAiRecommendBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ItemAiRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the existing tree is matched to this layout's binding.
        return (ItemAiRecommendBinding)bind(component, view, R.layout.item_ai_recommend);
    }
}
