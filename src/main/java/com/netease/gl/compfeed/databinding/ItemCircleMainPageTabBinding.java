/*
 * Exposes the single tab view of item_circle_main_page_tab and static factories that inflate or
 * bind that layout. Each public factory consults the patch proxy first and returns its result when
 * the proxy reports the call supported. Otherwise it delegates to a deprecated overload, passing
 * DataBindingUtil's default component. Those overloads call ViewDataBinding.inflateInternal or
 * bind with this layout id, and the result is cast to this type.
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
import com.netease.gl.compfeed.feed.list.view.GameCircleMainPageTabView;

public abstract class ItemCircleMainPageTabBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final GameCircleMainPageTabView tabText;

    /**
     * Only the tab view is kept as a field; the root is not stored here, and getRoot from
     * ViewDataBinding returns it.
     */
    public ItemCircleMainPageTabBinding(Object _bindingComponent,  View _root, int _localFieldCount
        ,com.netease.gl.compfeed.feed.list.view.GameCircleMainPageTabView tabText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabText = tabText;
    }

    @NonNull
    public static ItemCircleMainPageTabBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent is used, so the returned root gets no parent-supplied layout params and is
        // not attached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29842, new Class[]{LayoutInflater.class}, ItemCircleMainPageTabBinding.class);
        if (result.isSupported) {
            return (ItemCircleMainPageTabBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemCircleMainPageTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte 1 or 0 for the proxy's Object array, and Boolean.TYPE
        // records the declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 29841, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCircleMainPageTabBinding.class);
        if (result.isSupported) {
            return (ItemCircleMainPageTabBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemCircleMainPageTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is also added to root; either way the binding
        // is returned.
        return (ItemCircleMainPageTabBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_circle_main_page_tab, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCircleMainPageTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemCircleMainPageTabBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_circle_main_page_tab, null, false, component);
    }

    public static ItemCircleMainPageTabBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29843, new Class[]{View.class}, ItemCircleMainPageTabBinding.class);
        if (result.isSupported) {
            return (ItemCircleMainPageTabBinding) result.result;
        } else {
            // Wraps a view already inflated from this layout rather than creating one.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemCircleMainPageTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCircleMainPageTabBinding)bind(component, view, R.layout.item_circle_main_page_tab);
    }
}
