/*
 * Declares the binding for a layout whose only bound view is a SearchScrollHintViewGroup, exposed
 * as searchViewGroup. The static factories either inflate
 * R.layout.layout_search_scroll_hint_view_group or bind an existing view of it. Each
 * non-deprecated factory first offers its arguments to PatchProxy.proxy and returns the cast patch
 * result when isSupported is set. Otherwise it forwards to the deprecated overload with
 * DataBindingUtil's default component, which calls ViewDataBinding.inflateInternal or bind.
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
import com.netease.gl.compfeed.search.widget.SearchScrollHintViewGroup;

public abstract class LayoutSearchScrollHintViewGroupBinding extends ViewDataBinding {
    /**
     * Copied into a local in each factory and passed to PatchProxy.proxy along with that method's
     * constant and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final SearchScrollHintViewGroup searchViewGroup;

    /**
     * The concrete subclass supplies the view cast from the mapped bindings array, so the field is
     * set exactly once.
     */
    public LayoutSearchScrollHintViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SearchScrollHintViewGroup searchViewGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchViewGroup = searchViewGroup;
    }

    @NonNull
    public static LayoutSearchScrollHintViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, _hotfixCallSuper, true, 31201, new Class[]{LayoutInflater.class}, LayoutSearchScrollHintViewGroupBinding.class);
        if (result.isSupported) {
            return (LayoutSearchScrollHintViewGroupBinding) result.result;
        }

        // Uses a null parent with attachToRoot false, so the caller must add the returned root to
        // a view tree itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSearchScrollHintViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes the flag as a Byte because the argument list is an Object[], while the Class array
        // keeps boolean.class to describe the real parameter.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, _hotfixCallSuper, true, 31200, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutSearchScrollHintViewGroupBinding.class);
        if (result.isSupported) {
            return (LayoutSearchScrollHintViewGroupBinding) result.result;
        }

        // Reached only when no patch handled the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutSearchScrollHintViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; it is needed when attachToRoot is true, since the inflated view is
        // then added to it.
        return ViewDataBinding.<LayoutSearchScrollHintViewGroupBinding>inflateInternal(inflater, R.layout.layout_search_scroll_hint_view_group, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutSearchScrollHintViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates without a parent and without attaching.
        return ViewDataBinding.<LayoutSearchScrollHintViewGroupBinding>inflateInternal(inflater, R.layout.layout_search_scroll_hint_view_group, null, false, component);
    }
    public static LayoutSearchScrollHintViewGroupBinding bind(@NonNull View view) {
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, _hotfixCallSuper, true, 31202, new Class[]{View.class}, LayoutSearchScrollHintViewGroupBinding.class);
        if (result.isSupported) {
            return (LayoutSearchScrollHintViewGroupBinding) result.result;
        }

        // Binds a view already inflated from this layout rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSearchScrollHintViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The library bind returns the general binding type, so the result is cast here.
        return (LayoutSearchScrollHintViewGroupBinding)bind(component, view, R.layout.layout_search_scroll_hint_view_group);
    }
}
