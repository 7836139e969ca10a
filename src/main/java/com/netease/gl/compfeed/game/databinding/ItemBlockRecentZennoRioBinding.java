/*
 * Gives typed access to three views of the item_block_recent_cloud_game layout: a FrameLayout
 * header, a TextView title and a RecyclerView. The binding is created either by inflating that
 * layout or by binding a view already built from it. Each non-deprecated entry point first offers
 * the call to the Robust patch hook in changeQuickRedirect and returns the patched result when a
 * patch supports it. Otherwise it falls through to a deprecated overload with the default binding
 * component, which hands the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemBlockRecentZennoRioBinding extends ViewDataBinding {
    /**
     * Patch hook shared by all static entry points here; when it is null or holds no patch for a
     * call, PatchProxy reports the call as unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout blockHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes views it has already located, and they are stored as given, so the
     * argument order must stay blockHeader, recyclerView, tvTitle.
     */
    public ItemBlockRecentZennoRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout blockHeader, RecyclerView recyclerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockHeader = blockHeader;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemBlockRecentZennoRioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflated root gets no layout params from a container; a patch
        // result, if supported, replaces the whole call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55028, new Class[]{LayoutInflater.class}, ItemBlockRecentZennoRioBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecentZennoRioBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockRecentZennoRioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the patch hook boxed as a Byte of 1 or 0, while the declared type
        // list names the primitive boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55027, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockRecentZennoRioBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecentZennoRioBinding) proxy.result;
        }
        // When attachToRoot is true the new view is added to root; when root is null no parent
        // layout params are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockRecentZennoRioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the overload below, so the layout id used here
        // decides what all of them build.
        return (ItemBlockRecentZennoRioBinding)inflateInternal(inflater, R.layout.item_block_recent_cloud_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockRecentZennoRioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return (ItemBlockRecentZennoRioBinding)inflateInternal(inflater, R.layout.item_block_recent_cloud_game, null, false, component);
    }

    public static ItemBlockRecentZennoRioBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55029, new Class[]{View.class}, ItemBlockRecentZennoRioBinding.class);
        if (proxy.isSupported) {
            return (ItemBlockRecentZennoRioBinding) proxy.result;
        }
        // The view must be the root of a hierarchy inflated from item_block_recent_cloud_game,
        // since that layout id is what bind checks it against.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockRecentZennoRioBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemBlockRecentZennoRioBinding)bind(component, view, R.layout.item_block_recent_cloud_game);
    }
}
