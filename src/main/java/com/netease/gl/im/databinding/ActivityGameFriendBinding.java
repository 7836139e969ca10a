/*
 * Declares the views of the game friend layout as public final fields and gives static factories
 * for it. These views include a toolbar row, a status bar view, a list and an empty-state widget.
 * Inflate and bind entries that take no component first offer the call to PatchProxy.proxy and
 * return its result when it is supported. Otherwise they add DataBindingUtil's default component
 * and reach ViewDataBinding with R.layout.activity_game_friend.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityGameFriendBinding extends ViewDataBinding {
    /**
     * Read by each hooked factory below; the factories pass null as the instance because they are
     * static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget layoutEmpty;

    @NonNull
    public final ItemNoRoleBinding layoutNoRole;

    @NonNull
    public final RelativeLayout layoutToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvGame;

    @NonNull
    public final TextView tvGameServerAndNick;

    /**
     * Arguments are stored as given with no checks, so callers must pass views in exactly this
     * parameter order; two swapped TextViews would compile but fill the wrong fields.
     */
    public ActivityGameFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListItemLoadWidget layoutEmpty, ItemNoRoleBinding layoutNoRole, RelativeLayout layoutToolbar,
        RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar, TextView tvGame,
        TextView tvGameServerAndNick) {
        // The base class is set up first, and the count tells it how many observed fields to
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.layoutNoRole = layoutNoRole;
        this.layoutToolbar = layoutToolbar;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvGame = tvGame;
        this.tvGameServerAndNick = tvGameServerAndNick;
    }

    @NonNull
    public static ActivityGameFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // true becomes Byte 1 and false becomes Byte 0 in the hook's argument array.
        Byte attachToRootBox = new Byte((byte)(attachToRoot?1:0));
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        // When isSupported is set, the method returns early with the hook's result cast to this
        // type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBox}, null, redirect, true, 77462, argTypes, ActivityGameFriendBinding.class);
        if (result.isSupported) {
            return (ActivityGameFriendBinding) result.result;
        }
        // Falls back to the four-argument overload, so root and attachToRoot pass through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameFriendBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 77463, argTypes, ActivityGameFriendBinding.class);
        if (result.isSupported) {
            return (ActivityGameFriendBinding) result.result;
        }
        // Goes through the component overload, which inflates with a null parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameFriendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Marked deprecated, yet it is still the path that the one-argument inflate takes.
        return ViewDataBinding.<ActivityGameFriendBinding>inflateInternal(inflater, R.layout.activity_game_friend, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameFriendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_game_friend and returns the binding created for its
        // root.
        return ViewDataBinding.<ActivityGameFriendBinding>inflateInternal(inflater, R.layout.activity_game_friend, root, attachToRoot, component);
    }

    public static ActivityGameFriendBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 77464, argTypes, ActivityGameFriendBinding.class);
        if (result.isSupported) {
            return (ActivityGameFriendBinding) result.result;
        }
        // Hook check first, then binding with the default component, as in the inflate paths.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast without a check, so the view must be the root
        // of activity_game_friend.
        return (ActivityGameFriendBinding)bind(component, view, R.layout.activity_game_friend);
    }
}
