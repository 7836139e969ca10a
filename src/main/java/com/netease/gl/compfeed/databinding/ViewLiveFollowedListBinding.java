/*
 * Declares the holder for view_live_followed_list, whose single field ryLive is a RecyclerView.
 * Each public inflate and bind entry point lets PatchProxy answer first. Otherwise it adds
 * DataBindingUtil's default component and hands the layout id to ViewDataBinding through a
 * deprecated overload.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewLiveFollowedListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stores the one RecyclerView as given; _localFieldCount goes unchanged to ViewDataBinding.
     */
    public ViewLiveFollowedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView ryLive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ryLive = ryLive;
    }
    @NonNull
    public final RecyclerView ryLive;
    @NonNull
    public static ViewLiveFollowedListBinding inflate(@NonNull LayoutInflater inflater) {
        // If PatchProxy reports the call handled, its result is cast to this type and returned,
        // and nothing is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31650, new Class[]{LayoutInflater.class}, ViewLiveFollowedListBinding.class);
        if (result.isSupported) {
            return (ViewLiveFollowedListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLiveFollowedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 when true and 0 when false, with Boolean.TYPE as its
        // declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31649, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewLiveFollowedListBinding.class);
        if (result.isSupported) {
            return (ViewLiveFollowedListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLiveFollowedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated view and, only when attachToRoot is
        // true, also becomes its parent.
        return (ViewLiveFollowedListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_live_followed_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewLiveFollowedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching; the one-argument inflate ends here.
        return (ViewLiveFollowedListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_live_followed_list, null, false, component);
    }
    /**
     * Binds a view already inflated from view_live_followed_list, delegating with the default
     * component unless PatchProxy answers.
     */
    public static ViewLiveFollowedListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31651, new Class[]{View.class}, ViewLiveFollowedListBinding.class);
        if (result.isSupported) {
            return (ViewLiveFollowedListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLiveFollowedListBinding bind(@NonNull View view, @Nullable Object component) {
        // Lets the library build the binding that matches this layout id for the given view.
        return (ViewLiveFollowedListBinding)bind(component, view, R.layout.view_live_followed_list);
    }
}
