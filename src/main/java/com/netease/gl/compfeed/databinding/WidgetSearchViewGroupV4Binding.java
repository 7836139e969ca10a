/*
 * Abstract binding for the v4 search bar layout: it holds the six views that a concrete binding
 * pulls out of the inflated tree. Its static factories either inflate widget_search_view_group_v4
 * or bind an existing view. The public shortcuts first offer the call to a Robust patch and, if
 * the patch declines, forward to the deprecated overloads with the default binding component from
 * DataBindingUtil. Those overloads do the real inflate or bind and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class WidgetSearchViewGroupV4Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlSearchLayout;
    @NonNull
    public final EditText searchEt;
    @NonNull
    public final MarqueeView searchHintMv;
    @NonNull
    public final TextView tvSearchAction;

    /**
     * Views arrive in a fixed parameter order that a subclass must match; the v4 implementation
     * passes array slots 3, 1, 0, 2, 5, 4 for these six views, so rlSearchLayout is the root held
     * in slot 0.
     */
    public WidgetSearchViewGroupV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flClear, ImageView ivBack, RelativeLayout rlSearchLayout, EditText searchEt,
            MarqueeView searchHintMv, TextView tvSearchAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flClear = flClear;
        this.ivBack = ivBack;
        this.rlSearchLayout = rlSearchLayout;
        this.searchEt = searchEt;
        this.searchHintMv = searchHintMv;
        this.tvSearchAction = tvSearchAction;
    }

    @NonNull
    public static WidgetSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean travels as a Byte of 1 or 0 in the argument array, while clsArr lists
        // boolean as its type.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = WidgetSearchViewGroupV4Binding.changeQuickRedirect;
        // The call is static, so the target is null; when the result reports isSupported, the
        // patch's object is returned as-is and the default-component overload is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31950, clsArr, WidgetSearchViewGroupV4Binding.class);
        return proxy.isSupported ? (WidgetSearchViewGroupV4Binding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater) {
        Class[] clsArr = {LayoutInflater.class};
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = WidgetSearchViewGroupV4Binding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31951, clsArr, WidgetSearchViewGroupV4Binding.class);
        return proxy.isSupported ? (WidgetSearchViewGroupV4Binding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The layout id ties this type to widget_search_view_group_v4; inflateInternal returns the
        // binding made for that layout, and the cast throws ClassCastException if it is not of
        // this type.
        return (WidgetSearchViewGroupV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_search_view_group_v4, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static WidgetSearchViewGroupV4Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Same as the four-argument form with no parent and no attach, so the returned root view
        // has no parent yet.
        return (WidgetSearchViewGroupV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_search_view_group_v4, null, false, component);
    }

    public static WidgetSearchViewGroupV4Binding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = WidgetSearchViewGroupV4Binding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31952, clsArr, WidgetSearchViewGroupV4Binding.class);
        return proxy.isSupported ? (WidgetSearchViewGroupV4Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetSearchViewGroupV4Binding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // ViewDataBinding.bind returns the binding for view under this layout id, and the cast
        // narrows it to this type.
        return (WidgetSearchViewGroupV4Binding) ViewDataBinding.bind(component, view, R.layout.widget_search_view_group_v4);
    }
}
