/*
 * Declares the base binding for a search bar layout with four views: a cancel action, a clear
 * button frame, the search container and the text field. The views are fixed in the constructor
 * and exposed as public final fields. The static factories inflate the layout or bind an inflated
 * view. The one-argument and three-argument forms first give a Robust patch redirect a chance to
 * return the binding, and otherwise forward to the deprecated overload with DataBindingUtil's
 * default component. That overload passes this layout's id to ViewDataBinding, which returns the
 * populated binding.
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

public abstract class WidgetSearchSquareViewGroupBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final TextView cancelAction;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final RelativeLayout rlSearchLayout;
    @NonNull
    public final EditText searchEt;
    /**
     * Subclasses supply each view already cast from its mapped slot. The four assignments follow
     * argument order, so the caller must pass views in the declared sequence.
     */
    public WidgetSearchSquareViewGroupBinding(Object bindingComponent, View root, int localFieldCount
        , TextView cancelAction, FrameLayout flClear, RelativeLayout rlSearchLayout, EditText searchEt
    ) {
        // localFieldCount sets the number of observable-field listener slots in the base class.
        super(bindingComponent, root, localFieldCount);
        this.cancelAction = cancelAction;
        this.flClear = flClear;
        this.rlSearchLayout = rlSearchLayout;
        this.searchEt = searchEt;
    }

    @NonNull
    public static WidgetSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A redirect that claims the call returns its own binding here.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater}, null, changeQuickRedirect, true, 31935, new Class[]{LayoutInflater.class}, WidgetSearchSquareViewGroupBinding.class);
        if (result.isSupported) {
            return (WidgetSearchSquareViewGroupBinding) result.result;
        }
        // This takes the path with no parent and no attach, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root that gets no layout params
        // from a parent.
        return ViewDataBinding.<WidgetSearchSquareViewGroupBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_search_square_view_group,
                    null, false, component);
    }

    @NonNull
    public static WidgetSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 inside the redirect's Object[] arguments, while
        // the Class[] lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater,  root,  new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31934, new Class[]{LayoutInflater.class, ViewGroup.class,  boolean.class}, WidgetSearchSquareViewGroupBinding.class);
        if (result.isSupported) {
            return (WidgetSearchSquareViewGroupBinding) result.result;
        }
        // If no redirect answers, the parent and attach flag are forwarded with the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSearchSquareViewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; the binding is returned in
        // both cases.
        return ViewDataBinding.<WidgetSearchSquareViewGroupBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_search_square_view_group, root, attachToRoot, component);
    }

    public static WidgetSearchSquareViewGroupBinding bind(@NonNull View view) {
        // The view must already be inflated from widget_search_square_view_group, and the redirect
        // is consulted first.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { view}, null, changeQuickRedirect, true, 31936, new Class[]{View.class}, WidgetSearchSquareViewGroupBinding.class);
        if (result.isSupported) {
            return (WidgetSearchSquareViewGroupBinding) result.result;
        }
        // This forwards the view with DataBindingUtil's default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetSearchSquareViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding for this view, and the result is cast to
        // this base type.
        return (WidgetSearchSquareViewGroupBinding)bind(component, view, com.netease.gl.compfeed.R.layout.widget_search_square_view_group);
    }
}
