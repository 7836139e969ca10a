/*
 * Gives typed references to the four views of widget_group_tool_item, namely flIcon, imageView,
 * textView and vRedDot, with static factories to inflate the layout or bind an existing view from
 * it. The non-deprecated inflate and bind overloads first pass their arguments to the Robust
 * PatchProxy and return its result when isSupported is true. Otherwise they go to the deprecated
 * overloads with DataBindingUtil's default component, which reach ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.widget_group_tool_item.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class WidgetGroupToolItemBinding extends ViewDataBinding {
    /**
     * Static hook shared by every PatchProxy call in this class; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flIcon;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    /**
     * Typed as a plain View, so callers get no widget-specific methods through this field.
     */
    @NonNull
    public final View vRedDot;

    /**
     * Subclasses pass the four views already cast to these types, and the final fields keep them
     * for the life of the binding.
     */
    public WidgetGroupToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flIcon, ImageView imageView, TextView textView, View vRedDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flIcon = flIcon;
        this.imageView = imageView;
        this.textView = textView;
        this.vRedDot = vRedDot;
    }

    @NonNull
    public static WidgetGroupToolItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array and the Class array describe the call for the proxy; a supported
        // result is cast and returned directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 68168, new Class[]{LayoutInflater.class}, WidgetGroupToolItemBinding.class);
        // The fallback inflates with no parent and no attachment through the deprecated
        // two-argument overload.
        return result.isSupported ? (WidgetGroupToolItemBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetGroupToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0, while Boolean.TYPE names it in the type
        // array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 68167, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetGroupToolItemBinding.class);
        return result.isSupported ? (WidgetGroupToolItemBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetGroupToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, inflateInternal adds the inflated views to root before returning
        // the binding.
        return (WidgetGroupToolItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_group_tool_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetGroupToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null for the parent and false for attachToRoot, so the views come back
        // unattached.
        return (WidgetGroupToolItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_group_tool_item, (ViewGroup) null, false, component);
    }

    public static WidgetGroupToolItemBinding bind(@NonNull View view) {
        // The view has to come from widget_group_tool_item, as both paths bind against that layout
        // id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 68169, new Class[]{View.class}, WidgetGroupToolItemBinding.class);
        return result.isSupported ? (WidgetGroupToolItemBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetGroupToolItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding class registered for this layout id on top of
        // the given view.
        return (WidgetGroupToolItemBinding) ViewDataBinding.bind(component, view, R.layout.widget_group_tool_item);
    }
}
