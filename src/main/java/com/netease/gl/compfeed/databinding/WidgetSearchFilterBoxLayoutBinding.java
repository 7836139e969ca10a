/*
 * Declares the base binding for the search filter box layout: seven public final view references,
 * fixed in the constructor, and static factories that either inflate the layout or bind a view
 * that is already inflated. Each one-argument or three-argument factory first offers the call to a
 * Robust patch redirect. If no redirect handles it, the factory forwards to the matching
 * deprecated overload with DataBindingUtil's default component. Those overloads pass this layout's
 * id to ViewDataBinding, which returns a binding whose fields are already filled, so callers only
 * read the view references.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class WidgetSearchFilterBoxLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvMajorSort;
    @NonNull
    public final TextView tvScopeSort;
    @NonNull
    public final TextView tvTimeSort;
    @NonNull
    public final TextView tvTypeSort;
    @NonNull
    public final View vDivider;
    @NonNull
    public final ImageView viewMask;
    /**
     * Subclasses call this with each view already cast from its mapped slot. Because the
     * assignments follow argument order, swapping two of the TextView arguments would compile but
     * would wire the wrong views to the fields.
     */
    public WidgetSearchFilterBoxLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, TextView tvMajorSort, TextView tvScopeSort
        , TextView tvTimeSort, TextView tvTypeSort, View vDivider, ImageView viewMask
    ) {
        // localFieldCount sets how many observable-field listener slots the base keeps; the
        // subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvMajorSort = tvMajorSort;
        this.tvScopeSort = tvScopeSort;
        this.tvTimeSort = tvTimeSort;
        this.tvTypeSort = tvTypeSort;
        this.vDivider = vDivider;
        this.viewMask = viewMask;
    }

    @NonNull
    public static WidgetSearchFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // When a redirect claims the call, its binding is returned as is; otherwise the call falls
        // through to the default-component path.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater}, null, changeQuickRedirect, true, 31927, new Class[]{LayoutInflater.class}, WidgetSearchFilterBoxLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetSearchFilterBoxLayoutBinding) result.result;
        }
        // Same as inflating with no parent and no attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSearchFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root stays detached and gets no
        // layout params from a parent.
        return ViewDataBinding.<WidgetSearchFilterBoxLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_search_filter_box_layout,
                    null, false, component);
    }

    @NonNull
    public static WidgetSearchFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object[] argument list the
        // redirect receives, while the Class[] still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater,  root,  new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31926, new Class[]{LayoutInflater.class, ViewGroup.class,  boolean.class}, WidgetSearchFilterBoxLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetSearchFilterBoxLayoutBinding) result.result;
        }
        // If no redirect handles the call, the parent and attach choice pass through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetSearchFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<WidgetSearchFilterBoxLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_search_filter_box_layout, root, attachToRoot, component);
    }

    public static WidgetSearchFilterBoxLayoutBinding bind(@NonNull View view) {
        // bind expects a view that was inflated from widget_search_filter_box_layout, and it goes
        // through the same redirect check as the factories.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { view}, null, changeQuickRedirect, true, 31928, new Class[]{View.class}, WidgetSearchFilterBoxLayoutBinding.class);
        if (result.isSupported) {
            return (WidgetSearchFilterBoxLayoutBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetSearchFilterBoxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding type to build for this view; the result is
        // cast back to this base type.
        return (WidgetSearchFilterBoxLayoutBinding)bind(component, view, com.netease.gl.compfeed.R.layout.widget_search_filter_box_layout);
    }
}
