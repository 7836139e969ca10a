/*
 * Abstract binding for the same-play layout, holding an empty-state widget, a RecyclerView and a
 * GLRefreshLayout, plus static factories that build it. The public inflate and bind entry points
 * first ask PatchProxy whether a Robust patch handles the call, and return its result if so.
 * Otherwise they pass the default DataBindingComponent to deprecated overloads, which call
 * ViewDataBinding with R.layout.fragment_same_play and cast. The layout root is not kept as a
 * field in this class.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentSamePlayBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    /**
     * Views arrive already resolved from the subclass's bindings array; the fields are final and
     * are only assigned here.
     */
    public FragmentSamePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListItemLoadWidget emptyView, RecyclerView recyclerView, GLRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentSamePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Arguments are boxed into an Object array, with attachToRoot turned into a Byte 1 or 0.
        // The receiver is null because the method is static.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72541, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSamePlayBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentSamePlayBinding) patchProxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSamePlayBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72542, new Class[]{LayoutInflater.class}, FragmentSamePlayBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentSamePlayBinding) patchProxyResult.result;
        }
        // With no parent and no attach flag, the returned view is not added anywhere; the caller
        // must place the binding's root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSamePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Any component object, including null, is forwarded as is to inflateInternal.
        return (FragmentSamePlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_same_play, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSamePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentSamePlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_same_play, null, false, component);
    }

    public static FragmentSamePlayBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72543, new Class[]{View.class}, FragmentSamePlayBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentSamePlayBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSamePlayBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_same_play; the cast assumes ViewDataBinding
        // returns a binding for that layout.
        return (FragmentSamePlayBinding) ViewDataBinding.bind(component, view, R.layout.fragment_same_play);
    }
}
