/*
 * Declares the typed holder for the filter row layout, exposing its single id-bearing TextView as
 * name, with static entry points that inflate holder_filter_layout or bind an existing view to it.
 * The non-deprecated inflate and bind overloads first offer the call to PatchProxy and, unless it
 * reports the call as supported, forward to the component-taking overloads with DataBindingUtil's
 * default component. Those call inflateInternal or the library bind with the layout id, and the
 * data binding library picks the concrete binding for that id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFilterLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView name;

    public HolderFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView name
    ) {
        // localFieldCount tells the base class how many observable fields to watch; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
    }

    @NonNull
    public static HolderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The null receiver and the true flag mark this as a static call; the inflater goes in the
        // argument array with its Class in the parallel type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29549, new Class[]{LayoutInflater.class}, HolderFilterLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFilterLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29548, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFilterLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFilterLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params for the inflated view; with
        // true the view is also added to root.
        return ViewDataBinding.<HolderFilterLayoutBinding>inflateInternal(inflater, R.layout.holder_filter_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the inflated root gets no layout params from
        // a parent.
        return ViewDataBinding.<HolderFilterLayoutBinding>inflateInternal(inflater, R.layout.holder_filter_layout, null, false, component);
    }

    public static HolderFilterLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29550, new Class[]{View.class}, HolderFilterLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFilterLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns a general ViewDataBinding for the layout id, so the cast relies on
        // view being the root of an inflated holder_filter_layout.
        return (HolderFilterLayoutBinding)bind(component, view, R.layout.holder_filter_layout);
    }
}
