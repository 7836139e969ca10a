/*
 * Declares the typed handle to the fragment_circle_video_h5 layout, whose only view field is
 * flH5Container, and the static ways to get one. Each public non-deprecated entry first asks
 * PatchProxy whether a replacement handles the call and returns that result if so. Otherwise it
 * forwards to the deprecated overload with DataBindingUtil's default component. That overload then
 * calls ViewDataBinding's bind or inflateInternal with this layout's resource id. A concrete
 * subclass supplies the rebind logic.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentCircleVideoH5Binding extends ViewDataBinding {

    /**
     * Shared by every PatchProxy.proxy call below; a supported result replaces the method's normal
     * work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flH5Container;

    /**
     * Only stores the view; ViewDataBinding keeps the component, root and local field count.
     */
    public FragmentCircleVideoH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flH5Container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flH5Container = flH5Container;
    }

    public static FragmentCircleVideoH5Binding bind(@NonNull View view) {
        // The argument array and the Class array must match this overload's signature so the
        // redirect can tell it apart from the other bind overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true,
                28671, new Class[] { View.class }, FragmentCircleVideoH5Binding.class);
        if (proxyResult.isSupported) {
            return (FragmentCircleVideoH5Binding) proxyResult.result;
        }
        // DataBindingUtil's default component is looked up on each call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleVideoH5Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Ties the existing view to this layout's resource id; the cast assumes ViewDataBinding
        // returns this binding type for that layout.
        return (FragmentCircleVideoH5Binding) bind(component, view, R.layout.fragment_circle_video_h5);
    }

    @NonNull
    public static FragmentCircleVideoH5Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true,
                28670, new Class[] { LayoutInflater.class }, FragmentCircleVideoH5Binding.class);
        if (proxyResult.isSupported) {
            return (FragmentCircleVideoH5Binding) proxyResult.result;
        }
        // Delegates to the deprecated two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleVideoH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels to the redirect as a Byte of 1 or 0, while the Class array still
        // names boolean.class to match the signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true,
                28669, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, FragmentCircleVideoH5Binding.class);
        if (proxyResult.isSupported) {
            return (FragmentCircleVideoH5Binding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleVideoH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout under root, attaching only when attachToRoot is
        // true, and returns its binding.
        return (FragmentCircleVideoH5Binding) inflateInternal(inflater, R.layout.fragment_circle_video_h5, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleVideoH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout detached from any parent.
        return (FragmentCircleVideoH5Binding) inflateInternal(inflater, R.layout.fragment_circle_video_h5, null, false, component);
    }
}
