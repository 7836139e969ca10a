/*
 * Gives typed access to the title, close icon, options list and edit label of the
 * item_post_feed_vote_view layout, with static factories that inflate it or bind an existing view.
 * Each factory without a component argument first hands its arguments and their types to
 * PatchProxy.proxy. A supported result is returned directly. Otherwise the call continues to the
 * deprecated overload with the default DataBindingUtil component. Those overloads call
 * inflateInternal or bind with this layout id to obtain the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemPostFeedVoteViewBinding extends ViewDataBinding {
    /**
     * Static redirect hook passed to PatchProxy by each component-free factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView rvOptions;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvTitle;
    
    /**
     * After the base has recorded the root and local field count, the four child views are stored;
     * a subclass locates them beforehand.
     */
    public ItemPostFeedVoteViewBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView ivClose, final RecyclerView rvOptions, final TextView tvEdit, final TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvOptions = rvOptions;
        this.tvEdit = tvEdit;
        this.tvTitle = tvTitle;
    }
    
    @NonNull
    public static ItemPostFeedVoteViewBinding inflate(@NonNull final LayoutInflater inflater) {
        // The inflater, its type and a static flag of true with a null receiver are sent to
        // PatchProxy; if isSupported, its result is the return value.
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedVoteViewBinding.changeQuickRedirect;
        final Class[] array = { LayoutInflater.class };
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 30407, array, ItemPostFeedVoteViewBinding.class);
        ItemPostFeedVoteViewBinding result;
        if (proxy.isSupported) {
            result = (ItemPostFeedVoteViewBinding)proxy.result;
        }
        else {
            // Otherwise inflate with the default component, no parent and no attachment.
            result = inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return result;
    }
    
    @NonNull
    public static ItemPostFeedVoteViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The boolean is boxed as Byte 1 or 0 only for PatchProxy's argument array; the fallback
        // still receives b.
        final Byte value = new Byte(b ? (byte) 1 : (byte) 0);
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedVoteViewBinding.changeQuickRedirect;
        final Class[] array = { LayoutInflater.class, ViewGroup.class, Boolean.TYPE };
        final PatchProxyResult proxy;
        if ((proxy = PatchProxy.proxy(new Object[] { inflater, viewGroup, value }, null, changeQuickRedirect, true, 30406, array, ItemPostFeedVoteViewBinding.class)).isSupported) {
            return (ItemPostFeedVoteViewBinding)proxy.result;
        }
        // Fallback supplies the default component to the deprecated overload.
        return inflate(inflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ItemPostFeedVoteViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // inflateInternal inflates item_post_feed_vote_view under viewGroup, attaching only when b
        // is true, and returns the binding for the new root.
        return inflateInternal(layoutInflater, R.layout.item_post_feed_vote_view, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static ItemPostFeedVoteViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Equivalent to the four-argument form with a null parent and attach set to false.
        return inflateInternal(layoutInflater, R.layout.item_post_feed_vote_view, null, false, o);
    }
    
    public static ItemPostFeedVoteViewBinding bind(@NonNull final View view) {
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedVoteViewBinding.changeQuickRedirect;
        final Class[] array = { View.class };
        // Same PatchProxy check as the inflate factories, described by one View argument.
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 30408, array, ItemPostFeedVoteViewBinding.class);
        ItemPostFeedVoteViewBinding result;
        if (proxy.isSupported) {
            result = (ItemPostFeedVoteViewBinding)proxy.result;
        }
        else {
            result = bind(view, DataBindingUtil.getDefaultComponent());
        }
        return result;
    }
    
    @Deprecated
    public static ItemPostFeedVoteViewBinding bind(@NonNull final View view, @Nullable final Object o) {
        // bind yields the binding for a view of this layout; the cast relies on the view having
        // come from item_post_feed_vote_view.
        return (ItemPostFeedVoteViewBinding) bind(o, view, R.layout.item_post_feed_vote_view);
    }
}
