/*
 * Exposes the option text field, delete icon and text-count label of the
 * item_post_feed_vote_option layout, and provides static inflate and bind entry points for it.
 * Each public entry point without a component first calls PatchProxy.proxy with its arguments and
 * their types. If that result is marked supported, the entry point returns it. Otherwise it
 * forwards to a deprecated overload with DataBindingUtil.getDefaultComponent(). Those overloads
 * hand the layout id to inflateInternal or bind, which produce the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemPostFeedVoteOptionBinding extends ViewDataBinding {
    /**
     * Static redirect hook read by each PatchProxy call in the factory methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final EditText etOption;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final TextView tvTextCount;
    
    /**
     * Stores the three child views after the superclass has recorded the root and the local field
     * count; a subclass supplies them already resolved.
     */
    public ItemPostFeedVoteOptionBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final EditText etOption, final ImageView ivDelete, final TextView tvTextCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etOption = etOption;
        this.ivDelete = ivDelete;
        this.tvTextCount = tvTextCount;
    }
    
    @NonNull
    public static ItemPostFeedVoteOptionBinding inflate(@NonNull final LayoutInflater inflater) {
        // PatchProxy receives the inflater, its declared type and the static flag true with a null
        // receiver; a supported result short-circuits inflation.
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedVoteOptionBinding.changeQuickRedirect;
        final Class[] array = { LayoutInflater.class };
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 30403, array, ItemPostFeedVoteOptionBinding.class);
        ItemPostFeedVoteOptionBinding result;
        if (proxy.isSupported) {
            result = (ItemPostFeedVoteOptionBinding)proxy.result;
        }
        else {
            // Falls through to the deprecated overload, which inflates without a parent and
            // without attaching.
            result = inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return result;
    }
    
    @NonNull
    public static ItemPostFeedVoteOptionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // PatchProxy's argument array needs objects, so the flag is boxed as Byte 1 for true or 0
        // for false; the real inflate call keeps using b.
        final Byte value = new Byte(b ? (byte) 1 : (byte) 0);
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedVoteOptionBinding.changeQuickRedirect;
        final Class[] array = { LayoutInflater.class, ViewGroup.class, Boolean.TYPE };
        final PatchProxyResult proxy;
        if ((proxy = PatchProxy.proxy(new Object[] { inflater, viewGroup, value }, null, changeQuickRedirect, true, 30402, array, ItemPostFeedVoteOptionBinding.class)).isSupported) {
            return (ItemPostFeedVoteOptionBinding)proxy.result;
        }
        // Normal path: the default binding component is passed along to the deprecated
        // four-argument overload.
        return inflate(inflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ItemPostFeedVoteOptionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // inflateInternal inflates item_post_feed_vote_option under viewGroup, attaches it only
        // when b is true, and returns the binding for the resulting root.
        return inflateInternal(layoutInflater, R.layout.item_post_feed_vote_option, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static ItemPostFeedVoteOptionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Same as the four-argument overload with a null parent and attach set to false.
        return inflateInternal(layoutInflater, R.layout.item_post_feed_vote_option, null, false, o);
    }
    
    public static ItemPostFeedVoteOptionBinding bind(@NonNull final View view) {
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedVoteOptionBinding.changeQuickRedirect;
        final Class[] array = { View.class };
        // PatchProxy gets the single View argument and its type, as in the inflate factories.
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 30404, array, ItemPostFeedVoteOptionBinding.class);
        ItemPostFeedVoteOptionBinding result;
        if (proxy.isSupported) {
            result = (ItemPostFeedVoteOptionBinding)proxy.result;
        }
        else {
            result = bind(view, DataBindingUtil.getDefaultComponent());
        }
        return result;
    }
    
    @Deprecated
    public static ItemPostFeedVoteOptionBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The base bind resolves the binding for a view inflated from this layout; the cast
        // assumes the view came from item_post_feed_vote_option.
        return (ItemPostFeedVoteOptionBinding) bind(o, view, R.layout.item_post_feed_vote_option);
    }
}
