/*
 * Typed holder for the fragment_message_home layout exposing six views, among them a plain divider
 * View, two FrameLayouts, a RecyclerView, a RelativeLayout and the ConstraintLayout mainLayout.
 * The static factories either inflate the layout or bind an existing root. The overloads without a
 * component first offer the call to any redirect in changeQuickRedirect and otherwise fill in
 * DataBindingUtil's default component. They then delegate to the deprecated overloads, which
 * inflate or bind through ViewDataBinding using the fragment_message_home layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class FragmentMessageHomeBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RecyclerView messageTab;

    @NonNull
    public final RelativeLayout rlTabLayout;

    @NonNull
    public final FrameLayout tabLayout;

    /**
     * Stores each view as given; _localFieldCount is forwarded to ViewDataBinding so it knows how
     * many observable fields to track.
     */
    public FragmentMessageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, FrameLayout fragmentContainer, ConstraintLayout mainLayout,
            RecyclerView messageTab, RelativeLayout rlTabLayout, FrameLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
        this.mainLayout = mainLayout;
        this.messageTab = messageTab;
        this.rlTabLayout = rlTabLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array
        // holds objects; boolean.class in the Class array still describes the declared parameter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 67446, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMessageHomeBinding.class);
        // A handled redirect's result is returned directly; otherwise the default component is
        // supplied and the four-argument overload inflates the layout.
        return proxy.isSupported ? (FragmentMessageHomeBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // the library builds for this layout id.
        return ViewDataBinding.<FragmentMessageHomeBinding>inflateInternal(inflater, R.layout.fragment_message_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Redirect check for the inflater-only form, identified by its own numeric id.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 67447, new Class[]{LayoutInflater.class}, FragmentMessageHomeBinding.class);
        return proxy.isSupported ? (FragmentMessageHomeBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // With a null parent and attachToRoot false, the tree is inflated detached, so no parent
        // layout params apply.
        return ViewDataBinding.<FragmentMessageHomeBinding>inflateInternal(inflater, R.layout.fragment_message_home, null, false, component);
    }

    @NonNull
    public static FragmentMessageHomeBinding bind(@NonNull View view) {
        // For an already inflated root; the redirect is consulted before falling back to the
        // default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 67448, new Class[]{View.class}, FragmentMessageHomeBinding.class);
        return proxy.isSupported ? (FragmentMessageHomeBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageHomeBinding bind(@NonNull View view,
                                                  @Nullable Object component) {
        // The inherited bind resolves the binding registered for this layout id around view, and
        // the result is narrowed to this type.
        return (FragmentMessageHomeBinding)bind(component, view, R.layout.fragment_message_home);
    }
}
