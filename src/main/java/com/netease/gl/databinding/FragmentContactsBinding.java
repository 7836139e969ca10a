/*
 * Holds typed references to the contacts screen's app bar, collapsing toolbar, letter index,
 * status bar view and three nested layout bindings. It also provides static ways to inflate
 * fragment_contacts or to bind a copy that is already inflated. The short inflate and bind
 * overloads give the Robust redirect the first chance to handle the call. Otherwise they fall back
 * to DataBindingUtil's default component and the longer overloads, which call inflateInternal or
 * ViewDataBinding.bind and cast the result to this type. Included layouts arrive as their own
 * binding objects, so their inner views are reached through those objects rather than directly
 * from this class.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class FragmentContactsBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LayoutContactTabBinding layoutContactTab;
    @NonNull
    public final ItemDiscoverFriendBinding layoutDiscoverFriend;
    @NonNull
    public final ItemSearchEnterBinding layoutSearchEnter;
    @NonNull
    public final LetterIndexView livIndex;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;

    public FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , LayoutContactTabBinding layoutContactTab
        , ItemDiscoverFriendBinding layoutDiscoverFriend
        , ItemSearchEnterBinding layoutSearchEnter
        , LetterIndexView livIndex
        , StatusBarView statusBar
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        ) {
        // The superclass is set up first, and then each reference is stored as given, with no null
        // check made here.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutContactTab = layoutContactTab;
        this.layoutDiscoverFriend = layoutDiscoverFriend;
        this.layoutSearchEnter = layoutSearchEnter;
        this.livIndex = livIndex;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // a loaded Robust patch may take over this call
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72473, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentContactsBinding.class);
        if (patchResult.isSupported) {
            return (FragmentContactsBinding) patchResult.result;
        }
        // Reached only when no patch handles the call; the default component fills the fourth
        // argument.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Runs the same redirect check for the parentless overload before it falls back to the
        // default component.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72474, new Class[]{LayoutInflater.class}, FragmentContactsBinding.class);
        if (patchResult.isSupported) {
            return (FragmentContactsBinding) patchResult.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
	public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with a null root and attachToRoot false, so the returned tree is detached from
		// any parent.
		return (FragmentContactsBinding)inflateInternal(inflater, com.netease.gl.R.layout.fragment_contacts, null, false, component);
	}
    @Deprecated
    @NonNull
	public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With a parent and attachToRoot true, the tree is added to that parent; with false, the
		// parent only supplies layout parameters.
		return (FragmentContactsBinding)inflateInternal(inflater, com.netease.gl.R.layout.fragment_contacts, root, attachToRoot, bindingComponent);
	}
    public static FragmentContactsBinding bind(@NonNull View view) {
        // The redirect may supply the binding; otherwise the default component is used.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72475, new Class[]{View.class}, FragmentContactsBinding.class);
        if (patchResult.isSupported) {
            return (FragmentContactsBinding) patchResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of fragment_contacts, since the result is cast to
        // this type.
        return (FragmentContactsBinding)bind(bindingComponent, view, R.layout.fragment_contacts);
    }
}
