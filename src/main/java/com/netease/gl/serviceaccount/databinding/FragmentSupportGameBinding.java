/*
 * Declares the typed view fields of the fragment_support_game layout and the static factories that
 * inflate that layout or bind an existing tree to it. Each public factory first offers the call to
 * PatchProxy, and when the result reports isSupported, it returns the cast redirect result
 * instead. Otherwise the call falls through, with DataBindingUtil's default component, to an
 * overload that takes a component. That overload ends in ViewDataBinding's inflateInternal or bind
 * with this layout id, and the result is cast to this type.
 */
package com.netease.gl.serviceaccount.databinding;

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

public abstract class FragmentSupportGameBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget loading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The three views come from the array a subclass maps, and they are kept as final fields, so
     * they are fixed for the life of the binding.
     */
    public FragmentSupportGameBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget loading, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentSupportGameBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument and its declared type go to the proxy; the target is null because the
        // method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96854, new Class[]{LayoutInflater.class}, FragmentSupportGameBinding.class);
        if (result.isSupported) {
            return (FragmentSupportGameBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentSupportGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, 1 for true and 0 for false, while
        // the type array lists Boolean.TYPE.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 96853, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSupportGameBinding.class);
        if (result.isSupported) {
            return (FragmentSupportGameBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentSupportGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root at most
        // supplies layout parameters, as with LayoutInflater.
        return (FragmentSupportGameBinding) inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_support_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSupportGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the inflated root view is returned detached.
        return (FragmentSupportGameBinding) inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_support_game, null, false, component);
    }

    public static FragmentSupportGameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96855, new Class[]{View.class}, FragmentSupportGameBinding.class);
        if (result.isSupported) {
            return (FragmentSupportGameBinding) result.result;
        } else {
            // Falls through to the deprecated overload with the default component when no redirect
            // handles the call.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentSupportGameBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes the component first, then the view and the layout id, which
        // selects the binding class that matches this layout.
        return (FragmentSupportGameBinding) bind(component, view, com.netease.gl.serviceaccount.R.layout.fragment_support_game);
    }
}
