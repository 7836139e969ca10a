/*
 * View holder for the activity_game_gang_broadcast_select_user layout. It exposes eleven public
 * final views: an EmojiAppCompatEditText, two ImageViews, a LetterIndexView, a TextView, three
 * RecyclerViews, a RelativeLayout, a LinearLayout and a Toolbar. A subclass finds these views and
 * passes them to the constructor, which stores each as given. Static factories either inflate the
 * layout or attach to an existing view. The ones without a component argument supply
 * DataBindingUtil's default component and delegate to deprecated overloads that call
 * ViewDataBinding. Before delegating, those three factories check PatchProxy and return the
 * patched result when one is supported.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class ActivityGameGangBroadcastSelectUserBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final EmojiAppCompatEditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final LetterIndexView livIndex;
    @NonNull
    public final TextView publish;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final LinearLayout searchEmptyLayout;
    @NonNull
    public final RecyclerView searchRv;
    @NonNull
    public final RecyclerView selectedUserRv;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _bindingComponent and _localFieldCount go to ViewDataBinding unchanged. Each view reference
     * is kept exactly as passed in.
     */
    public ActivityGameGangBroadcastSelectUserBinding(Object _bindingComponent,
                                                         View _root,
                                                         int _localFieldCount,
                                                         EmojiAppCompatEditText etSearch,
                                                         ImageView ivClear,
                                                         ImageView ivSearch,
                                                         LetterIndexView livIndex,
                                                         TextView publish,
                                                         RecyclerView recyclerView,
                                                         RelativeLayout rlSearch,
                                                         LinearLayout searchEmptyLayout,
                                                         RecyclerView searchRv,
                                                         RecyclerView selectedUserRv,
                                                         Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.livIndex = livIndex;
        this.publish = publish;
        this.recyclerView = recyclerView;
        this.rlSearch = rlSearch;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchRv = searchRv;
        this.selectedUserRv = selectedUserRv;
        this.toolbar = toolbar;
    }


    @NonNull
    public static ActivityGameGangBroadcastSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy is given the parameter array, a null instance because the factory is static,
        // and true to mark it static. A supported result is returned without inflating.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77475, new Class[]{LayoutInflater.class}, ActivityGameGangBroadcastSelectUserBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityGameGangBroadcastSelectUserBinding) proxyResult.result;
        }
        // Passes through the two-argument overload, which uses no parent, so the returned root is
        // not attached to any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityGameGangBroadcastSelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels inside the proxy's argument array as a Byte of 1 or 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77474, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGameGangBroadcastSelectUserBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityGameGangBroadcastSelectUserBinding) proxyResult.result;
        }
        // With a null root nothing is attached. Otherwise LayoutInflater uses root for layout
        // parameters and adds the view to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGameGangBroadcastSelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource decides what is inflated, and the cast relies on ViewDataBinding
        // creating a binding of this type for it.
        return (ActivityGameGangBroadcastSelectUserBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_game_gang_broadcast_select_user, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityGameGangBroadcastSelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ActivityGameGangBroadcastSelectUserBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_game_gang_broadcast_select_user, null, false, component);
    }

    /**
     * Binds to a view tree already inflated from this layout rather than creating a new one.
     */
    public static ActivityGameGangBroadcastSelectUserBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77476, new Class[]{View.class}, ActivityGameGangBroadcastSelectUserBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityGameGangBroadcastSelectUserBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGameGangBroadcastSelectUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding create the binding that belongs to this layout for
        // the given view.
        return (ActivityGameGangBroadcastSelectUserBinding)bind(component, view, com.netease.gl.im.R.layout.activity_game_gang_broadcast_select_user);
    }
}
