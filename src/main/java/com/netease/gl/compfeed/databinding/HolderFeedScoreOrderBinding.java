/*
 * Holds the two typed views of the score order layout, ivFilter and tvTitle, and the static
 * factories for it. The inflate overloads create views from R.layout.holder_feed_score_order, and
 * the bind overloads wrap an existing tree. The overloads without a component add
 * DataBindingUtil's default component and call the deprecated ones. Those cast the result of
 * ViewDataBinding.inflateInternal or bind to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFeedScoreOrderBinding extends ViewDataBinding {
    /**
     * Used by the non-deprecated factories: a supported PatchProxy result is returned instead of
     * inflating or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.ImageView ivFilter;
    @NonNull
    public final TextView tvTitle;

    /**
     * The views come from the subclass's binding array. This constructor only records them after
     * the superclass has been set up with _localFieldCount.
     */
    public HolderFeedScoreOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFilter
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFilter = ivFilter;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static HolderFeedScoreOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29516, new Class[]{android.view.LayoutInflater.class}, HolderFeedScoreOrderBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedScoreOrderBinding) proxyResult.result;
        }
        // Equivalent to inflating with no parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static HolderFeedScoreOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the proxy as a Byte, 1 or 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29515, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, HolderFeedScoreOrderBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedScoreOrderBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    @NonNull
    public static HolderFeedScoreOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when inflateInternal produces a binding for this layout id.
        return ((HolderFeedScoreOrderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_score_order, root, attachToRoot, component));
    }

    
    @Deprecated
    @NonNull
    public static HolderFeedScoreOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no parent layout parameters and is not attached.
        return ((HolderFeedScoreOrderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_score_order, null, false, component));
    }

    
    public static HolderFeedScoreOrderBinding bind(@NonNull android.view.View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29517, new Class[]{android.view.View.class}, HolderFeedScoreOrderBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedScoreOrderBinding) proxyResult.result;
        }
        // Fills in the default component before delegating.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedScoreOrderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a holder_feed_score_order tree, since the result is cast to
        // this type.
        return (HolderFeedScoreOrderBinding)bind(component, view, R.layout.holder_feed_score_order);
    }
}
