/*
 * Base binding type for the activity_search_u5_map layout, exposing its one RelativeLayout
 * container as a final field. The static inflate and bind overloads chain down: each short form
 * fills in DataBindingUtil's default component and calls a longer form, and the two
 * component-taking forms pass R.layout.activity_search_u5_map to ViewDataBinding, which builds the
 * binding instance. The short forms first ask PatchProxy and return its result when it reports the
 * call supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivitySearchU5MapBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by the constructor; ActivitySearchU5MapBindingImpl passes the view it mapped to
     * binding index 1.
     */
    @NonNull
    public final RelativeLayout fragmentContainer;

    /**
     * _localFieldCount is the number of observable slots the subclass uses and goes straight to
     * ViewDataBinding; the Impl passes 0.
     */
    public ActivitySearchU5MapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivitySearchU5MapBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28208, new Class[]{LayoutInflater.class}, ActivitySearchU5MapBinding.class);
        if (proxyResult.isSupported) {
            return (ActivitySearchU5MapBinding) proxyResult.result;
        }
        // Goes through the (inflater, component) form, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28207, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivitySearchU5MapBinding.class);
        if (proxyResult.isSupported) {
            return (ActivitySearchU5MapBinding) proxyResult.result;
        }
        // With a root and attachToRoot false, the root supplies layout params only and the new
        // view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is of this type.
        return (ActivitySearchU5MapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_u5_map, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySearchU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySearchU5MapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_u5_map, null, false, component);
    }

    public static ActivitySearchU5MapBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28209, new Class[]{View.class}, ActivitySearchU5MapBinding.class);
        if (proxyResult.isSupported) {
            return (ActivitySearchU5MapBinding) proxyResult.result;
        }
        // Used for a view that is already inflated; no inflation happens.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchU5MapBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding build the binding for that layout around the given
        // view.
        return (ActivitySearchU5MapBinding)bind(component, view, R.layout.activity_search_u5_map);
    }

}
