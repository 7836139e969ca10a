/*
 * Declares the typed view fields and static factories for the fragment_discovery_channel layout,
 * which holds a feed list, a load widget and a refresh frame. Callers get an instance either by
 * inflating the layout or by binding a view that is already inflated. The short overloads pass the
 * default data binding component to the deprecated overloads, which do the work through
 * ViewDataBinding. The three non-deprecated overloads first offer the call to the Robust patch
 * hook and return its result if it handled the call. The field values are supplied once, by a
 * subclass constructor.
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
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentDiscoveryChannelBinding extends ViewDataBinding {
    /**
     * Static patch hook shared by the three non-deprecated factories; each passes null as the
     * receiver and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    @NonNull
    public final StaggeredMediaList feedList;

    
    @NonNull
    public final ListItemLoadWidget loadWidget;

    
    @NonNull
    public final FrameLayout refreshLayout;

    
    /**
     * _localFieldCount sizes the base class's table of observed fields; the view arguments are
     * cast from the inflated tree by the subclass.
     */
    public FragmentDiscoveryChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StaggeredMediaList feedList, ListItemLoadWidget loadWidget, FrameLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.loadWidget = loadWidget;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public static FragmentDiscoveryChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array boxed as a Byte, 1 for true and 0 for false,
        // while the type array still names boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28729, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentDiscoveryChannelBinding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryChannelBinding) result.result;
        }
        // Reached only when no patch handled the call; it uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoveryChannelBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28730, new Class[]{LayoutInflater.class}, FragmentDiscoveryChannelBinding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryChannelBinding) result.result;
        }
        // With no parent given, the layout is inflated detached, through the overload that passes
        // null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDiscoveryChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_discovery_channel and returns its binding; when
        // attachToRoot is true, the new tree is added to root.
        return (FragmentDiscoveryChannelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discovery_channel, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentDiscoveryChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDiscoveryChannelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discovery_channel, null, false, component);
    }
    public static FragmentDiscoveryChannelBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28731, new Class[]{View.class}, FragmentDiscoveryChannelBinding.class);
        if (result.isSupported) {
            return (FragmentDiscoveryChannelBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDiscoveryChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view rather than inflating a new
        // tree.
        return (FragmentDiscoveryChannelBinding)ViewDataBinding.bind(component, view, R.layout.fragment_discovery_channel);
    }
}
