/*
 * Gives typed, non-null access to the six views of the layout_transition layout, plus the static
 * entry points that inflate it or bind it to an existing view. Each inflate and bind overload that
 * takes no component first offers the call to changeQuickRedirect through PatchProxy.proxy. When
 * the result reports isSupported, its value is cast and returned unchanged. Otherwise the call
 * falls through to the overload that receives DataBindingUtil's default component. Those overloads
 * pass R.layout.layout_transition to ViewDataBinding, which creates the concrete binding and fills
 * the final view fields through the constructor below.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class LayoutTransitionBinding extends ViewDataBinding {
    /**
     * Shared by every static entry point in this class. When the redirect does not take a call,
     * the ordinary inflate or bind path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final RecyclerView transitionRecyclerView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvSelectTransition;

    /**
     * Each view reference is assigned exactly once here. _localFieldCount tells ViewDataBinding
     * how many observable fields to track, and the Impl passes 0.
     */
    public LayoutTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root,
            SurfaceView surfaceView, RecyclerView transitionRecyclerView, TextView tvCancel, TextView tvComplete,
            TextView tvSelectTransition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.surfaceView = surfaceView;
        this.transitionRecyclerView = transitionRecyclerView;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvSelectTransition = tvSelectTransition;
    }

    @NonNull
    public static LayoutTransitionBinding inflate(@NonNull LayoutInflater inflater) {
        // Arguments travel as an Object array so the redirect can receive them untyped. A
        // supported result replaces the whole inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120354,
                new Class[]{LayoutInflater.class}, LayoutTransitionBinding.class);
        if (result.isSupported) {
            return (LayoutTransitionBinding) result.result;
        }
        // Falls through to the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTransitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) to fit the Object array. The
        // Class array still lists boolean.class, so the declared signature stays exact.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 120353, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutTransitionBinding.class);
        if (result.isSupported) {
            return (LayoutTransitionBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTransitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root. With
        // root null, nothing is attached and no parent layout parameters apply.
        return ViewDataBinding.<LayoutTransitionBinding>inflateInternal(inflater, R.layout.layout_transition, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutTransitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutTransitionBinding>inflateInternal(inflater, R.layout.layout_transition, null, false, component);
    }

    public static LayoutTransitionBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120355,
                new Class[]{View.class}, LayoutTransitionBinding.class);
        if (result.isSupported) {
            return (LayoutTransitionBinding) result.result;
        }
        // Wraps a view that is already inflated instead of creating a new hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTransitionBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind resolves the binding for this layout id. The cast assumes the view
        // was inflated from layout_transition.
        return (LayoutTransitionBinding)bind(component, view, R.layout.layout_transition);
    }

}
