/*
 * Gives typed access to the two views of the include_top_bar_remote layout, a back ImageView and a
 * TextView, and offers static inflate and bind entry points that return the binding. Each overload
 * without a component argument first hands its arguments to PatchProxy.proxy. Only when the
 * returned result is not supported does it fall through to the overload that adds
 * DataBindingUtil's default component. That overload passes the layout id to ViewDataBinding, and
 * the returned binding is cast to this type.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class IncludeTopBarRemoteBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class; the isSupported flag of each call's
     * result decides whether the proxy's result or the normal path is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tvDes;

    /**
     * Stores the child views that the concrete subclass picked out of the inflated layout;
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observable
     * fields by it.
     */
    public IncludeTopBarRemoteBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.btnBack = imageView;
        this.tvDes = textView;
    }

    @Deprecated
    public static IncludeTopBarRemoteBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that is already inflated: ViewDataBinding.bind resolves the binding for
        // include_top_bar_remote over it instead of inflating anew.
        return (IncludeTopBarRemoteBinding) ViewDataBinding.bind(component, view, R.layout.include_top_bar_remote);
    }

    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The proxy receives the argument values, their declared types and the return type; when
        // it reports isSupported, its result is cast and returned, and no inflation happens here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80466, new Class[]{LayoutInflater.class}, IncludeTopBarRemoteBinding.class);
        return proxy.isSupported ? (IncludeTopBarRemoteBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeTopBarRemoteBinding bind(@NonNull View view) {
        // Same proxy-first pattern as inflate: a supported proxy result wins, otherwise the view
        // is bound with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80467, new Class[]{View.class}, IncludeTopBarRemoteBinding.class);
        return proxy.isSupported ? (IncludeTopBarRemoteBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the new root has no layout params
        // from a parent and the caller must add binding.getRoot() to a hierarchy itself.
        return (IncludeTopBarRemoteBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_top_bar_remote, null, false, component);
    }

    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the proxy's Object array, true as Byte 1 and false as
        // Byte 0, while the declared parameter type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80465, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeTopBarRemoteBinding.class);
        return proxy.isSupported ? (IncludeTopBarRemoteBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to viewGroup; with false, viewGroup
        // only supplies layout params, and a null viewGroup gives none.
        return (IncludeTopBarRemoteBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_top_bar_remote, viewGroup, attachToRoot, component);
    }
}
