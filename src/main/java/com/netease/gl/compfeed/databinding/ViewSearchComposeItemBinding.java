/*
 * Exposes four views of the view_search_compose_item layout as public final fields.
 * llComposeSearch is the layout's root view itself rather than a child of it. The static factories
 * inflate that layout or bind to a view already built from it. The overloads without a component
 * parameter first let PatchProxy answer through the static changeQuickRedirect. If PatchProxy
 * declines, they delegate with DataBindingUtil's default component to the deprecated overloads
 * that perform the work.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewSearchComposeItemBinding extends ViewDataBinding {
    /**
     * One static hook shared by all instances; a supported PatchProxy result replaces the body of
     * the factory that checked it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flFilterState;
    @NonNull
    public final ImageView ivFilterState;
    @NonNull
    public final LinearLayout llComposeSearch;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes 0 for _localFieldCount since it observes no fields.
     */
    public ViewSearchComposeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flFilterState, ImageView ivFilterState, LinearLayout llComposeSearch, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFilterState = flFilterState;
        this.ivFilterState = ivFilterState;
        this.llComposeSearch = llComposeSearch;
        this.tvTitle = tvTitle;
    }

    public static ViewSearchComposeItemBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31743, new Class[]{View.class}, ViewSearchComposeItemBinding.class);
        // The patch result is cast to this binding type and returned unchanged.
        if (proxyResult.isSupported) {
            return (ViewSearchComposeItemBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSearchComposeItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The view passed in must be the root of view_search_compose_item, since that layout id is
        // how the binding type is matched.
        return (ViewSearchComposeItemBinding) bind(_bindingComponent, view, R.layout.view_search_compose_item);
    }

    @NonNull
    public static ViewSearchComposeItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31742, new Class[]{LayoutInflater.class}, ViewSearchComposeItemBinding.class);
        if (proxyResult.isSupported) {
            return (ViewSearchComposeItemBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSearchComposeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as byte 1 or 0, while the type list still names Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot ? (byte) 1 : 0}, null, changeQuickRedirect, true, 31741, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewSearchComposeItemBinding.class);
        if (proxyResult.isSupported) {
            return (ViewSearchComposeItemBinding) proxyResult.result;
        }
        // With attachToRoot false, the root argument only provides layout params; the view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSearchComposeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Every inflate path reaches inflateInternal with this same layout id, either here or in
        // the overload below.
        return (ViewSearchComposeItemBinding) inflateInternal(inflater, R.layout.view_search_compose_item, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewSearchComposeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Null parent and false: the returned root view is detached and has no parent-derived
        // layout params.
        return (ViewSearchComposeItemBinding) inflateInternal(inflater, R.layout.view_search_compose_item, null, false, _bindingComponent);
    }
}
