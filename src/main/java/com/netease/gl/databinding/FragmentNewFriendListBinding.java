/*
 * Typed view references for the layout fragment_new_friend_list, plus static factories that create
 * them. The references include the nested ItemOptionBinding for an included item_option layout.
 * The overloads without a component first ask PatchProxy and return its result when it reports the
 * call as supported. Otherwise they pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take a component. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. All references are final and set once by the
 * subclass's call to the constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentNewFriendListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;

    /**
     * Holds a child binding, not a view; its own fields give access to the views of the included
     * item_option layout.
     */
    @NonNull
    public final ItemOptionBinding layoutOption;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount comes from the subclass, which passes 1 so that layoutOption can be
     * observed as local field 0.
     */
    public FragmentNewFriendListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ListItemLoadWidget emptyView, ItemOptionBinding layoutOption,
            RecyclerView recyclerView, GLRefreshLayout refreshLayout, StatusBarView statusBar,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.layoutOption = layoutOption;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentNewFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        // When the PatchProxy result is supported, that result is returned and no inflation
        // happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72518, new Class[]{LayoutInflater.class}, FragmentNewFriendListBinding.class);
        if (result.isSupported) {
            return (FragmentNewFriendListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the signature array
        // still lists Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 72517, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentNewFriendListBinding.class);
        if (result.isSupported) {
            return (FragmentNewFriendListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewFriendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root is allowed; with attachToRoot true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentNewFriendListBinding>inflateInternal(inflater, R.layout.fragment_new_friend_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNewFriendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy.
        return ViewDataBinding.<FragmentNewFriendListBinding>inflateInternal(inflater, R.layout.fragment_new_friend_list, null, false, component);
    }

    public static FragmentNewFriendListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72519, new Class[]{View.class}, FragmentNewFriendListBinding.class);
        if (result.isSupported) {
            return (FragmentNewFriendListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewFriendListBinding bind(@NonNull View view, @Nullable Object component) {
        // Assumes the view came from fragment_new_friend_list; the result is cast to this binding
        // type.
        return (FragmentNewFriendListBinding)bind(component, view, R.layout.fragment_new_friend_list);
    }
}
