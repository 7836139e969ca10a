/*
 * Declares typed handles for the mention-list fragment layout, covering a status bar, a title bar,
 * a search group, a local search area, the list and a letter index. Callers get an instance
 * through the static inflate or bind methods. Each of those checks the Robust patch proxy first,
 * then falls back to the default binding component and a deprecated overload that inflates or
 * binds R.layout.fragment_at_list. The constructor only stores views that a subclass has already
 * resolved, so every field is set once and is final.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class FragmentAtListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view fields hold the views found by id in this layout; which view fills which field is
     * decided by the subclass when it calls the constructor.
     */
    @NonNull
    public final LetterIndexView livIndex;
    @NonNull
    public final RelativeLayout localSearchLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchViewGroup searchViewGroup;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final RelativeLayout titleLayout;

    public FragmentAtListBinding(Object bindingComponent, View root, int localFieldCount, LetterIndexView livIndex, RelativeLayout localSearchLayout, RecyclerView recyclerView, SearchViewGroup searchViewGroup, StatusBarView statusBar, RelativeLayout titleLayout) {
        // A localFieldCount of 0 means no observable objects are tracked, and the implementation
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.livIndex = livIndex;
        this.localSearchLayout = localSearchLayout;
        this.recyclerView = recyclerView;
        this.searchViewGroup = searchViewGroup;
        this.statusBar = statusBar;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static FragmentAtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot becomes a Byte, 1 or 0, to fit the Object argument array. The proxy call is
        // marked static with a null receiver and carries this method's number together with its
        // parameter types.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, redirect, true, 72457, paramTypes, FragmentAtListBinding.class);
        // A patch that supports this call supplies the binding, and nothing is inflated here.
        if (proxy.isSupported) {
            return (FragmentAtListBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the given component for inflation; the layout is attached to root only when
        // attachToRoot is true.
        return (FragmentAtListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_at_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAtListBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // Same patch check as above, but for the one-argument overload, which has its own method
        // number and parameter list.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72458, paramTypes, FragmentAtListBinding.class);
        if (proxy.isSupported) {
            return (FragmentAtListBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the result is a detached view tree that the fragment
        // must add itself.
        return (FragmentAtListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_at_list, null, false, component);
    }

    public static FragmentAtListBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 72459, paramTypes, FragmentAtListBinding.class);
        if (proxy.isSupported) {
            return (FragmentAtListBinding) proxy.result;
        }
        // Binding runs only on an existing tree of this layout and performs no inflation; the
        // patch check comes first, as it does for inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAtListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the given view.
        return (FragmentAtListBinding) bind(component, view, R.layout.fragment_at_list);
    }
}
