/*
 * Wraps the empty-state layout item_game_friend_empty, whose one exposed view is tvEmpty, and
 * supplies static factories to inflate or bind it. Each non-deprecated factory asks the PatchProxy
 * hook first and returns its result when supported. Otherwise it supplies DataBindingUtil's
 * default component and falls through to a deprecated overload, which calls ViewDataBinding
 * directly with the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemGameFriendEmptyBinding extends ViewDataBinding {

    /**
     * Redirect shared by the three proxied factories below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvEmpty;


    /**
     * Stores the single view handed in by the subclass; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    public ItemGameFriendEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvEmpty
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static ItemGameFriendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // When not redirected, forwards to the component overload, which inflates with no parent
        // and without attaching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78081, new Class[]{LayoutInflater.class}, ItemGameFriendEmptyBinding.class);
        if (result.isSupported) {
            return (ItemGameFriendEmptyBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }


    @NonNull
    public static ItemGameFriendEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, so it fits the Object[] argument list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78080, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameFriendEmptyBinding.class);
        if (result.isSupported) {
            return (ItemGameFriendEmptyBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemGameFriendEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns whatever binding ViewDataBinding creates for this layout id, cast to this type.
        return (ItemGameFriendEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_friend_empty, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameFriendEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemGameFriendEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_friend_empty, null, false, component);
    }

    public static ItemGameFriendEmptyBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78082, new Class[]{View.class}, ItemGameFriendEmptyBinding.class);
        if (result.isSupported) {
            return (ItemGameFriendEmptyBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemGameFriendEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the inherited ViewDataBinding.bind with this layout's id to wrap a view that is
        // already inflated.
        return (ItemGameFriendEmptyBinding)bind(component, view, R.layout.item_game_friend_empty);
    }
}
