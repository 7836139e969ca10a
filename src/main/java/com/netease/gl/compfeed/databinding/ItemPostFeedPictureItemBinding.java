/*
 * Holds typed references to the four views of the item_post_feed_picture_item layout and provides
 * static factories that inflate that layout or bind an existing view of it. Each public factory
 * without a component argument first asks PatchProxy whether a replacement is installed. If one
 * is, it returns that result; otherwise it calls the deprecated overload with DataBindingUtil's
 * default component. Those overloads end in ViewDataBinding.inflateInternal or bind with this
 * layout's resource id. The constructor is only reached from a subclass that has already located
 * the views.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.round.RoundRelativeLayout;

public abstract class ItemPostFeedPictureItemBinding extends ViewDataBinding {
    /**
     * Redirect hook handed to every PatchProxy.proxy call in this class, so each static factory
     * checks it before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final TextView cornerTextView;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final RoundRelativeLayout rlRootView;
    
    public ItemPostFeedPictureItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView cornerTextView, final ImageView deleteIcon, final ImageView imageIcon, final RoundRelativeLayout rlRootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cornerTextView = cornerTextView;
        this.deleteIcon = deleteIcon;
        this.imageIcon = imageIcon;
        this.rlRootView = rlRootView;
    }
    
    @NonNull
    public static ItemPostFeedPictureItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // The arguments, their types and the static flag true (no receiver, hence null) go to
        // PatchProxy; when isSupported is set, its result replaces the whole method body.
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedPictureItemBinding.changeQuickRedirect;
        final Class[] array = { LayoutInflater.class };
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 30399, array, ItemPostFeedPictureItemBinding.class);
        ItemPostFeedPictureItemBinding result;
        if (proxy.isSupported) {
            result = (ItemPostFeedPictureItemBinding)proxy.result;
        }
        else {
            // Normal path: the deprecated two-argument overload inflates with no parent and
            // attachToParent false.
            result = inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return result;
    }
    
    @NonNull
    public static ItemPostFeedPictureItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The boolean is boxed as a Byte of 1 or 0 only for the argument array given to
        // PatchProxy; the fallback call still uses b itself.
        final Byte value = new Byte(b ? (byte) 1 : (byte) 0);
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedPictureItemBinding.changeQuickRedirect;
        final Class[] array = { LayoutInflater.class, ViewGroup.class, Boolean.TYPE };
        final PatchProxyResult proxy;
        if ((proxy = PatchProxy.proxy(new Object[] { inflater, viewGroup, value }, null, changeQuickRedirect, true, 30398, array, ItemPostFeedPictureItemBinding.class)).isSupported) {
            return (ItemPostFeedPictureItemBinding)proxy.result;
        }
        // Supplying the default component here lets callers avoid the deprecated four-argument
        // overload.
        return inflate(inflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ItemPostFeedPictureItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // inflateInternal inflates the layout into viewGroup, attaching it only when b is true,
        // and returns the binding for the inflated root.
        return inflateInternal(layoutInflater, R.layout.item_post_feed_picture_item, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static ItemPostFeedPictureItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Equivalent to the four-argument overload with a null parent and attachToParent false.
        return inflateInternal(layoutInflater, R.layout.item_post_feed_picture_item, null, false, o);
    }
    
    public static ItemPostFeedPictureItemBinding bind(@NonNull final View view) {
        final ChangeQuickRedirect changeQuickRedirect = ItemPostFeedPictureItemBinding.changeQuickRedirect;
        final Class[] array = { View.class };
        // Same PatchProxy check as the inflate factories, described by its own signature of a
        // single View argument.
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 30400, array, ItemPostFeedPictureItemBinding.class);
        ItemPostFeedPictureItemBinding result;
        if (proxy.isSupported) {
            result = (ItemPostFeedPictureItemBinding)proxy.result;
        }
        else {
            result = bind(view, DataBindingUtil.getDefaultComponent());
        }
        return result;
    }
    
    @Deprecated
    public static ItemPostFeedPictureItemBinding bind(@NonNull final View view, @Nullable final Object o) {
        // ViewDataBinding.bind produces the binding for a view already inflated from this layout;
        // the cast holds only if the view really came from item_post_feed_picture_item.
        return (ItemPostFeedPictureItemBinding) bind(o, view, R.layout.item_post_feed_picture_item);
    }
}
