/*
 * Gives typed access to two FrameLayout card slots, a left and a right one, of the
 * item_block_recommend_double_activity layout. The binding is built by inflating that layout or by
 * binding an existing view. Each non-deprecated entry point gives the Robust patch hook the first
 * chance to answer and returns its result when a patch supports the call. Otherwise it delegates
 * to the deprecated overloads with the default component, which hand the layout id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemBlockRecommendDoubleActivityBinding extends ViewDataBinding {
    /**
     * Patch hook consulted by each static entry point; null or unpatched means the normal body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flLeftCard;

    @NonNull
    public final FrameLayout flRightCard;

    /**
     * The two card containers are stored as passed, so the subclass must supply them in left,
     * right order or the fields swap.
     */
    public ItemBlockRecommendDoubleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flLeftCard, FrameLayout flRightCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLeftCard = flLeftCard;
        this.flRightCard = flRightCard;
    }

    @NonNull
    public static ItemBlockRecommendDoubleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result replaces inflation; otherwise the layout is inflated with no
        // parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55036, new Class[]{LayoutInflater.class}, ItemBlockRecommendDoubleActivityBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecommendDoubleActivityBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockRecommendDoubleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the patch hook boxed as a Byte of 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55035, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockRecommendDoubleActivityBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecommendDoubleActivityBinding) proxy.result;
        }
        // root may be null; then nothing is attached and no parent layout params are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockRecommendDoubleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflate overloads end here or below, all on item_block_recommend_double_activity.
        return (ItemBlockRecommendDoubleActivityBinding)inflateInternal(inflater, R.layout.item_block_recommend_double_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockRecommendDoubleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return (ItemBlockRecommendDoubleActivityBinding)inflateInternal(inflater, R.layout.item_block_recommend_double_activity, null, false, component);
    }

    public static ItemBlockRecommendDoubleActivityBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55037, new Class[]{View.class}, ItemBlockRecommendDoubleActivityBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecommendDoubleActivityBinding) proxy.result;
        }
        // The view must be the root of an item_block_recommend_double_activity hierarchy for the
        // layout id check in bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockRecommendDoubleActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemBlockRecommendDoubleActivityBinding)bind(component, view, R.layout.item_block_recommend_double_activity);
    }
}
