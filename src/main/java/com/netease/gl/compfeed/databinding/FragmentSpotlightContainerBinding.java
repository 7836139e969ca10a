/*
 * Declares the typed views of the spotlight container layout, including a FrameLayout meant to
 * receive child content, and the static factory methods for it. The two inflate overloads and
 * bind(view) without a component each try PatchProxy first. Otherwise they add
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms, which reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_spotlight_container. The four view fields are filled once through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentSpotlightContainerBinding extends ViewDataBinding {
    /**
     * Shared by the three proxied entry points; the deprecated overloads do not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, non-null view references assigned only in the constructor.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final View vToolbarPlaceholder;

    /**
     * _localFieldCount is handed to ViewDataBinding to size its observed-field tracking.
     */
    public FragmentSpotlightContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, LinearLayout llRoot, StatusBarView statusBarView, View vToolbarPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.llRoot = llRoot;
        this.statusBarView = statusBarView;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
    }

    @NonNull
    public static FragmentSpotlightContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument call goes through the proxy before falling back to normal inflation.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, FragmentSpotlightContainerBinding.changeQuickRedirect, true, 29016, new Class[]{LayoutInflater.class}, FragmentSpotlightContainerBinding.class);
        if (proxy.isSupported) {
            return (FragmentSpotlightContainerBinding) proxy.result;
        }
        // Delegates with the default component, giving a detached view with no parent.
        return FragmentSpotlightContainerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSpotlightContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte, 1 for true and 0 for false, because the proxy takes
        // Object arguments.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, FragmentSpotlightContainerBinding.changeQuickRedirect, true, 29015, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSpotlightContainerBinding.class);
        if (proxy.isSupported) {
            return (FragmentSpotlightContainerBinding) proxy.result;
        }
        // Completes the call with the default component.
        return FragmentSpotlightContainerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSpotlightContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the container layout and returns its binding; with attachToRoot
        // true the result is added to root.
        return (FragmentSpotlightContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_spotlight_container, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSpotlightContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so no parent layout parameters apply and the view is not
        // attached.
        return (FragmentSpotlightContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_spotlight_container, null, false, component);
    }

    public static FragmentSpotlightContainerBinding bind(@NonNull View view) {
        // Lets a redirected version supply the binding for an existing view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, FragmentSpotlightContainerBinding.changeQuickRedirect, true, 29017, new Class[]{View.class}, FragmentSpotlightContainerBinding.class);
        if (proxy.isSupported) {
            return (FragmentSpotlightContainerBinding) proxy.result;
        }
        // Adds the default component and binds without inflating.
        return FragmentSpotlightContainerBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSpotlightContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must correspond to the tree under view for the library to create the
        // matching binding.
        return (FragmentSpotlightContainerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_spotlight_container);
    }
}
