/*
 * Exposes the views of the fragment_game_friend_list_new layout as typed final fields, and offers
 * static factories that either inflate that layout or bind an existing view tree to it. Each
 * non-deprecated factory first asks PatchProxy whether a redirect handles the call and returns
 * that result if so. Otherwise it fills in the default binding component from DataBindingUtil and
 * delegates to a deprecated overload, which does the real work through ViewDataBinding.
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
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class FragmentGameFriendListNewBinding extends ViewDataBinding {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; each factory
     * consults it before running its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout views set once in the constructor and marked non-null, so a subclass must pass views
     * actually found in the layout.
     */
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final LetterIndexView livIndex;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the five views are stored in the
     * order given, so callers must line up argument positions with the view types.
     */
    public FragmentGameFriendListNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView, LetterIndexView livIndex, RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.livIndex = livIndex;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentGameFriendListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is wrapped in the argument array with its type listed alongside; if the
        // redirect reports isSupported, its result replaces the default inflate.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72490, new Class[]{LayoutInflater.class}, FragmentGameFriendListNewBinding.class);
        if (result.isSupported) {
            return (FragmentGameFriendListNewBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameFriendListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while the type array
        // records it as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72489, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameFriendListNewBinding.class);
        if (result.isSupported) {
            return (FragmentGameFriendListNewBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that does the work: the layout id, optional parent and attach flag go
     * straight to ViewDataBinding.inflateInternal, and a null component is accepted.
     */
    @Deprecated
    @NonNull
    public static FragmentGameFriendListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_friend_list_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGameFriendListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_friend_list_new, null, false, component);
    }

    public static FragmentGameFriendListNewBinding bind(@NonNull View view) {
        // Same redirect check as the inflate factories; if no redirect handles it, binds with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72491, new Class[]{View.class}, FragmentGameFriendListNewBinding.class);
        if (result.isSupported) {
            return (FragmentGameFriendListNewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameFriendListNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of a
        // fragment_game_friend_list_new hierarchy.
        return (FragmentGameFriendListNewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_game_friend_list_new);
    }
}
