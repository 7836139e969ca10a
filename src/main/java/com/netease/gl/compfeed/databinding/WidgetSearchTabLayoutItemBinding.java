/*
 * Abstract binding for the widget_search_tab_layout_item layout, exposing its one TextView as
 * tips. The static inflate and bind methods all end in ViewDataBinding calls that take this layout
 * id. The non-deprecated overloads fill in DataBindingUtil's default component and then delegate
 * to the deprecated overloads that take a component. Each non-deprecated entry point first asks
 * PatchProxy and returns the result it supplies when the call is supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WidgetSearchTabLayoutItemBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor from the view the subclass finds in slot 1.
     */
    @NonNull
    public final TextView tips;
    public WidgetSearchTabLayoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tips
        ) {
        // The subclass passes 0 here, as it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.tips = tips;
    }

    @NonNull
    public static WidgetSearchTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 or 0, to fit PatchProxy's argument array. The declared
        // Class array still records it as boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26937, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetSearchTabLayoutItemBinding.class);
        if (result.isSupported) {
            return (WidgetSearchTabLayoutItemBinding) result.result;
        }
        // The default component comes from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetSearchTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26938, new Class[]{LayoutInflater.class}, WidgetSearchTabLayoutItemBinding.class);
        if (result.isSupported) {
            return (WidgetSearchTabLayoutItemBinding) result.result;
        }
        // Delegates to the overload below, which inflates with a null root and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetSearchTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given root and attach flag and returns the
        // binding built for it.
        return ViewDataBinding.<WidgetSearchTabLayoutItemBinding>inflateInternal(inflater, R.layout.widget_search_tab_layout_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static WidgetSearchTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated view is left unattached for the
        // caller to add.
        return ViewDataBinding.<WidgetSearchTabLayoutItemBinding>inflateInternal(inflater, R.layout.widget_search_tab_layout_item, null, false, component);
    }
    public static WidgetSearchTabLayoutItemBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 26939, new Class[]{View.class}, WidgetSearchTabLayoutItemBinding.class);
        if (result.isSupported) {
            return (WidgetSearchTabLayoutItemBinding) result.result;
        }
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetSearchTabLayoutItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout id; the cast holds only for a view inflated from
        // widget_search_tab_layout_item.
        return (WidgetSearchTabLayoutItemBinding)bind(component, view, R.layout.widget_search_tab_layout_item);
    }
}
