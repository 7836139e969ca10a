/*
 * Typed view holder for the fragment_group_chat_list layout, with two fields: an empty-state
 * ListItemLoadWidget and a CustomRecyclerView. The static factories inflate the layout or attach
 * to an existing root. The public ones check the PatchProxy redirect first, then supply
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding.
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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentGroupChatListBinding extends ViewDataBinding {
    /**
     * Shared redirect handle read by the three patchable factories below; while no redirect
     * handles a call, they fall through to their normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once by the constructor from whatever the subclass found in the layout.
     */
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final CustomRecyclerView recyclerView;

    /**
     * Only the two views are stored here; the binding component, root and local field count go to
     * ViewDataBinding.
     */
    public FragmentGroupChatListBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView, CustomRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // If the redirect reports isSupported, its result is cast and returned, and the default
        // component is never looked up.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72494, new Class[]{LayoutInflater.class}, FragmentGroupChatListBinding.class);
        if (result.isSupported) {
            return (FragmentGroupChatListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is passed as a Byte of 1 or 0 in the argument array, with Boolean.TYPE in
        // the matching type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72493, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGroupChatListBinding.class);
        if (result.isSupported) {
            return (FragmentGroupChatListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload used by the three-argument inflate; it hands the layout id, parent and
     * attach flag to ViewDataBinding.inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_chat_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent is null and attachToRoot is false, so the returned root is detached until the
        // caller adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_chat_list, null, false, component);
    }

    public static FragmentGroupChatListBinding bind(@NonNull View view) {
        // Returns the redirect's result when supported; otherwise binds using the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72495, new Class[]{View.class}, FragmentGroupChatListBinding.class);
        if (result.isSupported) {
            return (FragmentGroupChatListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupChatListBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast to this type, so view must be the root of a fragment_group_chat_list hierarchy.
        return (FragmentGroupChatListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_group_chat_list);
    }
}
