/*
 * Declares the typed fields and static factories for the fragment_discovery_wiki layout, which
 * holds a wiki container frame, a status bar view and a toolbar placeholder. Callers either
 * inflate the layout or bind a view that is already inflated. The short overloads supply the
 * default component and delegate to the deprecated overloads, which call ViewDataBinding. Before
 * delegating, the three non-deprecated overloads offer the call to the Robust patch hook and
 * return its result if the hook handled the call.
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

public abstract class FragmentDiscoveryWikiBinding extends ViewDataBinding {
    /**
     * Static patch hook read by the three non-deprecated factories; they pass null as the receiver
     * and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    @NonNull
    public final FrameLayout flWikiContainer;

    
    @NonNull
    public final StatusBarView statusBarView;

    
    @NonNull
    public final View vToolbarPlaceholder;

    
    /**
     * _localFieldCount sizes the base class's observer table; the three views are assigned once
     * here and never replaced.
     */
    public FragmentDiscoveryWikiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flWikiContainer, StatusBarView statusBarView, View vToolbarPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flWikiContainer = flWikiContainer;
        this.statusBarView = statusBarView;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
    }
    @NonNull
    public static FragmentDiscoveryWikiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte, 1 for true and 0 for false, while the type array
        // lists boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28737, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentDiscoveryWikiBinding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryWikiBinding) result.result;
        }
        // Reached only if the patch hook declined the call; the default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoveryWikiBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28738, new Class[]{LayoutInflater.class}, FragmentDiscoveryWikiBinding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryWikiBinding) result.result;
        }
        // With no parent, inflation goes through the overload that passes null and false, so the
        // tree stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDiscoveryWikiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_discovery_wiki and returns its binding; the tree is
        // added to root only when attachToRoot is true.
        return (FragmentDiscoveryWikiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discovery_wiki, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentDiscoveryWikiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with no parent and attachToRoot fixed to false.
        return (FragmentDiscoveryWikiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discovery_wiki, null, false, component);
    }
    public static FragmentDiscoveryWikiBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28739, new Class[]{View.class}, FragmentDiscoveryWikiBinding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryWikiBinding) result.result;
        }
        // Falls back to the default component when no patch handled the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDiscoveryWikiBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view instead of inflating a new
        // one.
        return (FragmentDiscoveryWikiBinding)ViewDataBinding.bind(component, view, R.layout.fragment_discovery_wiki);
    }
}
