/*
 * Declares the typed fields and static factories for the fragment_discovery_h5 layout, which holds
 * an H5 container frame, a status bar view and a toolbar placeholder. An instance comes from
 * inflating the layout or from binding a view that is already inflated. The short overloads fill
 * in the default component and delegate to the deprecated overloads, which call ViewDataBinding.
 * The three non-deprecated overloads first ask the Robust patch hook, and if it handled the call
 * they return its result instead.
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
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentDiscoveryH5Binding extends ViewDataBinding {
    /**
     * Static patch hook shared by the three non-deprecated factories; they pass null as the
     * receiver and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    @NonNull
    public final FrameLayout flH5Container;

    
    @NonNull
    public final StatusBarView statusBarView;

    
    @NonNull
    public final View vToolbarPlaceholder;

    
    /**
     * _localFieldCount sizes the base class's observer table; each view reference is fixed here
     * for the life of the binding.
     */
    public FragmentDiscoveryH5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flH5Container, StatusBarView statusBarView, View vToolbarPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flH5Container = flH5Container;
        this.statusBarView = statusBarView;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
    }
    @NonNull
    public static FragmentDiscoveryH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, for the argument array,
        // while the type array records boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28733, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentDiscoveryH5Binding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryH5Binding) result.result;
        }
        // Reached only when no patch handled the call; the default component is then used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoveryH5Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28734, new Class[]{LayoutInflater.class}, FragmentDiscoveryH5Binding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryH5Binding) result.result;
        }
        // Inflation without a parent goes through the overload that passes null and false, so the
        // tree is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDiscoveryH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_discovery_h5 and returns its binding; with
        // attachToRoot true the tree is added to root.
        return (FragmentDiscoveryH5Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discovery_h5, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentDiscoveryH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDiscoveryH5Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discovery_h5, null, false, component);
    }
    public static FragmentDiscoveryH5Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28735, new Class[]{View.class}, FragmentDiscoveryH5Binding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryH5Binding) result.result;
        }
        // Uses the default component once the patch hook has declined the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDiscoveryH5Binding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on an existing view instead of inflating a new
        // tree.
        return (FragmentDiscoveryH5Binding)ViewDataBinding.bind(component, view, R.layout.fragment_discovery_h5);
    }
}
