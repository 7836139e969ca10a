/*
 * Gives the blacklist fragment layout a typed binding with its list and the refresh container
 * around it. The static inflate and bind methods each try PatchProxy first and return its result
 * if the call is supported. Otherwise they forward, with the default DataBindingComponent, to
 * deprecated overloads that name R.layout.fragment_blacklist. A concrete subclass finds the two
 * views and passes them to the constructor.
 */
package com.netease.gl.setting.databinding;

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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.setting.R;

public abstract class FragmentBlacklistBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass located.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    public FragmentBlacklistBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView recyclerView,
            GLRefreshLayout refreshLayout) {
        // The local field count goes to ViewDataBinding before the two views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Redirect consulted by PatchProxy at the start of each non-deprecated entry point.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        // If a supported result comes back, it is cast and returned without inflating anything
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132320, new Class[]{LayoutInflater.class}, FragmentBlacklistBinding.class);
        if (result.isSupported) {
            return (FragmentBlacklistBinding) result.result;
        }
        // Falls through to the deprecated overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 for true and 0 for false, with boolean.class as its
        // declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132319, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentBlacklistBinding.class);
        if (result.isSupported) {
            return (FragmentBlacklistBinding) result.result;
        }
        // Same path as above, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates R.layout.fragment_blacklist and returns the binding typed for
        // it.
        return ViewDataBinding.<FragmentBlacklistBinding>inflateInternal(inflater, R.layout.fragment_blacklist, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<FragmentBlacklistBinding>inflateInternal(inflater, R.layout.fragment_blacklist, null, false, component);
    }

    public static FragmentBlacklistBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132321, new Class[]{View.class}, FragmentBlacklistBinding.class);
        if (result.isSupported) {
            return (FragmentBlacklistBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_blacklist for the cast to succeed.
        return (FragmentBlacklistBinding) bind(component, view, R.layout.fragment_blacklist);
    }
}
