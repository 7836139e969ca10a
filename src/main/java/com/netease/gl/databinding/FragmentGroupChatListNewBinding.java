/*
 * Holds typed references to five views of the fragment_group_chat_list_new layout: letter index,
 * recycler view, status bar, toolbar and an add-group-chat TextView. It provides static inflate
 * and bind factories. Each public factory lets a PatchProxy redirect answer first. Failing that,
 * it adds DataBindingUtil's default component and forwards to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class FragmentGroupChatListNewBinding extends ViewDataBinding {
    /**
     * Redirect handle consulted by inflate(inflater), the three-argument inflate and bind(view);
     * the deprecated overloads skip it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field is final and set once in the constructor from the view a subclass located in the
     * layout.
     */
    @NonNull
    public final LetterIndexView livIndex;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAddGroupChat;

    /**
     * Stores the five views in parameter order; a subclass must pass each view in the position of
     * its type, because the parameter order is not the layout order.
     */
    public FragmentGroupChatListNewBinding(Object _bindingComponent, View _root, int _localFieldCount, LetterIndexView livIndex, RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar, TextView tvAddGroupChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.livIndex = livIndex;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvAddGroupChat = tvAddGroupChat;
    }

    @NonNull
    public static FragmentGroupChatListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported redirect result is cast and returned; otherwise the default component is
        // fetched and inflation proceeds without a parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72498, new Class[]{LayoutInflater.class}, FragmentGroupChatListNewBinding.class);
        if (result.isSupported) {
            return (FragmentGroupChatListNewBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupChatListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 for true and 0 for false, alongside Boolean.TYPE in
        // the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72497, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGroupChatListNewBinding.class);
        if (result.isSupported) {
            return (FragmentGroupChatListNewBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the inflation for both non-deprecated inflate paths, passing the optional parent,
     * attach flag and component through unchanged.
     */
    @Deprecated
    @NonNull
    public static FragmentGroupChatListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_chat_list_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGroupChatListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller places the returned root in a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_chat_list_new, null, false, component);
    }

    public static FragmentGroupChatListNewBinding bind(@NonNull View view) {
        // Falls back to the default component when the redirect does not handle the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72499, new Class[]{View.class}, FragmentGroupChatListNewBinding.class);
        if (result.isSupported) {
            return (FragmentGroupChatListNewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupChatListNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so view must be the root of a
        // fragment_group_chat_list_new hierarchy.
        return (FragmentGroupChatListNewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_group_chat_list_new);
    }
}
