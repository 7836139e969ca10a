/*
 * Holds the game selection screen's content container, loading widget, list and toolbar, and
 * builds that binding from the fragment_register_select_game layout. The public factories ask
 * PatchProxy first and return its result when it reports support. Otherwise they pass
 * DataBindingUtil's default component to a deprecated overload. That overload inflates through
 * ViewDataBinding.inflateInternal, or binds an existing view through ViewDataBinding.bind, keyed
 * by the layout id. Instances are built by a subclass that calls the constructor with the four
 * views already found.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.setting.R;

public abstract class FragmentRegisterSelectGameBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The local field count goes to ViewDataBinding, and the four views are stored in the order
     * given, so a subclass must pass them matching this parameter list.
     */
    public FragmentRegisterSelectGameBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContent2, ListItemLoadWidget loading2, RecyclerView recyclerView2, Toolbar toolbar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent2;
        this.loading = loading2;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
    }

    @NonNull
    public static FragmentRegisterSelectGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is encoded for the proxy as a Byte of 1 for true and 0 for false, next to a
        // type array that declares a primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 132335, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentRegisterSelectGameBinding.class);
        if (result.isSupported) {
            return (FragmentRegisterSelectGameBinding) result.result;
        } else {
            // Reached when the proxy does not handle the call; it passes on the caller's parent
            // and attach choice unchanged.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentRegisterSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
        // If isSupported is true, the proxy's object is cast and returned, and no layout is
        // inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132336, new Class[]{LayoutInflater.class}, FragmentRegisterSelectGameBinding.class);
        if (result.isSupported) {
            return (FragmentRegisterSelectGameBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentRegisterSelectGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The four-argument overload passes the caller's parent and attach flag straight to
        // inflateInternal with this layout id.
        return (FragmentRegisterSelectGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_select_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRegisterSelectGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToRoot false.
        return (FragmentRegisterSelectGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_select_game, null, false, component);
    }

    /**
     * Binds a view inflated elsewhere from this layout, with the usual PatchProxy check first.
     */
    public static FragmentRegisterSelectGameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132337, new Class[]{View.class}, FragmentRegisterSelectGameBinding.class);
        if (result.isSupported) {
            return (FragmentRegisterSelectGameBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentRegisterSelectGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, so a view from a different layout cannot give
        // this type.
        return (FragmentRegisterSelectGameBinding) ViewDataBinding.bind(component, view, R.layout.fragment_register_select_game);
    }
}
