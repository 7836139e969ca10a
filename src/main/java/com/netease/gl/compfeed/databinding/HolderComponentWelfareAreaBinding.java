/*
 * Exposes the single RecyclerView of the holder_component_welfare_area layout and supplies static
 * ways to inflate that layout or bind an existing view of it. The overloads without a component
 * check PatchProxy for a supplied result. Otherwise they forward to the component-taking overloads
 * with the default component. Those call ViewDataBinding.inflateInternal or bind with this layout
 * id and cast back to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentWelfareAreaBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The binding only holds this reference; nothing in the shown code sets an adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView welfareAreaRecyclerView;

    public HolderComponentWelfareAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView welfareAreaRecyclerView
    ) {
        // The base class receives the component, root and observable-field count before the view
        // reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.welfareAreaRecyclerView = welfareAreaRecyclerView;
    }

    @NonNull
    public static HolderComponentWelfareAreaBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29263, new Class[]{LayoutInflater.class}, HolderComponentWelfareAreaBinding.class);
        // With no supported PatchProxy result, this call inflates with no parent and without
        // attaching, using the default component.
        return result.isSupported ? (HolderComponentWelfareAreaBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentWelfareAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 for PatchProxy's Object[] argument list.
        Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 29262, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentWelfareAreaBinding.class);
        // Example: inflate(inflater, parent, false) with no supported result reaches
        // inflateInternal(inflater, holder_component_welfare_area, parent, false, default
        // component).
        return result.isSupported ? (HolderComponentWelfareAreaBinding) result.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentWelfareAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (HolderComponentWelfareAreaBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_area, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static HolderComponentWelfareAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, no parent layout params are applied, and the caller must add the
        // returned root to a container.
        return (HolderComponentWelfareAreaBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_welfare_area, null, false, component);
    }
    public static HolderComponentWelfareAreaBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29264, new Class[]{View.class}, HolderComponentWelfareAreaBinding.class);
        // Attaches to a view already inflated from this layout. The default component is used
        // unless PatchProxy returns a result.
        return result.isSupported ? (HolderComponentWelfareAreaBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentWelfareAreaBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast on the assumption that the view was built from
        // holder_component_welfare_area.
        return (HolderComponentWelfareAreaBinding)bind(component, view, R.layout.holder_component_welfare_area);
    }
}
