/*
 * Declares the typed binding for the discover friend layout, exposing a list view and a loading or
 * empty widget as public final fields. Each non-deprecated static inflate or bind overload first
 * checks PatchProxy for a runtime patch. Without one, it adds DataBindingUtil's default component
 * and delegates to ViewDataBinding with R.layout.fragment_discover_friend.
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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentDiscoverFriendBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The two views are stored once and never reassigned. A subclass has to pass emptyView first
     * and recyclerView second.
     */
    public FragmentDiscoverFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget emptyView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = {
            LayoutInflater.class};
        Object[] args = {inflater};
        // When a patch is installed for this method, its result is returned and nothing is
        // inflated here.
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28722, argTypes, FragmentDiscoverFriendBinding.class);
        if (patch.isSupported) {
            return (FragmentDiscoverFriendBinding) patch.result;
        }
        // Forwards to the deprecated overload that uses a null root without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] argTypes = {
            LayoutInflater.class
            , ViewGroup.class
            , boolean.class};
        Object[] args = {inflater
            , root
            , new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28721, argTypes, FragmentDiscoverFriendBinding.class);
        if (patch.isSupported) {
            return (FragmentDiscoverFriendBinding) patch.result;
        }
        // Only the component is added; the caller's root and attach choice pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return ViewDataBinding.<FragmentDiscoverFriendBinding>inflateInternal(inflater, R.layout.fragment_discover_friend, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result has no parent, so the caller must attach its root view.
        return ViewDataBinding.<FragmentDiscoverFriendBinding>inflateInternal(inflater, R.layout.fragment_discover_friend, null, false, component);
    }

    public static FragmentDiscoverFriendBinding bind(@NonNull View view) {
    Class[] argTypes = {
            View.class};
        Object[] args = {view};
        PatchProxyResult patch = PatchProxy.proxy(args, null, changeQuickRedirect, true, 28723, argTypes, FragmentDiscoverFriendBinding.class);
        if (patch.isSupported) {
            return (FragmentDiscoverFriendBinding) patch.result;
        }
        // Wraps an already inflated view rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDiscoverFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of R.layout.fragment_discover_friend for the cast to this type
        // to hold.
        return (FragmentDiscoverFriendBinding)bind(component, view, R.layout.fragment_discover_friend);
    }
}
