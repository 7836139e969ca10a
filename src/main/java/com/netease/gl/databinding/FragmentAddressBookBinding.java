/*
 * Declares the public view and child-binding fields for the address book fragment layout, and the
 * static factories that create a binding for it. Most fields are plain widgets, such as the app
 * bar, toolbars, status bar, letter index and coordinator. layoutFollow, layoutNewFriend and
 * layoutSearchEnter are bindings of included layouts, and the subclass forwards invalidation,
 * lifecycle and execution to them. Each non-deprecated factory first offers the call to
 * PatchProxy.proxy and returns its result when isSupported is true. Otherwise it supplies
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that inflates or binds
 * R.layout.fragment_address_book.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentAddressBookBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Held only as View, so any widget-specific API needs a cast by the caller.
     */
    @NonNull
    public final android.view.View layoutChatGroup;
    /**
     * A binding of an included layout rather than a view; its own fields, or its getRoot(), reach
     * the views inside that layout.
     */
    @NonNull
    public final com.netease.gl.databinding.LayoutFollowBinding layoutFollow;
    @NonNull
    public final android.view.View layoutGameFriends;
    @NonNull
    public final com.netease.gl.databinding.ItemNewFriendBinding layoutNewFriend;
    @NonNull
    public final com.netease.gl.databinding.ItemSearchEnterBinding layoutSearchEnter;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.customview.LetterIndexView livIndex;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;

    public FragmentAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.view.View layoutChatGroup
        , com.netease.gl.databinding.LayoutFollowBinding layoutFollow
        , android.view.View layoutGameFriends
        , com.netease.gl.databinding.ItemNewFriendBinding layoutNewFriend
        , com.netease.gl.databinding.ItemSearchEnterBinding layoutSearchEnter
        , com.netease.gl.service.base.ui.widget.customview.LetterIndexView livIndex
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        ) {
        // The fragment's implementation passes 3 here, one local field for each included binding
        // it observes.
        super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutChatGroup = layoutChatGroup;
    this.layoutFollow = layoutFollow;
    this.layoutGameFriends = layoutGameFriends;
    this.layoutNewFriend = layoutNewFriend;
    this.layoutSearchEnter = layoutSearchEnter;
    this.livIndex = livIndex;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is false, root still supplies layout params for the
        // inflated view; when true, the view is also added to root.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 62069, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentAddressBookBinding.class);
        if (result.isSupported) {
            return (FragmentAddressBookBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62070, new Class[]{LayoutInflater.class}, FragmentAddressBookBinding.class);
        if (result.isSupported) {
            return (FragmentAddressBookBinding) result.result;
        }

        // Ends in the two-argument overload, which passes a null parent and attachToRoot false, so
        // the inflated root gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated inflate overloads end here with the fragment_address_book layout id; the
        // other inflate methods only add the patch check and the default component.
        return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_address_book, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_address_book, null, false, component);
    }
    public static FragmentAddressBookBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62071, new Class[]{View.class}, FragmentAddressBookBinding.class);
        if (result.isSupported) {
            return (FragmentAddressBookBinding) result.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddressBookBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from R.layout.fragment_address_book.
        return (FragmentAddressBookBinding)bind(component, view, com.netease.gl.R.layout.fragment_address_book);
    }
}
