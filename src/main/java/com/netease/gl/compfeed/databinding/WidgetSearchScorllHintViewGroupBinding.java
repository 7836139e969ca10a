/*
 * Declares the base binding for a search bar layout with a scrolling hint. It exposes five view
 * references, including a MarqueeView for the hint, and these are set once by the constructor. The
 * static factories either inflate the layout or bind a view that is already inflated. The
 * one-argument and three-argument forms first let a Robust patch redirect answer, and otherwise
 * forward to a deprecated overload with DataBindingUtil's default component. That overload gives
 * this layout's id to ViewDataBinding, which returns a binding with the fields filled.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class WidgetSearchScorllHintViewGroupBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final TextView cancelAction;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final RelativeLayout rlSearchLayout;
    @NonNull
    public final EditText searchEt;
    @NonNull
    public final MarqueeView searchHintMv;
    /**
     * Subclasses pass each view already cast from its mapped slot, and the fields are assigned in
     * argument order. Calling this out of order with mismatched but compatible types would bind
     * the wrong views.
     */
    public WidgetSearchScorllHintViewGroupBinding(Object bindingComponent, View root, int localFieldCount
        , TextView cancelAction, FrameLayout flClear, RelativeLayout rlSearchLayout, EditText searchEt
        , MarqueeView searchHintMv
    ) {
        // localFieldCount sizes the base class's observable-field listener slots; the subclass
        // shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.cancelAction = cancelAction;
        this.flClear = flClear;
        this.rlSearchLayout = rlSearchLayout;
        this.searchEt = searchEt;
        this.searchHintMv = searchHintMv;
    }

    @NonNull
    public static WidgetSearchScorllHintViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // If a redirect claims this call, its binding is returned directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater}, null, changeQuickRedirect, true, 31931, new Class[]{LayoutInflater.class}, WidgetSearchScorllHintViewGroupBinding.class);
        if (result.isSupported) {
            return (WidgetSearchScorllHintViewGroupBinding) result.result;
        }
        // This is the no-parent, no-attach path with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSearchScorllHintViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach leave the inflated root detached and without layout
        // params from a parent.
        return ViewDataBinding.<WidgetSearchScorllHintViewGroupBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_search_scorll_hint_view_group,
                    null, false, component);
    }

    @NonNull
    public static WidgetSearchScorllHintViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the redirect's Object[] arguments.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater,  root,  new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31930, new Class[]{LayoutInflater.class, ViewGroup.class,  boolean.class}, WidgetSearchScorllHintViewGroupBinding.class);
        if (result.isSupported) {
            return (WidgetSearchScorllHintViewGroupBinding) result.result;
        }
        // With no redirect, the parent and attach flag pass through with the default component
        // added.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSearchScorllHintViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, root receives the inflated view as a child; either way the
        // binding is returned.
        return ViewDataBinding.<WidgetSearchScorllHintViewGroupBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_search_scorll_hint_view_group, root, attachToRoot, component);
    }

    public static WidgetSearchScorllHintViewGroupBinding bind(@NonNull View view) {
        // The view must come from widget_search_scorll_hint_view_group, and the redirect check
        // runs first as in the factories.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { view}, null, changeQuickRedirect, true, 31932, new Class[]{View.class}, WidgetSearchScorllHintViewGroupBinding.class);
        if (result.isSupported) {
            return (WidgetSearchScorllHintViewGroupBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetSearchScorllHintViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The library uses the layout id to choose the binding for this view, and the result is
        // cast to this base type.
        return (WidgetSearchScorllHintViewGroupBinding)bind(component, view, com.netease.gl.compfeed.R.layout.widget_search_scorll_hint_view_group);
    }
}
